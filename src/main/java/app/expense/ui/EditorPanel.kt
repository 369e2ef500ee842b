/*
 * Renders the category and invoice-code parts of an expense form, with kind choosing one of four
 * bodies. Kind 1 and every kind other than 0, 1 and 2 are wrappers: each draws a Section and nests
 * a new EditorPanel over the same formData and states. Kind 1 wraps kind 0, and the else branch
 * wraps kind 2. Kind 0 binds valueState to a CategorySelector, and kind 2 binds valueState and
 * secondaryState to two invoice code inputs. The scope argument is never read.
 */
package app.expense.ui

import app.expense.components.CategorySelector
import app.expense.components.CustomFieldInput
import app.expense.components.categoryLabel
import app.expense.sync.AppState
import s0.*
import p0.*

class EditorPanel(
    val formData: AppState,
    val valueState: androidx.compose.runtime.MutableState<String>,
    val secondaryState: androidx.compose.runtime.MutableState<String>,
    val kind: Int,
) : (Any?, s0.o_2, Int) -> Unit {

    override fun invoke(scope: Any?, composer: s0.o_2, changed: Int) {
        when (kind) {
            0 -> {
                // Skipping needs (changed and 0x11) == 16 and composer.y() returning true. changed
                // = 16 qualifies, while changed = 17 gives 17 and renders.
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    val state = valueState
                    val value = state.value
                    composer.R(1324225792)
                    // The setter is a StateSetter with kind 1 over valueState. It is rebuilt only
                    // when composer.f reports the state changed or the cached value equals
                    // s0.l_2.a. secondaryState's value goes to the selector as its fifth argument.
                    val stateChanged = composer.f(state)
                    var onValueChange = composer.H()
                    if (stateChanged || onValueChange == s0.l_2.a) {
                        onValueChange = StateSetter(state, 1)
                        composer.b0(onValueChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onChange = onValueChange as (String) -> Unit
                    composer.p(false)
                    val secondary = secondaryState.value
                    CategorySelector(formData, "EXPENSE", value, onChange, secondary, true, composer, 196664, 0)
                }
            }

            1 -> {
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    val state = valueState
                    val value = state.value
                    val data = formData
                    // The section title is the category label for the current value plus a fixed
                    // suffix, so it follows valueState. The nested kind-0 panel gets the same
                    // states, so edits inside it flow back through valueState.
                    Section(
                        categoryLabel(data, value) + "信息",
                        A0.i_2.b(1089664831, EditorPanel(data, state, secondaryState, 0), composer),
                        composer,
                        48,
                        0
                    )
                }
            }

            2 -> {
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    val typeState = valueState
                    val typeCode = typeState.value
                    composer.R(-661360745)
                    val typeChanged = composer.f(typeState)
                    var onTypeChange = composer.H()
                    val empty = s0.l_2.a
                    if (typeChanged || onTypeChange == empty) {
                        // Here valueState holds the invoice type code and secondaryState the check
                        // code. Each gets its own StateSetter (kinds 11 and 12), cached under its
                        // own group key, so a change to one state leaves the other's callback in
                        // place.
                        onTypeChange = StateSetter(typeState, 11)
                        composer.b0(onTypeChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onTypeCodeChange = onTypeChange as (String) -> Unit
                    composer.p(false)
                    CustomFieldInput(
                        formData, "INVOICE", "typeCode", "生态发票类型编码（如已识别）",
                        typeCode, onTypeCodeChange, null, false, 0, composer, 3512, 448
                    )
                    val checkState = secondaryState
                    val checkCode = checkState.value
                    composer.R(-661358444)
                    val checkChanged = composer.f(checkState)
                    var onCheckChange = composer.H()
                    if (checkChanged || onCheckChange == empty) {
                        onCheckChange = StateSetter(checkState, 12)
                        composer.b0(onCheckChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onCheckCodeChange = onCheckChange as (String) -> Unit
                    composer.p(false)
                    CustomFieldInput(
                        formData, "INVOICE", "checkCode", "校验码（选填）",
                        checkCode, onCheckCodeChange, null, false, 0, composer, 3512, 448
                    )
                    // A fixed hint follows both inputs. It takes field l of the p0.z2_2 read from
                    // composer.k(p0.A2_2.a).
                    p0.x2.b(
                        "无法确认的字段请留空并核对原件，不要猜测。",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.k(p0.A2_2.a) as p0.z2_2).l,
                        composer, 6, 0, 65534
                    )
                }
            }

            else -> {
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    Section(
                        "验真辅助信息",
                        A0.i_2.b(291214157, EditorPanel(formData, valueState, secondaryState, 2), composer),
                        composer,
                        54,
                        0
                    )
                }
            }
        }
    }
}
