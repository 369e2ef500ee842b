/*
 * Sends the enterprise AI service settings to the cloud and stores the parsed status in UI state.
 * The extension function does the work. AiConfigUpdateTask wraps it as a suspend lambda, so a
 * caller can hold the job and run it later.
 */
package app.expense.sync

import org.json.JSONObject

internal suspend fun ClaimViewModel.aiConfigUpdateTask(baseUrl: String, model: String, enabled: Boolean, apiKey: String?) {
    val before = stateHolder.value
    // Only a super-admin with an active cloud session gets through. A null cloud makes the role
    // check fail, so it throws as well.
    if (!before.cloudActive || before.cloud?.role != "SUPER_ADMIN") throw IllegalArgumentException("只有企业超级管理员可配置企业 AI 服务")
    // The configVersion comes from the state read before the call. The text fields are trimmed
    // before they are sent.
    val payload = JSONObject().put("baseUrl", baseUrl.trim()).put("model", model.trim()).put("enabled", enabled).put("configVersion", before.aiService.configVersion)
    // A null or blank key leaves apiKey out of the payload. For example, "  " trims to empty and
    // is skipped.
    apiKey?.trim()?.takeIf { it.isNotBlank() }?.let { payload.put("apiKey", it) }
    val response = callCloud("setAiConfig", payload)
    // Reads stateHolder.value again instead of reusing before, so state changes made during the
    // network call are not overwritten.
    stateHolder.value = stateHolder.value.copy(aiService = parseAiStatus(response), message = if (enabled) "企业 AI 服务已启用并验证，本企业成员无需自备 Key" else "企业 AI 服务已停用；成员不会改用个人 Key")
}

/** The enterprise AI settings job as the account actions hand it to runBusy (the last argument is unused). */
class AiConfigUpdateTask(
    private val viewModel: ClaimViewModel, private val baseUrl: String, private val modelName: String, private val isEnabled: Boolean,
    private val apiKey: String?, @Suppress("UNUSED_PARAMETER") continuation: Any? = null,
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.aiConfigUpdateTask(baseUrl, modelName, isEnabled, apiKey)
}
