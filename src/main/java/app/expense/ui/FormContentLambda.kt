/*
 * Provides the click handlers and enabled flags for four controls, selected by variant. Each
 * variant calls p0.x0_2.b with a label. Each constructor stores its arguments in the shared fields
 * in its own layout, and invoke reads those fields back with casts that match that layout. So a
 * field's meaning depends on which constructor built the instance. Every click handler is kept
 * with remember, and every variant except 0 rebuilds it when one of its inputs changes.
 */
package app.expense.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel as FormController
import app.invoice.JsInterface as RecordRepository
import app.expense.BusinessRuleEntity as EditorSession
import android.webkit.WebView

// Draws one of the editor's action buttons; [variant] selects which one.
class FormContentLambda : Function2<Composer, Int, Unit> {
    /**
     * Variant 0 and 1 come from the five-argument constructors; variants 2 and above come only
     * from the primary constructor.
     */
    val variant: Int
    val firstState: MutableState<*>
    /**
     * Holds the second target state for variant 0, the session for 1, a callback function for 2,
     * and a repository for else.
     */
    val payload: Any?
    val secondState: MutableState<*>
    /**
     * thirdValue and fourthValue are typed Any? because, depending on the constructor, they hold
     * MutableStates, an AppUiState or a controller.
     */
    val thirdValue: Any?
    val fourthValue: Any?

    constructor(
        variant: Int,
        payload: Any?,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>
    ) {
        this.variant = variant
        this.firstState = firstState
        this.payload = payload
        this.secondState = secondState
        // Keeps thirdState and fourthState as Any?, so variants 2 and else cast them back to
        // MutableState.
        this.thirdValue = thirdState
        this.fourthValue = fourthState
    }

    /**
     * Overload resolution picks this over the all-MutableState constructor by the AppUiState,
     * FormController and EditorSession parameter types.
     */
    constructor(
        uiState: AppUiState,
        controller: FormController,
        textState: MutableState<*>,
        session: EditorSession,
        targetState: MutableState<*>
    ) {
        variant = 1
        // Here thirdValue holds the UI state and fourthValue the controller; variant 1 casts them
        // back to those types.
        thirdValue = uiState
        fourthValue = controller
        firstState = textState
        payload = session
        secondState = targetState
    }

    constructor(
        selectionState: MutableState<*>,
        modeState: MutableState<*>,
        otherSelectionState: MutableState<*>,
        firstTargetState: MutableState<*>,
        secondTargetState: MutableState<*>
    ) {
        variant = 0
        firstState = selectionState
        secondState = modeState
        thirdValue = otherSelectionState
        fourthValue = firstTargetState
        // payload holds a MutableState here, not a session or repository.
        payload = secondTargetState
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Enabled needs a non-empty first selection, and then either mode "DENY" or a
                    // non-empty second selection. Example: selection {a}, mode "ALLOW", other {}
                    // gives false; with mode "DENY" it gives true.
                    val enabled = (firstState.value as Set<*>).isNotEmpty() &&
                        (secondState.value as String? == "DENY" ||
                            ((thirdValue as MutableState<*>).value as Set<*>).isNotEmpty())
                    composer.startReplaceGroup(-1058500761)
                    var onClick = composer.rememberedValue()
                    // No changed keys are checked, so DeleteRuleCallback is built once on first
                    // composition and stays bound to the two target states passed then.
                    if (onClick === Composer.Empty) {
                        val firstTarget = fourthValue as MutableState<*>
                        val secondTarget = payload as MutableState<*>
                        onClick = DeleteRuleCallback(firstTarget, secondTarget, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val action = onClick as () -> Unit
                    composer.endReplaceGroup()
                    p0.x0_2.b(action, null, enabled, null, null, null, null, null, null, SettingsStrings.selectionLabel, composer, 805306374, 506)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val textState: State<*> = firstState
                    // Enabled only when o4.h.u returns false for the current text and the UI state
                    // is not busy.
                    val enabled = !o4.h.u(textState.value as String) && !(thirdValue as AppUiState).busy
                    composer.startReplaceGroup(-1261283584)
                    val controller = fourthValue as FormController
                    // Uses the non-short-circuit or so that every changed call runs on each
                    // composition, which keeps their slot reads in the same order. The target
                    // state in secondState is not among the keys.
                    val controllerChanged = composer.changedInstance(controller) or composer.changed(textState)
                    val session = payload as EditorSession
                    val invalid = controllerChanged or composer.changed(session)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        val targetState = secondState
                        // ActionTask receives the controller, the session, the target state and
                        // the text state, with index 0.
                        val task = ActionTask(controller, session, targetState, textState, 0)
                        composer.updateRememberedValue(task)
                        onClick = task
                    }
                    @Suppress("UNCHECKED_CAST")
                    val action = onClick as () -> Unit
                    composer.endReplaceGroup()
                    p0.x0_2.b(action, null, enabled, null, null, null, null, null, null, SettingsStrings.submitLabel, composer, 805306368, 506)
                }
            }
            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(111481765)
                    // The handler is rebuilt when firstState, the callback, secondState or
                    // thirdValue changes; fourthValue is passed to FormAction but is not a key.
                    val invalid = composer.changed(firstState) or
                        composer.changed(payload as Function1<*, *>) or
                        composer.changed(secondState) or
                        composer.changed(thirdValue as MutableState<*>)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        val first = firstState
                        val second = secondState
                        val callback = payload as Function1<*, *>
                        val third = thirdValue as MutableState<*>
                        val fourth = fourthValue as MutableState<*>
                        onClick = FormAction(2, callback, first, second, third, fourth)
                        composer.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val action = onClick as () -> Unit
                    composer.endReplaceGroup()
                    // Passes enabled as the constant false, as the else branch does too.
                    p0.x0_2.b(action, null, false, null, null, null, null, null, null, TypographyLarge.success, composer, 805306368, 510)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(261435970)
                    val sourceState = firstState
                    val sourceChanged = composer.changed(sourceState)
                    val repository = payload as RecordRepository
                    // The key is the source state by equals and the repository by instance; the
                    // other three states only go into the handler.
                    val invalid = sourceChanged or composer.changedInstance(repository)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        val second = secondState
                        val third = thirdValue as MutableState<*>
                        val fourth = fourthValue as MutableState<*>
                        // Unchecked casts fix the state types that InvoiceFillAction needs,
                        // including a nullable WebView holder; this needs the primary constructor
                        // to receive states of those types.
                        onClick = InvoiceFillAction(sourceState as MutableState<Any?>, second as MutableState<Boolean>, third as MutableState<WebView?>, repository, fourth as MutableState<Boolean>, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val action = onClick as () -> Unit
                    composer.endReplaceGroup()
                    p0.x0_2.b(action, null, false, null, null, null, null, null, null, TextStyleTokens.errorStyle, composer, 805306368, 510)
                }
            }
        }
    }
}
