package app.expense3

import app.expense.sync.AppUiState

/** The expense types the space offers as (id, name) pairs. */
object ExpenseTypeNames {
    fun idNames(state: AppUiState): List<Pair<String, String>> = buildTypeItems(state)
}
