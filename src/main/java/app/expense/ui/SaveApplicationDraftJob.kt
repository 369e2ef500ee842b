/*
 * Saves an application draft after a short pause. It returns at once if the session is busy or a
 * save is already flagged. Otherwise it waits 500 ms, serializes the six draft fields to JSON and
 * submits an APPLICATION operation. The operation carries the existing draft's version, or null
 * when there is no draft.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import app.expense.ApplicationEntity
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense3.applicationDraftJson
import kotlinx.coroutines.delay

class SaveApplicationDraftJob(
    @JvmField val sessionState: AppUiState,
    @JvmField val saving: MutableState<Boolean>,
    @JvmField val viewModel: AssistantViewModel,
    @JvmField val applicationId: String,
    @JvmField val existingDraft: ApplicationEntity?,
    @JvmField val draftTitle: String?,
    @JvmField val draftState1: MutableState<String>,
    @JvmField val draftState2: MutableState<String>,
    @JvmField val draftState3: MutableState<String>,
    @JvmField val draftState4: MutableState<String>,
    @JvmField val draftState5: MutableState<String>,
    @JvmField val draftState6: MutableState<String>,
) {
    suspend fun saveDraft() {
        if (sessionState.busy || saving.value) return
        // The busy and saving checks happen only before this delay and are not repeated after it.
        delay(500L)
        val version = existingDraft?.version
        val payload = applicationDraftJson(draftState1, draftState2, draftState3, draftState4, draftState5, draftState6)
        viewModel.submitOperation("APPLICATION", applicationId, version, payload, draftTitle)
    }
}
