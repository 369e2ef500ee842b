/*
 * Applies an incoming value by kind. Kinds 0 and 1 pass the scope and a label built from an
 * expense merchant or an invoice number to k1.u_2.d. Kind 2 copies a Boolean into field c of an
 * optional X0.v target.
 */
package app.expense.ui

import app.expense.ExpenseEntity
import app.expense.InvoiceEntity

class SemanticsSetter(
    val kind: Int,
    @JvmField var target: Any?,
) : (Any?) -> Unit {

    // Kind 2 starts without a target.
    constructor() : this(2, null)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val scope = value as k1.j_2
                k1.u_2.d(scope, "选择费用 ${(target as ExpenseEntity).merchant}")
            }

            1 -> {
                val scope = value as k1.j_2
                k1.u_2.d(scope, "选择票据 ${(target as InvoiceEntity).invoiceNumber}")
            }

            else -> {
                val checked = value as Boolean
                // A null target makes kind 2 do nothing, which is where the no-argument
                // constructor leaves it until target is assigned.
                val node = target as X0.v?
                if (node != null) {
                    node.c = checked
                }
            }
        }
    }
}
