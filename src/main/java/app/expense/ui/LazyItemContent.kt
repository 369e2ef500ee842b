/*
 * Item content for a lazy list that emits one action button per variant. Each branch builds an
 * InvoiceActionHandler carrying the same variant number and passes it as the click action,
 * alongside a label from ExpenseIconsKt or ApprovalIconsKt. The handler is cached across passes
 * until viewModel or userSession reports a change.
 */
package app.expense.ui

import androidx.compose.foundation.lazy.LazyItemScope
import app.expense.InvoiceEntity
import app.expense.sync.AssistantViewModel
import s0.*
import kotlin.jvm.functions.Function3

/** 列表中的操作按钮项；variant 决定按钮样式、文字和对应动作。 */
class LazyItemContent(
    val viewModel: AssistantViewModel,
    val userSession: InvoiceEntity,
    val variant: Int
) : Function3<LazyItemScope, s0.o_2, Int, Unit> {
    /**
     * Variant 0 maps to handler 0 with p0.x0_2.b and primaryActionLabel, and variant 1 maps to
     * handler 1 with p0.x0_2.g and secondaryActionLabel. Any other variant maps to handler 2 with
     * p0.x0_2.g and fullWidthActionLabel. Branches 0 and 2 pass
     * androidx.compose.foundation.layout.c_2.b(E0.l_2.a, 1.0f) as the second argument, while
     * branch 1 passes null.
     */
    override fun invoke(p1: LazyItemScope, p2: s0.o_2, p3: Int) {
        when (variant) {
            0 -> {
                val composer = p2
                if ((p3 and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    composer.R(1458752233)
                    val changed = composer.h(viewModel) or composer.f(userSession)
                    var onClick = composer.H()
                    // The handler is rebuilt when composer.h(viewModel) or composer.f(userSession)
                    // returns true, or when composer.H() returns s0.l_2.a. Otherwise the previous
                    // handler is reused and keeps the viewModel and userSession it was built with.
                    if (changed || onClick === s0.l_2.a) {
                        onClick = InvoiceActionHandler(viewModel, userSession, 0)
                        composer.b0(onClick)
                    }
                    val action = onClick as Function0<*>
                    composer.p(false)
                    p0.x0_2.b(
                        action, androidx.compose.foundation.layout.c_2.b(E0.l_2.a, 1.0f), false, null, null,
                        null, null, null, null, ExpenseIconsKt.primaryActionLabel, composer, 0x30000030, 508
                    )
                }
            }
            1 -> {
                val composer = p2
                if ((p3 and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    composer.R(861251084)
                    val changed = composer.h(viewModel) or composer.f(userSession)
                    var onClick = composer.H()
                    if (changed || onClick === s0.l_2.a) {
                        onClick = InvoiceActionHandler(viewModel, userSession, 1)
                        composer.b0(onClick)
                    }
                    val action = onClick as Function0<*>
                    composer.p(false)
                    p0.x0_2.g(
                        action, null, false, null, null, null, null, null, null,
                        ExpenseIconsKt.secondaryActionLabel, composer, 0x30000000, 510
                    )
                }
            }
            else -> {
                val composer = p2
                if ((p3 and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    composer.R(-1903040171)
                    val changed = composer.h(viewModel) or composer.f(userSession)
                    var onClick = composer.H()
                    if (changed || onClick === s0.l_2.a) {
                        onClick = InvoiceActionHandler(viewModel, userSession, 2)
                        composer.b0(onClick)
                    }
                    val action = onClick as Function0<*>
                    composer.p(false)
                    p0.x0_2.g(
                        action, androidx.compose.foundation.layout.c_2.b(E0.l_2.a, 1.0f), false, null, null,
                        null, null, null, null, ApprovalIconsKt.fullWidthActionLabel, composer, 0x30000030, 508
                    )
                }
            }
        }
    }
}
