package app.state

import app.expense.sync.AppUiState
import app.expense2.AiMode
import app.expense3.resolveLabel
import app.expense3.sessionStatus

/** The space the state is in: the local space, the enterprise space, locked or offline. */
fun aiMode(state: AppUiState): AiMode = sessionStatus(state)

/** The display name of an expense category (an enterprise type id or a built-in name). */
fun categoryLabel(state: AppUiState, id: String): String = state.resolveLabel(id)

/** Whether the state belongs to a signed-in enterprise identity rather than the local space. */
fun isEnterpriseScope(state: AppUiState): Boolean = state.cloud != null
