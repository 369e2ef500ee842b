/*
 * Shows one prior request, linked by requestId, inside a titled section. The non-zero variant
 * wraps a fresh variant-0 panel in Sections.section under a fixed title. Variant 0 searches
 * expenseState.requests for the matching id. A match becomes a clickable entry whose content is
 * RequestSummary and whose cached SelectAction carries the id and onOpen; when nothing matches, a
 * fixed fallback text is shown.
 */
package app.expense.ui

import model.PriorRequest
import state.ExpenseState
import state.requests
import s0.*

class PriorRequestPanel(
   @JvmField val expenseState: ExpenseState,
   @JvmField val onOpen: (Any?) -> Unit,
   @JvmField val requestId: String,
   @JvmField val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {
   override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
      when (variant) {
         0 -> {
            val composer = composerArg as s0.o_2
            val changed = (changedArg as Number).toInt()
            // This test is the inverse of the bypass test in the else branch, so here the body
            // comes first and composer.M() last. For example, changed 16 with composer.y() true
            // reaches composer.M().
            if (changed and 0x11 != 16 || !composer.y()) {
               // Look up the linked request by id
               val iterator = expenseState.requests.iterator()
               var id: String
               var found: Any?
               do {
                  val hasNext = iterator.hasNext()
                  id = requestId
                  if (!hasNext) {
                     found = null
                     break
                  }
                  found = iterator.next()
               } while ((found as PriorRequest).id != id)
               val request = found as PriorRequest?
               if (request != null) {
                  composer.R(943071031)
                  composer.R(943071574)
                  val callback = onOpen
                  // Both checks use or, so composer.f runs on each input. A new onOpen or id
                  // rebuilds SelectAction(3, id, callback).
                  val inputsChanged = composer.f(callback) or composer.f(id)
                  var remembered = composer.H()
                  if (inputsChanged || remembered == s0.l_2.a) {
                     remembered = SelectAction(3, id, callback)
                     composer.b0(remembered)
                  }
                  @Suppress("UNCHECKED_CAST")
                  val onClick = remembered as () -> Unit
                  composer.p(false)
                  p0.x0_2.h(
                     onClick, null, false, null, null, null, null, null, null,
                     A0.i_2.b(1795032624, RequestSummary(request, 1), composer), composer, 805306368, 510
                  )
                  composer.p(false)
               } else {
                  composer.R(943074028)
                  p0.x2.b(
                     "\u5173\u8054\u7533\u8bf7\u6682\u4e0d\u53ef\u89c1", null, 0L, 0L, null, null, null,
                     0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070
                  )
                  composer.p(false)
               }
            } else {
               composer.M()
            }
            return Unit
         }
         else -> {
            val composer = composerArg as s0.o_2
            val changed = (changedArg as Number).toInt()
            if (changed and 0x11 == 16 && composer.y()) {
               composer.M()
            } else {
               Sections.section(
                  "\u4e8b\u524d\u7533\u8bf7",
                  A0.i_2.b(2126163672, PriorRequestPanel(expenseState, onOpen, requestId, 0), composer),
                  composer,
                  54,
                  0
               )
            }
            return Unit
         }
      }
   }
}
