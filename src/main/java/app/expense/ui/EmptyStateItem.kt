/*
 * Renders the empty-state item of a lazy list for one of three record lists; kind 0, kind 1 and
 * any other kind each supply their own titles, texts and icons. hasResults picks the variant. True
 * gives the filtered texts, the shared X2.M2_2.a() icon and no tone; false gives first-use texts,
 * a kind-specific icon and Tone.CALM. Each branch caches an EmptyStateAction built from its kind,
 * both callbacks, filterState and that flag, keyed on the same four values, so the button follows
 * them.
 */
package app.expense.ui

import app.expense.components.requestIcon
import app.expense.theme.Tone
import R0.*
import s0.*
import androidx.compose.foundation.lazy.a

class EmptyStateItem(
    val kind: Int,
    val onReset: (String) -> Unit,
    val onAdd: (String) -> Unit,
    val filterState: s0.U_2,
    val hasResults: Boolean,
) : (androidx.compose.foundation.lazy.a_2, s0.o_2, Int) -> Unit {

    override fun invoke(scope: androidx.compose.foundation.lazy.a_2, composer: s0.o_2, changed: Int) {
        // message and action start as the filtered defaults and are overwritten only on hasResults
        // == false paths. The else branch reads message for its filtered description, so there it
        // always equals this initial text.
        var message = "换个状态，或清除筛选后查看全部记录。"
        val empty = s0.l_2.a
        var action = "清除筛选"
        when (kind) {
            0 -> {
                // If changed has neither bit 2 nor bit 4 set, 4 is added when composer.f(scope) is
                // true and 2 otherwise. For example, changed = 16 gives dirty = 18 or 20: 18 and
                // 0x13 = 18 allows skipping, while 20 and 0x13 = 16 renders.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.y()) {
                    composer.M()
                } else {
                    val filtered = hasResults
                    val title = if (filtered) "没有符合条件的申请" else "还没有事前申请"
                    if (!filtered) {
                        message = "差旅或采购发生前，先申请预算。"
                    }
                    if (!filtered) {
                        action = "新建申请"
                    }
                    val icon = if (filtered) X2.M2_2.a() else requestIcon()
                    val tone = if (filtered) null else Tone.CALM
                    val modifier = scope.a(0.66f)
                    composer.R(-1380553853)
                    // composer.g checks the Boolean key and composer.f the three object keys. A
                    // change in any of them, or a cached value equal to s0.l_2.a, replaces the
                    // stored EmptyStateAction through composer.b0.
                    val keysChanged = composer.g(filtered) or composer.f(onReset) or
                        composer.f(filterState) or composer.f(onAdd)
                    var onClick = composer.H()
                    if (keysChanged || onClick == empty) {
                        onClick = EmptyStateAction(0, onReset, onAdd, filterState, filtered)
                        composer.b0(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onAction = onClick as () -> Unit
                    composer.p(false)
                    EmptyState(title, message, action, icon, tone, modifier, onAction, composer, 0, 0)
                }
            }

            1 -> {
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.y()) {
                    composer.M()
                } else {
                    val filtered = hasResults
                    val title = if (filtered) "没有符合条件的费用" else "还没有相关费用"
                    // Unlike kind 0, the filtered description here is its own literal rather than
                    // message, so message goes unused in this branch.
                    val description = if (filtered) "换个条件，或清除筛选后查看全部记录。" else "先记录支出，再逐张补齐发票。"
                    if (!filtered) {
                        action = "记一笔费用"
                    }
                    val icon = if (filtered) X2.M2_2.a() else X2.G2_2.a()
                    val tone = if (filtered) null else Tone.CALM
                    val modifier = scope.a(0.66f)
                    composer.R(-1380617313)
                    val keysChanged = composer.g(filtered) or composer.f(onReset) or
                        composer.f(filterState) or composer.f(onAdd)
                    var onClick = composer.H()
                    if (keysChanged || onClick == empty) {
                        onClick = EmptyStateAction(1, onReset, onAdd, filterState, filtered)
                        composer.b0(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onAction = onClick as () -> Unit
                    composer.p(false)
                    EmptyState(title, description, action, icon, tone, modifier, onAction, composer, 0, 0)
                }
            }

            else -> {
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.y()) {
                    composer.M()
                } else {
                    val filtered = hasResults
                    val title = if (filtered) "没有符合条件的报销单" else "还没有相关报销单"
                    val description = if (!filtered) "选择费用、关联申请，提交前会再次校验。" else message
                    if (!filtered) {
                        action = "新建报销单"
                    }
                    val icon = if (filtered) {
                        X2.M2_2.a()
                    } else {
                        // Builds the Outlined.Description icon once and caches it.
                        var cached = X2.h.a
                        // X2.h.a is a field outside this class, so once any invocation of this
                        // branch with hasResults false has filled it, later invocations in every
                        // EmptyStateItem reuse the stored value.
                        if (cached == null) {
                            val builder = R0.e_2("Outlined.Description", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fill = L0.T_2(L0.u_2.b)
                            val path = R0.g_2(0)
                            path.j(8.0f, 16.0f)
                            path.g(8.0f)
                            path.p(2.0f)
                            path.h(8.0f, 18.0f)
                            path.a()
                            path.j(8.0f, 12.0f)
                            path.g(8.0f)
                            path.p(2.0f)
                            path.h(8.0f, 14.0f)
                            path.a()
                            path.j(14.0f, 2.0f)
                            path.h(6.0f, 2.0f)
                            path.d(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                            path.p(16.0f)
                            path.d(0.0f, 1.1f, 0.89f, 2.0f, 1.99f, 2.0f)
                            path.h(18.0f, 22.0f)
                            path.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                            path.h(20.0f, 8.0f)
                            path.i(-6.0f, -6.0f)
                            path.a()
                            path.j(18.0f, 20.0f)
                            path.h(6.0f, 20.0f)
                            path.h(6.0f, 4.0f)
                            path.g(7.0f)
                            path.p(5.0f)
                            path.g(5.0f)
                            path.p(11.0f)
                            path.a()
                            R0.e_2.a(builder, path.J, 0, fill)
                            cached = builder.b()
                            X2.h.a = cached
                        }
                        cached
                    }
                    val tone = if (filtered) null else Tone.CALM
                    val modifier = scope.a(0.66f)
                    composer.R(-1380583395)
                    val keysChanged = composer.g(filtered) or composer.f(onReset) or
                        composer.f(filterState) or composer.f(onAdd)
                    var onClick = composer.H()
                    if (keysChanged || onClick == empty) {
                        // The constant 2 is passed even though this branch also serves kinds above
                        // 2, so for them the action always behaves as kind 2.
                        onClick = EmptyStateAction(2, onReset, onAdd, filterState, filtered)
                        composer.b0(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onAction = onClick as () -> Unit
                    composer.p(false)
                    EmptyState(title, description, action, icon, tone, modifier, onAction, composer, 0, 0)
                }
            }
        }
    }
}
