/*
 * Callback object that maps a picked label back to its value through labelOptions(state) and
 * stores it in selection; both modes run identical code.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import app.expense.common.labelOptions
import app.expense.sync.AppUiState

class SelectLabelAction(
    val state: AppUiState,
    val selection: MutableState<String?>,
    val mode: Int
) : (String) -> Unit {

    // Both modes store the value whose label matches the picked one.
    override fun invoke(label: String) {
        when (mode) {
            // first throws NoSuchElementException if no option carries that label; with duplicate
            // labels the earliest pair wins.
            0 -> selection.value =
                labelOptions(state)
                    .first { it.second == label }.first
            else -> selection.value =
                labelOptions(state)
                    .first { it.second == label }.first
        }
    }

}
