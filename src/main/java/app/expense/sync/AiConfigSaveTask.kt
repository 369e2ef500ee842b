/*
 * Saves the personal AI base URL, model and key on the IO dispatcher, then reloads the stored
 * config into UI state.
 */
package app.expense.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ClaimViewModel.aiConfigSaveTask(baseUrl: String, model: String, apiKey: String) {
    withContext(Dispatchers.IO) { settingsStore.saveAiConfig(baseUrl, model, apiKey) }
    stateHolder.value = stateHolder.value.copy(aiConfig = credentialStore.readConfig(), message = "AI 配置已安全保存")
}
