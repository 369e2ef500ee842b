/*
 * Renders one slot body chosen by kind. Kinds 0 and 1 show a label that depends on the enabled
 * flag of content, read as a BusinessRuleEntity. Any other kind calls content as a function with
 * the composer and 0.
 */
package app.expense.ui

import app.expense.BusinessRuleEntity as ExpenseDetailHolder
import app.expense.BusinessRuleEntity as ToggleState
import s0.M
import s0.y

class SlotLambda(
    val kind: Int,
    val content: Any,
) : Function3<Any, s0.o_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any, composer: s0.o_2, changed: Int) {
        when (kind) {
            0 -> {
                // With changed = 16, changed and 0x11 is 16, so rendering is skipped when
                // composer.y() is true. With changed = 17 the label is emitted.
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    p0.x2.b(
                        if ((content as ExpenseDetailHolder).enabled) "停用" else "启用", null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    p0.x2.b(
                        if ((content as ToggleState).enabled) "停用" else "启用", null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
            }
            else -> {
                // Here content must be a Function2 taking the composer and an Int, or the cast
                // fails when the slot runs.
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    (content as Function2<s0.o_2, Int, Unit>).invoke(composer, 0)
                }
            }
        }
    }
}
