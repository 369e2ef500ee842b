package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.UploadFile
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** An item that the invoice form files under one of the invoice types. */
typealias InvoiceCategory = app.expense.InvoiceType

/** The outcome of a review: its conclusion and the reason given. */
data class ReviewResult(val conclusion: String?, val reason: String?)

/** A decision state holds true for approve and false for reject. */
fun isApproval(decision: MutableState<*>): Boolean = decision.value == true

/** A titled card section. */
@Composable
fun Panel(title: String? = null, content: @Composable ColumnScope.() -> Unit) {
    Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp), tonalElevation = 1.dp) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            if (title != null) Text(title, style = MaterialTheme.typography.titleMedium)
            content()
        }
    }
}

/** A label on the left and its value on the right. */
@Composable
fun InfoRow(label: String, value: String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        Text(value, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
    }
}

/** Body text; emphasised text is set as a title. */
@Composable
fun BodyText(text: String, emphasised: Boolean = false) {
    Text(text, style = if (emphasised) MaterialTheme.typography.titleSmall else MaterialTheme.typography.bodyMedium)
}

/** A small tinted tag; an emphasised tag takes the brand colours. */
@Composable
fun StatusTag(text: String, emphasised: Boolean = false) {
    val colors = MaterialTheme.colorScheme
    Surface(
        shape = RoundedCornerShape(8.dp),
        color = if (emphasised) colors.primaryContainer else colors.surfaceVariant,
        contentColor = if (emphasised) colors.onPrimaryContainer else colors.onSurfaceVariant,
    ) {
        Text(text, Modifier.padding(horizontal = 10.dp, vertical = 6.dp), style = MaterialTheme.typography.bodySmall)
    }
}

/** The floating panel shows its state's message. */
@Composable
fun FloatingPanelBody(state: MutableState<*>) {
    Text(state.value?.toString().orEmpty(), Modifier.padding(16.dp), style = MaterialTheme.typography.bodyMedium)
}

object UploadSlots {
    val buttonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Outlined.UploadFile, contentDescription = null)
        Text("上传发票或附件", Modifier.padding(start = 8.dp))
    }
}

object SettingsSlots {
    val actionContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Outlined.Settings, contentDescription = null)
        Text("设置", Modifier.padding(start = 8.dp))
    }
}

object RecognizeSlots {
    val buttonContent: @Composable RowScope.() -> Unit = { Text("识别票据") }
    val fieldLabel: @Composable () -> Unit = { Text("开票链接") }
    val fieldIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Link, contentDescription = null) }
}

/** The caption sections' contents. */
object CaptionContent {
    /** Its body was not recovered, and only TypographyLarge.titleLarge, which nothing reads, shows it. */
    @JvmField
    val DATA_SECURITY: @Composable ColumnScope.() -> Unit = {}
}

/**
 * Slot contents that the holders read from a lambda class that the tree lacks. Only
 * MaterialTypography.warningBold (ComposableButtonLambda's icon button to the settings) and
 * smallHeadlineSmall are shown anywhere. The other bodies were not recovered and nothing shows
 * them, so they draw nothing.
 */
object ActionSlots {
    private val none: @Composable () -> Unit = {}

    @JvmField val largeBodyLarge: Any = none
    /** The configuration centres' refresh icon (CloudRefreshContent's second mode, through TypographySmall). */
    @JvmField val smallHeadlineSmall: Any = ComposableSlots.lambda5
    @JvmField val stylesItalic: Any = none
    @JvmField val materialDisplayBold: Any = none
    @JvmField val materialCodeBold: Any = none
    @JvmField val materialTagBold: Any = none
    @JvmField val materialBadgeBold: Any = none
    @JvmField val materialDisplayItalic: Any = none
    @JvmField val materialHeadlineItalic: Any = none
    @JvmField val materialTitleItalic: Any = none
    @JvmField val materialBodyItalic: Any = none
    @JvmField val materialLabelItalic: Any = none

    @JvmField
    val materialWarningBold: Any = @Composable { Icon(Icons.Outlined.Settings, contentDescription = "设置") }
}

// the page frame that aboutScreen, the scan screen and the other screens put their content in
/**
 * A page section filling the screen: title, optional subtitle, optional back arrow and trailing actions, then
 * its content in a column.
 */
@Composable
fun SectionCard(
    title: String,
    subtitle: String? = null,
    onBack: (() -> Unit)? = null,
    overflowActions: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            if (onBack != null) IconButton(onBack) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "返回") }
            Column(Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.titleLarge)
                if (!subtitle.isNullOrEmpty()) Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            overflowActions?.invoke(this)
        }
        content()
    }
}

/**
 * A confirmation: [onConfirm] gets the title and the message (the screens' confirm actions take the pair); a
 * destructive one shows its button in the error colour.
 */
@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    confirmLabel: String,
    destructive: Boolean = false,
    onDismiss: () -> Unit,
    onConfirm: (String, String) -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = {
            TextButton({ onConfirm(title, message) }) {
                Text(confirmLabel, color = if (destructive) MaterialTheme.colorScheme.error else Color.Unspecified)
            }
        },
        dismissButton = { TextButton(onDismiss) { Text("取消") } },
    )
}
