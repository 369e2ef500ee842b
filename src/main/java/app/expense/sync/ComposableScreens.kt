/*
 * Renders one of seven small Compose bodies chosen by caseIndex, with firstArg and secondArg as
 * that body's inputs. Cases 0, 1 and 4 build a click action from the two arguments and pass it to
 * a p0.x0_2 call with fixed content. Case 2 shows a single text built from TypeLabels.displayName.
 * Cases 3, 5 and the else branch set up a layout node and place text and a child inside it. Every
 * case first tests the low two bits of p2 together with composer.y(), and each composer.R or
 * composer.V call is later matched by a composer.p call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.expense.sync

import s0.*
import p0.*
import W2.S5
import app.expense.format.TypeLabels
import app.expense.ui.AssistantItem
import app.expense.ui.IconSingletons
import app.expense.ui.ProcessingState
import app.expense.ui.RouteNavigator
import app.expense.ui.StateActions
import com.smd.aiexpense.MainActivity
import p0.A2_2
import p0.x2
import p0.z2_2

/**
 * caseIndex is fixed at construction, and firstArg and secondArg must have the types that case
 * casts them to, or invoke throws ClassCastException.
 */
class ComposableScreens(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // (p2 and 3) == 2 holds for p2 = 2 or 6 but not for 0, 1 or 7 (7 and 3 = 3), and
                // composer.y() is consulted only then. So an odd p2 never takes the composer.M()
                // path.
                val composer = p1 as s0.o_2
                // Skip when nothing changed and the composer allows skipping.
                if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    composer.R(214439248)
                    val navigation = firstArg as MainActivity
                    val changed = composer.h(navigation)
                    var action = composer.H()
                    // A new ActionCallback is built only when composer.h(navigation) is true or
                    // composer.H() returned the s0.l_2.a sentinel. Otherwise the object from
                    // composer.H() is used unchanged. secondArg is not checked, so a different
                    // secondArg alone does not rebuild the action.
                    if (changed || action === s0.l_2.a) {
                        action = ActionCallback(0, navigation, secondArg as s0.U_2)
                        composer.b0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.p(false)
                    p0.x0_2.b(
                        onClick, null, false, null, null, null, null, null, null,
                        ThemeDefaults.darkScheme, composer, 805306368, 510
                    )
                }
            }

            1 -> {
                val composer = p1 as s0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    composer.R(1213038420)
                    val openApp = firstArg as (String) -> Unit
                    val openAppChanged = composer.f(openApp)
                    val url = secondArg as String
                    // Either input changing rebuilds the action. The Boolean or does not
                    // short-circuit, so composer.f(url) is still called when openApp already
                    // changed.
                    val changed = openAppChanged or composer.f(url)
                    var action = composer.H()
                    if (changed || action === s0.l_2.a) {
                        action = RouteNavigator(6, url, openApp)
                        composer.b0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.p(false)
                    p0.x0_2.e(onClick, null, false, null, null, IconSingletons.addContent, composer, 196608, 30)
                }
            }

            2 -> {
                val composer = p1 as s0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    // The shown text is an escaped fixed prefix followed by TypeLabels.displayName
                    // of the AssistantItem and the String. This case opens no R group, so it has
                    // no matching p call.
                    x2.b(
                        "\u7c7b\u578b \u00b7 ${TypeLabels.displayName(
                            firstArg as AssistantItem,
                            secondArg as String
                        )}",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }
            }

            3 -> {
                val composer = p1 as s0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    // Cases 3, 5 and else share this setup. The modifier and measure policy are
                    // computed first, then after composer.V() comes composer.l(constructor) when
                    // composer.O is true, or composer.e0() otherwise.
                    val modifier = androidx.compose.foundation.layout.b_2.h(
                        androidx.compose.foundation.layout.c_2.b(E0.l_2.a, 1.0f),
                        18f
                    )
                    val measurePolicy = Z.r_2.a(Z.j_2.g(12f), E0.b_2.V, composer, 6)
                    val compositeKeyHash = composer.P
                    val componentModifiers = composer.m()
                    val materializeModifier = E0.a_2.d(modifier, composer)
                    val constructor = d1.j_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.e0()
                    }
                    // The s0.d_2.Q calls apply measurePolicy, the modifiers from composer.m() and
                    // the materialized modifier through the d1.j_2 setters f, e and d.
                    s0.d_2.Q(d1.j_2.f, measurePolicy, composer)
                    s0.d_2.Q(d1.j_2.e, componentModifiers, composer)
                    val setCompositeKeyHash = d1.j_2.g
                    // The key-hash setter runs on the composer.O path, or when composer.H()
                    // differs from composer.P. For example, with P = 42 and H() = 42 off the O
                    // path, it is skipped.
                    if (composer.O || composer.H() != compositeKeyHash) {
                        A.f_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    s0.d_2.Q(d1.j_2.d, materializeModifier, composer)
                    val scope = androidx.compose.foundation.layout.ColumnScopeInstance
                    composer.R(-55086417)
                    // Only null hides the title here: an empty or blank string is still passed to
                    // x2.b, unlike the else branch, which checks isNullOrBlank.
                    val title = firstArg as String?
                    if (title != null) {
                        x2.b(
                            title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.k(A2_2.a) as z2_2).h, composer, 0, 0, 65534
                        )
                    }
                    composer.p(false)
                    (secondArg as A0.d_2).invoke(scope, composer, 6)
                    composer.p(true)
                }
            }

            4 -> {
                val composer = p1 as s0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    composer.R(-671156905)
                    // This uses the same pattern as case 0, keyed only on the launcher. secondArg
                    // goes into StateActions without a composer.h check, so changing it alone
                    // keeps the earlier action.
                    val launcher = firstArg as c.h
                    val changed = composer.h(launcher)
                    var action = composer.H()
                    if (changed || action === s0.l_2.a) {
                        action = StateActions(launcher, secondArg as s0.U_2, 2)
                        composer.b0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.p(false)
                    p0.x0_2.e(onClick, null, false, null, null, IconSingletons.iconContent, composer, 196608, 30)
                }
            }

            5 -> {
                val composer = p1 as s0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    val companion = E0.l_2.a
                    val modifier = androidx.compose.foundation.layout.b_2.i(companion, 20f, 16f)
                    val alignment = E0.b_2.T
                    val measurePolicy = Z.e0_2.b(Z.j_2.g(12f), alignment, composer, 54)
                    val compositeKeyHash = composer.P
                    val componentModifiers = composer.m()
                    val materializeModifier = E0.a_2.d(modifier, composer)
                    val constructor = d1.j_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.e0()
                    }
                    s0.d_2.Q(d1.j_2.f, measurePolicy, composer)
                    s0.d_2.Q(d1.j_2.e, componentModifiers, composer)
                    val setCompositeKeyHash = d1.j_2.g
                    if (composer.O || composer.H() != compositeKeyHash) {
                        A.f_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    s0.d_2.Q(d1.j_2.d, materializeModifier, composer)
                    // p0.x1_2.a gets a modifier from c_2.g(companion, 22f) and the value 2f, and
                    // is placed before the status text inside the node.
                    p0.x1_2.a(
                        androidx.compose.foundation.layout.c_2.g(companion, 22f),
                        0L, 2f, 0L, 0, composer, 390, 26
                    )
                    // The status falls back in order: the item's statusText, then the
                    // ProcessingState message from secondArg, then an escaped literal. statusText
                    // = null with message = null yields the literal. A non-null statusText means
                    // secondArg is never cast.
                    val status = (firstArg as AssistantItem).statusText
                        ?: ((secondArg as s0.U_2).value as ProcessingState).message
                        ?: "\u6b63\u5728\u5904\u7406"
                    x2.b(
                        status, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                    // Only p(true) appears here, because this case opens no R group and only
                    // composer.V() needs matching.
                    composer.p(true)
                }
            }

            else -> {
                val composer = p1 as s0.o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    val modifier = S5.c(E0.l_2.a, S5.b(composer))
                    val measurePolicy = Z.r_2.a(Z.j_2.g(14f), E0.b_2.V, composer, 6)
                    val compositeKeyHash = composer.P
                    val componentModifiers = composer.m()
                    val materializeModifier = E0.a_2.d(modifier, composer)
                    val constructor = d1.j_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.e0()
                    }
                    s0.d_2.Q(d1.j_2.f, measurePolicy, composer)
                    s0.d_2.Q(d1.j_2.e, componentModifiers, composer)
                    val setCompositeKeyHash = d1.j_2.g
                    if (composer.O || composer.H() != compositeKeyHash) {
                        A.f_2.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    s0.d_2.Q(d1.j_2.d, materializeModifier, composer)
                    val scope = androidx.compose.foundation.layout.ColumnScopeInstance
                    composer.R(2091481708)
                    val title = firstArg as String?
                    if (!title.isNullOrBlank()) {
                        val style = (composer.k(A2_2.a) as z2_2).k
                        x2.b(
                            title, null, (composer.k(p0.N_2.a) as p0.L_2).s, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530
                        )
                    }
                    composer.p(false)
                    composer.R(2091491325)
                    // content may be null; then the R(2091491325)/p(false) pair has nothing
                    // between them.
                    val content = secondArg as ((Any?, Any?, Any?) -> Any?)?
                    content?.invoke(scope, composer, 6)
                    composer.p(false)
                    // p(true) matches composer.V(), after both R groups have had their p(false).
                    composer.p(true)
                }
            }
        }
        // Every branch ends here with Unit, so the Any? result of the function type carries no
        // data.
        return Unit
    }
}
