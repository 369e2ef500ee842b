@file:JvmName("AiSettings")

package app.expense.sync

import app.data.AiConfig

/** The state after the personal AI settings changed: the settings as stored now and the message to show. */
fun AppUiState.withAiConfig(config: AiConfig, message: String): AppUiState = copy(aiConfig = config, message = message)

/** The messages of the invoice service's result codes other than success ("000000"). */
object CodeMessages {
    fun describe(code: String): String = "发票服务未能完成验真（代码 ${code.ifBlank { "无" }}），请核对票面信息后重试"
}
