/*
 * Renders AI service configuration controls that edit caller-owned MutableState for base URL,
 * model name and API key, and pass those values to AssistantViewModel. AiSettingsPanel wraps the
 * fields and buttons in a Panel and calls the enterprise save and test methods.
 * AiConnectionActions draws only the buttons and calls the connection save and test methods. In
 * both, saving needs a non-blank URL and model, testing needs configured to be true, and disabling
 * only sets enabledState to false without calling the view model.
 */
package app.expense.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.expense.sync.AssistantViewModel
import app.form.dropdownField
import app.form.outlinedTextInput
import app.widget.secretFieldOptions
import app.expense.theme.l
import app.expense.theme.s
import app.expense.theme.w

@Composable
fun AiSettingsPanel(
    viewModel: AssistantViewModel,
    baseUrl: MutableState<String>,
    modelName: MutableState<String>,
    apiKey: MutableState<String>,
    configured: Boolean,
    enabledState: MutableState<Boolean>,
) {
    Panel("配置企业 AI 服务") {
        dropdownField("Base URL", baseUrl.value, onChange = { baseUrl.value = it })
        dropdownField("模型名称", modelName.value, onChange = { modelName.value = it })
        // When configured, the hint tells the user that leaving the key blank keeps the current
        // key; otherwise it asks for the service key to be pasted.
        outlinedTextInput(
            "API Key", apiKey.value, { apiKey.value = it },
            if (configured) "留空则保留当前 Key" else "粘贴企业服务密钥", secretFieldOptions(),
        )
        // The key is not part of the enabled check, so saving can run with an empty key, which the
        // hint above covers.
        Button(
            onClick = { viewModel.saveEnterpriseAi(baseUrl.value, modelName.value, apiKey.value) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !baseUrl.value.isBlank() && !modelName.value.isBlank(),
        ) { SaveEnterpriseAiLabel(configured) }
        OutlinedButton(
            onClick = viewModel::testEnterpriseAi,
            modifier = Modifier.fillMaxWidth(),
            enabled = configured,
        ) { TestEnterpriseAiLabel() }
        if (configured) {
            TextButton(onClick = { enabledState.value = false }) { DisableEnterpriseAiLabel() }
        }
        // The note says the server makes a real connection before enabling, and that changing the
        // address requires re-entering the key. This composable does not check either condition
        // itself.
        Text(
            "保存时会先由服务端发起真实连接，通过后才启用；更换服务地址必须重新输入密钥，防止旧密钥被发往新的服务地址。",
            style = MaterialTheme.typography.l, color = MaterialTheme.colorScheme.s,
        )
    }
}

@Composable
fun AiConnectionActions(
    viewModel: AssistantViewModel,
    baseUrl: MutableState<String>,
    modelName: MutableState<String>,
    apiKey: MutableState<String>,
    configured: Boolean,
    enabledState: MutableState<Boolean>,
) {
    // Unlike the panel's save button, this one has a minimum height of 50 dp.
    Button(
        onClick = { viewModel.saveAiConnection(baseUrl.value, modelName.value, apiKey.value) },
        modifier = Modifier.fillMaxWidth().heightIn(min = 50.dp),
        enabled = !baseUrl.value.isBlank() && !modelName.value.isBlank(),
    ) { SaveAiConnectionLabel() }
    OutlinedButton(
        onClick = viewModel::testAiConnection,
        modifier = Modifier.fillMaxWidth(),
        enabled = configured,
    ) { TestAiConnectionLabel() }
    if (configured) {
        // The disable button takes its text colour from the theme's w colour.
        TextButton(
            onClick = { enabledState.value = false },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colorScheme.w),
        ) { DisableAiConnectionLabel() }
    }
}
