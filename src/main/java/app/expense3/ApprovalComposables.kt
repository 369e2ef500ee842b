/*
 * Compose helpers that draw approval and form screens from an AppUiState snapshot, reading
 * configuration through FormDataUtils and drawing inputs through FieldComponents. The flow center
 * keeps the typed command, the result text and a pending-confirmation flag as local state, and it
 * calls vm.applyConfiguration only after the user confirms the dialog. Custom field values live in
 * one JSON string. Each edit reparses that string, sets one key and passes the whole serialized
 * object back through onChange, so callers must pass the latest string back in on the next
 * composition.
 */
package app.expense3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense2.ConfigField
import app.expense.ui.ActionButtonContent2
import app.expense.ui.CaptionText
import app.expense.ui.CloudRefreshContent
import androidx.compose.runtime.currentComposer
import app.expense.ui.ConfirmDialog
import app.expense.ui.ReimburseFormPage
import app.expense.ui.SectionCard
import app.expense.ui.SectionPage
import org.json.JSONObject

object ApprovalComposables {

    @JvmStatic
    @Composable
    fun showApprovalProgress(ui: AppUiState, stepId: String) {
        // Nothing is drawn when no progress text is stored for stepId.
        ui.approvalProgress[stepId]?.let { st ->
            CaptionText("审批进度") { Text(st) }
        }
    }

    @JvmStatic
    @Composable
    fun editFormField(
        ui: AppUiState,
        group: String,
        type: String,
        subtype: String,
        value: String,
        onChange: (String) -> Unit,
        companyId: String = "",
        numeric: Boolean = false,
        minLines: Int = 1
    ) {
        // If the type is disabled for this group and company, no field is drawn and onChange can
        // never fire.
        if (FormDataUtils.isTypeEnabled(ui, group, type, companyId)) {
            FieldComponents.showTextField(
                FormDataUtils.getTypeLabel(ui, group, type, subtype, companyId),
                value,
                onChange,
                numeric = numeric,
                minLines = minLines
            )
        }
    }

    @JvmStatic
    @Composable
    fun showFlowCenter(
        ui: AppUiState,
        vm: AssistantViewModel,
        mode: String,
        back: () -> Unit
    ) {
        val resource = mode == "FORM"
        // The command is keyed on mode and tenant id, so it survives recreation but starts empty
        // again after a switch between form and flow modes or between tenants.
        val command = rememberSaveable(mode, ui.cloud?.tenantId) { mutableStateOf("") }
        // Plain remember means the flag, and with it the confirm dialog, does not survive
        // recreation.
        val pending = remember { mutableStateOf(false) }
        val kind = ui.configurationKind
        // The proposal and question appear only when the pending configuration kind equals this
        // screen's mode. For example, a "FORM" proposal stays hidden on the flow screen.
        val formProposal = ui.configurationProposal?.takeIf { kind != null && kind == mode }
        val flowQuestion = if (kind == mode) ui.configurationQuestion.orEmpty() else ""
        val resultText = rememberSaveable { mutableStateOf("") }

        SectionCard(
            title = if (resource) "AI 表单中心" else "AI 流程中心",
            subtitle = if (resource) "一句话调整正在使用的表单" else "新提交单据按生效流程逐级审批",
            onBack = back,
            overflowActions = { CloudRefreshContent(vm, ui).invoke(currentComposer, 0) }
        ) {
            ReimburseFormPage(ui, vm, mode, flowQuestion, formProposal, command, resultText, pending, resource).content(this)
        }
        // Both buttons clear the flag first, so the dialog closes either way. Only confirm applies
        // the configuration.
        if (pending.value) {
            ConfirmDialog(
                title = "应用这份配置？",
                text = "请确认上述变更。系统将校验最新版本、权限和人员状态后生效。",
                confirmLabel = "确认生效",
                onDismiss = { pending.value = false },
                onConfirm = {
                    pending.value = false
                    vm.applyConfiguration()
                }
            )
        }
    }

    @JvmStatic
    @Composable
    fun showEnterpriseManagement(
        ui: AppUiState,
        onNavigate: (String) -> Unit
    ) {
        SectionCard(
            title = "企业管理",
            subtitle = ui.cloud?.company ?: "本机体验空间"
        ) {
            SectionPage(ui, onNavigate, 0)(this)
        }
    }

    @JvmStatic
    @Composable
    fun showSupplementInfo(ui: AppUiState, supplementType: String, supplementData: String) {
        // Text that is not valid JSON falls back to an empty object, and an empty object hides the
        // whole caption.
        val data = runCatching { JSONObject(supplementData) }.getOrDefault(JSONObject())
        if (data.length() > 0) {
            CaptionText("补充信息") {
                FormDataUtils.formSectionKeys(data, ui, supplementType).forEach { (key, value) ->
                    Text("$key：$value")
                }
            }
        }
    }

    /** The custom fields of [type]'s form, their values in the JSON object [json] ([showDynamicFields]). */
    @Composable
    fun RemarksField(ui: AppUiState, type: String, json: String, onChange: (String) -> Unit) = showDynamicFields(ui, type, json, onChange)

    @JvmStatic
    @Composable
    fun showDynamicFields(ui: AppUiState, type: String, json: String, onChange: (String) -> Unit, companyId: String = "", managerConfig: Boolean = false) {
        // Custom fields always show; other fields only in manager configuration and only outside the built-in set
        val options = FormDataUtils.getTypeOptions(ui, type, companyId).filter { option ->
            option.enabled && (option.key.startsWith("custom_") || (managerConfig && option.key !in setOf("category", "amountCents", "occurredAt", "merchant", "note", "invoices", "attachments")))
        }
        options.forEach { field ->
            val value = runCatching { JSONObject(json).optString(field.key) }.getOrDefault("")
            // A required field labelled "Amount" shows as "Amount *".
            val label = field.label + if (field.required) " *" else ""
            // A non-empty choice list wins over the field type. Date fields come next, and any
            // other field is a text input that is numeric only for Integer or Decimal.
            if (field.options.isNotEmpty()) {
                FieldComponents.showSelectField(label, value, field.options) { updateJsonField(onChange, json, field, it) }
            } else if (field.type == "Date") {
                FieldComponents.showDateField(label, value, onChange = { updateJsonField(onChange, json, field, it) })
            } else {
                FieldComponents.showTextField(
                    label,
                    value,
                    { updateJsonField(onChange, json, field, it) },
                    numeric = field.type in setOf("Integer", "Decimal")
                )
            }
        }
    }

    fun updateJsonField(onChange: (String) -> Unit, json: String, field: ConfigField, value: String) {
        // If the JSON cannot be parsed, a fresh object is used, so the result then holds only this
        // one key. The value is always stored as a string.
        val updated = runCatching { JSONObject(json) }.getOrDefault(JSONObject()).put(field.key, value).toString()
        onChange(updated)
    }
}
