/*
 * Renders one row of a lazy list of expense items. For each index it takes items[index] as an
 * ExpenseItem and passes three things to ItemRow.render: the item, its selected flag, and a
 * ReportItemCard built from editable and the five state objects.
 */
package app.expense.ui

import components.ItemRow
import model.ExpenseItem
import state.ExpenseState

class ReportItemsContent(
   @JvmField val items: List<*>,
   @JvmField val editable: Boolean,
   @JvmField val firstState: s0.U_2,
   @JvmField val expenseState: ExpenseState,
   @JvmField val secondState: s0.U_2,
   @JvmField val thirdState: s0.U_2,
   @JvmField val fourthState: s0.U_2
) : kotlin.jvm.internal.Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
   override fun invoke(scope: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
      val itemScope = scope as androidx.compose.foundation.lazy.a_2
      val index = (indexArg as Number).toInt()
      val composer = composerArg as s0.o_2
      val changed = (changedArg as Number).toInt()
      // Worked case: changed 128, with composer.f(itemScope) and composer.d(index) both false,
      // gives 2|128|16 = 146, which passes the mask test. A true composer.f adds 4 instead of 2
      // (148 masks to 144), and a true composer.d adds 32 instead of 16 (162 masks to 130); either
      // one forces the body.
      val dirty: Int
      if (changed and 6 == 0) {
         dirty = (if (composer.f(itemScope)) 4 else 2) or changed
      } else {
         dirty = changed
      }
      // Skip when neither the scope nor the index changed
      if (((if (changed and 0x30 == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.y()) {
         composer.M()
      } else {
         val item = items[index] as ExpenseItem
         composer.R(694031136)
         val selected = item.selected
         ItemRow.render(
            item,
            selected,
            A0.i_2.b(
               -286005943,
               ReportItemCard(editable, item, firstState, expenseState, secondState, thirdState, fourthState),
               composer
            ),
            composer,
            384
         )
         composer.p(false)
      }
      return Unit
   }
}
