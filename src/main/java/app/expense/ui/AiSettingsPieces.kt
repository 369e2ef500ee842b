package app.expense.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import app.data.AiConfig
import app.expense.InvoiceEntity
import app.expense.sync.AiServiceStatus
import app.expense.sync.AppUiState

/** The enterprise AI service as its status card names it: the service address, whether it answers, why not, the configuration version. */
val AiServiceStatus.serviceUrl: String get() = baseUrl
val AiServiceStatus.healthy: Boolean get() = available
val AiServiceStatus.message: String get() = reason
val AiServiceStatus.version: Int get() = configVersion

/** The personal AI settings as the key status card reads them. */
val AppUiState.aiSettings: AiConfig get() = aiConfig

/** The expense an invoice of the pool is linked to, and its amount in cents, as the picker rows read them. */
val InvoiceEntity.linkedTo: String? get() = expenseId
val InvoiceEntity.amount: Long get() = amountCents

/** A chip's text (the AI service status), as a composable lambda. */
class BadgeTextContent(private val text: String, @Suppress("unused") private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) composer.skipToGroupEnd()
        else composer.compose { StatusLabelText(text) }
    }
}

/** A button's label, as a composable lambda of the button's row. */
class ButtonTextContent(private val text: String, @Suppress("unused") private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        if (changed and 0x11 == 16 && composer.skipping) composer.skipToGroupEnd()
        else composer.compose { Text(text) }
    }
}

@Composable
private fun StatusLabelText(text: String) = Text(text, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)

/** A picker row's checkbox: the invoice joins or leaves the selection (the ids in [selection]). */
class InvoiceSelectionToggle(private val invoice: InvoiceEntity, private val selection: MutableState<Any?>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(checked: Any?) {
        val ids = selection.value as? Set<String> ?: emptySet()
        selection.value = if (checked == true) ids + invoice.invoiceId else ids - invoice.invoiceId
    }
}

/** A picker row's checkbox semantics (kind 1): it names the invoice it selects. */
class InvoiceSemanticsBlock(@Suppress("unused") private val kind: Int, private val invoice: InvoiceEntity) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "选择发票 " + invoice.invoiceNumber
    }
}

/** The rows and formats of the AI service card and the invoice picker rows, in compiled form. */
object ExpenseComponents {
    @JvmStatic
    fun infoRow(label: String, value: String, composer: Composer, changed: Int) = InfoRow(label, value, composer, changed)

    @JvmStatic
    fun formatTime(ms: Long): String = app.expense.ui.formatTime(ms)

    @JvmStatic
    fun money(cents: Long): String = app.expense.ui.money(cents)

    @JvmStatic
    fun amountStyle(style: TextStyle): TextStyle = app.expense.ui.amountStyle(style)
}

/** The local key's status badge: 可用 once a key is kept, else 待配置 (StatusLabel kind 0). */
@Composable
fun KeyStatusBadge(configured: Boolean) = StatusLabel(0, configured).invoke(currentComposer, 0)

/** The label of the key status card's photo button. */
@Composable
fun CaptureActionLabel() = Text("拍照识别票据")

/** The buttons of the enterprise AI settings panel. */
@Composable
fun SaveEnterpriseAiLabel(configured: Boolean) = Text(if (configured) "验证并更新" else "测试并启用")

@Composable
fun TestEnterpriseAiLabel() = Text("测试连接")

@Composable
fun DisableEnterpriseAiLabel() = Text("停用企业 AI 服务")

/** The buttons of the personal AI settings. */
@Composable
fun SaveAiConnectionLabel() = Text("保存配置")

@Composable
fun TestAiConnectionLabel() = Text("测试连接")

@Composable
fun DisableAiConnectionLabel() = Text("清除 Key")
