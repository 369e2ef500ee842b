/*
 * Renders the connection settings as a Compose content lambda, with the branch chosen by kind.
 * Kind 0 draws three fields: base URL, model name and a secret API-key field. Each field reads its
 * MutableState and writes back through a remembered setter. Any other kind draws a captioned
 * section whose content is a fresh kind-0 instance, so the outer and inner lambdas share the same
 * three states and the hasSavedKey flag.
 */
package app.expense.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.SmartToy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import app.expense3.FormFields
import app.expense.icons.ApiKeyIcon
import app.expense.icons.BaseUrlIcon

/** Connection settings content: [kind] 0 draws the fields, any other value wraps them in the section. */
class ApiSettingsContent(
    val baseUrlState: MutableState<String>,
    val modelState: MutableState<String>,
    val hasSavedKey: Boolean,
    val apiKeyState: MutableState<String>,
    val kind: Int
) : Function3<Any, Composer, Int, Unit> {
    /**
     * The Compose runtime calls this with a scope it ignores, the active composer and the change
     * flags. Both branches skip their whole body when the flags report no change and the composer
     * allows skipping.
     */
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val baseUrl = baseUrlState.value
                    // The setter is cached in the composer's slot table. It is rebuilt only when
                    // baseUrlState is a different object from last time or the slot is still
                    // empty, so recompositions pass the same lambda instance to the field.
                    composer.startReplaceGroup(-1290404347)
                    val baseUrlChanged = composer.changed(baseUrlState)
                    var onBaseUrlChange = composer.rememberedValue()
                    if (baseUrlChanged || onBaseUrlChange === Composer.Empty) {
                        onBaseUrlChange = { value: String -> baseUrlState.value = value }
                        composer.updateRememberedValue(onBaseUrlChange)
                    }
                    composer.endReplaceGroup()
                    FormFields.labeledTextField(
                        "Base URL", baseUrl, onBaseUrlChange as (String) -> Unit, "https://api.deepseek.com",
                        false, 0, false, BaseUrlIcon.get(), null, false, composer, 3078, 880
                    )

                    val model = modelState.value
                    // Same caching as the base URL setter, keyed on modelState.
                    composer.startReplaceGroup(-1290400921)
                    val modelChanged = composer.changed(modelState)
                    var onModelChange = composer.rememberedValue()
                    if (modelChanged || onModelChange === Composer.Empty) {
                        onModelChange = { value: String -> modelState.value = value }
                        composer.updateRememberedValue(onModelChange)
                    }
                    composer.endReplaceGroup()
                    FormFields.labeledTextField(
                        "模型名称", model, onModelChange as (String) -> Unit, "deepseek-chat",
                        false, 0, false, Icons.Outlined.SmartToy, null, false, composer, 3078, 880
                    )

                    val apiKey = apiKeyState.value
                    composer.startReplaceGroup(-1290397563)
                    // This setter is built only while the slot is empty and is not checked against
                    // apiKeyState, so once stored the lambda keeps the state object it first
                    // captured.
                    var onApiKeyChange = composer.rememberedValue()
                    if (onApiKeyChange === Composer.Empty) {
                        onApiKeyChange = { value: String -> apiKeyState.value = value }
                        composer.updateRememberedValue(onApiKeyChange)
                    }
                    composer.endReplaceGroup()
                    // The hint depends on hasSavedKey. With a saved key it says that leaving the
                    // field empty keeps the current key; otherwise it asks for a key to be pasted.
                    FormFields.secretTextField(
                        "API Key", apiKey, onApiKeyChange as (String) -> Unit,
                        if (hasSavedKey) "留空则保留当前 Key" else "粘贴 DeepSeek API Key",
                        ApiKeyIcon.get(), null, composer, 390, 32
                    )
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The section title is fixed. rememberComposableLambda holds the kind-0
                    // content across recompositions under its key.
                    CaptionText(
                        "连接配置",
                        rememberComposableLambda(
                            1861906140, true,
                            ApiSettingsContent(baseUrlState, modelState, hasSavedKey, apiKeyState, 0), composer
                        ),
                        composer, 54, 0
                    )
                }
            }
        }
    }
}
