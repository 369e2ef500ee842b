/*
 * Routes one untyped value to the view model by kind. Kind 0 sends a String to updateInput. Kind 1
 * maps a role label back to its UserRole and passes a copy of the current AppState with that role
 * to state.h. Any other kind imports a Uri.
 */
package app.expense.ui

import android.net.Uri
import app.expense.UserRole
import app.expense.sync.AppState
import app.expense.sync.AssistantViewModel

class FieldCallback(val viewModel: AssistantViewModel, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val model = viewModel
        when (kind) {
            0 -> {
                model.updateInput(value as String)
            }

            1 -> {
                val label = value as String
                // first throws NoSuchElementException when no role's label equals the string; if
                // labels repeat, the earliest entry wins.
                val role = UserRole.entries.first { MemberRoles.label(it.name) == label }
                val stateFlow = model.state
                stateFlow.h(null, (stateFlow.value as AppState).copy(role = role))
            }

            else -> {
                model.importUri(null, value as Uri, false)
            }
        }
    }
}
