/*
 * Saves provider configuration from three text states when invoked, choosing the path by mode.
 * Modes 0 and 1 hand a server-side update task to runBusy together with a busy message: the first
 * updates the system config with isEnabled set, the second the tenant config. Modes 2, 3 and any
 * other value call saveConfig directly. The state values are read at call time, so one instance
 * can be created up front and invoked after the user edits the fields.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import app.expense.sync.ClaimViewModel
import app.expense.sync.UpdateSystemProviderConfigTask
import app.expense.sync.UpdateTenantProviderConfigTask

class SaveConfigAction(
    private val viewModel: ClaimViewModel,
    private val baseUrlState: MutableState<String>,
    private val modelState: MutableState<String>,
    private val apiKeyState: MutableState<String>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // A blank key, such as one made only of spaces, is passed as null.
                viewModel.runBusy(
                    UpdateSystemProviderConfigTask(
                        viewModel = viewModel,
                        baseUrl = baseUrlState.value,
                        modelName = modelState.value,
                        isEnabled = true,
                        apiKey = apiKeyState.value.ifBlank { null }
                    ),
                    "\u6b63\u5728\u7531\u670d\u52a1\u7aef\u9a8c\u8bc1\u5e76\u4fdd\u5b58\u4f01\u4e1a AI \u914d\u7f6e"
                )
                // The key field is cleared right after runBusy is called, so the typed key does
                // not stay in the state; the task already holds the value read above.
                apiKeyState.value = ""
            }
            1 -> {
                viewModel.runBusy(
                    UpdateTenantProviderConfigTask(
                        viewModel = viewModel,
                        baseUrl = baseUrlState.value,
                        modelName = modelState.value,
                        apiKey = apiKeyState.value.ifBlank { null }
                    ),
                    "\u6b63\u5728\u5b89\u5168\u4fdd\u5b58\u914d\u7f6e"
                )
                apiKeyState.value = ""
            }
            2 -> {
                viewModel.saveConfig(
                    key = baseUrlState.value,
                    baseUrl = modelState.value,
                    modelName = apiKeyState.value
                )
            }
            3 -> {
                // Saving is skipped unless both base URL and model are non-blank; the API key may
                // be blank here.
                if (!baseUrlState.value.isBlank() && !modelState.value.isBlank()) {
                    viewModel.saveConfig(
                        key = apiKeyState.value,
                        baseUrl = baseUrlState.value,
                        modelName = modelState.value
                    )
                }
                Unit
            }
            else -> {
                // This default branch makes the same call as mode 2.
                viewModel.saveConfig(
                    key = baseUrlState.value,
                    baseUrl = modelState.value,
                    modelName = apiKeyState.value
                )
            }
        }
    }
}
