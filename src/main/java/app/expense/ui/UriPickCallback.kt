/*
 * Handles a file picker result by attaching the picked Uri to the view model under the fixed
 * category, passing the flag state's current value.
 */
package app.expense.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.expense.sync.AssistantViewModel

class UriPickCallback(
    private val viewModel: AssistantViewModel,
    private val category: String,
    private val flagState: MutableState<Boolean>,
    private val variant: Int,
) : Function1<Uri?, Unit> {

    override fun invoke(uri: Uri?) {
        when (variant) {
            0 -> {
                if (uri != null) viewModel.attachFile(category, uri, flagState.value)
                return
            }
            else -> {
                // Non-zero variants assert that the Uri is non-null, so a null result throws.
                viewModel.attachFile(category, uri!!, flagState.value)
                return
            }
        }
    }
}
