/*
 * Builds one row of a lazy invoice list. It reads the expense at the given index and finds the
 * claim item linking it to the selected claim. It then hands both, with all captured state, to an
 * InvoiceItemContent that becomes the content argument of p0.s2_2.a. The row holds no state of its
 * own; every MutableState and callback is passed through as received.
 */
package app.expense.ui

import app.expense.ExpenseEntity
import app.expense.sync.AssistantViewModel
import app.expense.sync.AppUiState
import app.expense.ClaimEntity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import s0.*
import p0.*

class InvoiceListItemContent(
    val items: ArrayList<ExpenseEntity>,
    val session: AppUiState,
    val selection: ClaimEntity?,
    val expandedIds: Set<String>,
    val selectedState: MutableState<Any?>,
    val onSelect: Function1<Any?, Unit>,
    val model: AssistantViewModel,
    val title: String,
    val editState: MutableState<Any?>,
    val dialogState: MutableState<Any?>,
    val menuState: MutableState<Any?>,
    val scrollState: MutableState<Any?>,
    val pendingState: MutableState<Any?>,
    val label: String,
    val activeState: MutableState<Any?>,
) : Lambda<Any?>(4),
    Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val itemScope = p1 as LazyItemScope
        val index = (p2 as Number).toInt()
        val `$composer` = p3 as s0.o_2
        val `$changed` = (p4 as Number).toInt()

        // $dirty merges $changed with bits computed here: 4 or 2 from $composer.f(itemScope) when
        // bits 6 are unset, and 32 or 16 from $composer.d(index) when bits 0x30 are unset.
        var `$dirty` = `$changed`
        if ((`$changed` and 6) == 0) {
            `$dirty` = `$dirty` or if (`$composer`.f(itemScope)) 4 else 2
        }
        if ((`$changed` and 0x30) == 0) {
            `$dirty` = `$dirty` or if (`$composer`.d(index)) 32 else 16
        }
        // Only $dirty masked with 0x93 equal to 0x92, plus y() true, leads to M(); for example,
        // $changed 0x80 with both checks false gives 0x80|2|16 = 0x92, whereas $changed 0 gives
        // 0x12 and the row is drawn.
        if ((`$dirty` and 0x93) != 0x92 || !`$composer`.y()) {
            // index comes from the lazy list and must lie within items, or this lookup throws
            // IndexOutOfBoundsException.
            val invoice = items[index]
            `$composer`.R(-535351956)
            // 当前报销单中关联此发票的条目
            val linkedItem = session.claimItems.firstOrNull { it.claimId == selection?.id && it.expenseId == invoice.id }
            val color = (`$composer`.k(p0.N_2.a) as p0.L_2).p
            val shape = e0.e_2.a(16)
            p0.s2_2.a(
                null,
                shape,
                color,
                0L,
                0.0f,
                0.0f,
                null,
                A0.i_2.b(
                    -2121567888,
                    InvoiceItemContent(
                        expandedIds,
                        invoice,
                        selectedState,
                        onSelect,
                        model,
                        title,
                        selection,
                        editState,
                        dialogState,
                        menuState,
                        scrollState,
                        pendingState,
                        label,
                        session,
                        linkedItem,
                        activeState,
                    ),
                    `$composer`,
                ),
                `$composer`,
                12582912,
                121,
            )
            `$composer`.p(false)
        } else {
            `$composer`.M()
        }
        return Unit
    }
}
