/*
 * Builds the Compose content for invoice upload, review results, service settings, expense ranges,
 * recognition and portal filling, each as a lambda that reads and writes one MutableState passed
 * in. Each builder returns a receiver-typed composable lambda rather than drawing directly, so a
 * list item, button row, column or animated panel can take it as a slot. InvoiceContent puts them
 * all behind one (scope, composer, changed) function. It picks a builder by kind and forwards the
 * three arguments unchanged. Clicks here only write the shared state, such as setting a Boolean to
 * true.
 */
package app.expense.ui

import X2.W2_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MarkEmailUnread
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.expense.components.ActionCard
import app.expense.components.LabeledTextField
import app.expense.components.NoticeCard
import app.expense.invoice.InvoiceReviewState
import app.expense.portal.PortalCapture
import app.expense.portal.element
import app.expense.portal.fields
import app.expense.portal.type
import app.expense.portal.fieldTypeLabels
import app.expense.theme.NoticeTone

/**
 * The click lambda is remembered so recomposition passes the same instance. It only ever sets
 * showSourcePicker to true, so resetting it to false happens elsewhere.
 */
fun uploadInvoiceItem(showSourcePicker: MutableState<Boolean>): @Composable LazyItemScope.() -> Unit = {
    ActionCard(
        W2_2.a(),
        "上传发票或附件",
        "拍照、相册或文件，识别后逐字段核对",
        remember { { showSourcePicker.value = true } },
    )
}

fun uploadButtonItem(showSourcePicker: MutableState<Boolean>): @Composable LazyItemScope.() -> Unit = {
    OutlinedButton(
        onClick = remember { { showSourcePicker.value = true } },
        modifier = Modifier.fillMaxWidth(),
        content = UploadSlots.buttonContent,
    )
}

/**
 * The label reads the state only through isApproval, which is why it accepts a MutableState of any
 * value type and kind 2 passes the state uncast.
 */
fun decisionButtonLabel(decision: MutableState<*>): @Composable RowScope.() -> Unit = {
    Text(if (isApproval(decision)) "确认通过" else "确认拒绝")
}

/**
 * A null conclusion is shown as an empty string rather than skipping the item, so the item is
 * still composed with empty text.
 */
fun reviewConclusionItem(review: MutableState<ReviewResult>): @Composable LazyItemScope.() -> Unit = {
    BodyText(review.value.conclusion ?: "", true)
}

/**
 * A null reason falls back to an empty string in the same way as the conclusion.
 */
fun reviewReasonItem(review: MutableState<ReviewResult>): @Composable LazyItemScope.() -> Unit = {
    BodyText(review.value.reason ?: "")
}

fun companyApiItem(companyApiBaseUrl: MutableState<String>): @Composable LazyItemScope.() -> Unit = {
    Panel("服务地址") {
        // Every keystroke writes straight into companyApiBaseUrl, with no trimming or checking in
        // this code.
        LabeledTextField("企业 API 地址", companyApiBaseUrl.value, { companyApiBaseUrl.value = it })
        BodyText("仅连接已部署的AI报销服务。正式环境应使用管理员提供的 HTTPS 地址。")
    }
}

@OptIn(ExperimentalMaterial3Api::class)
fun expenseRangeItem(range: MutableState<String>): @Composable LazyItemScope.() -> Unit = {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The state holds the key, not the shown label: tapping 近三个月 stores "quarter". If the
        // value matches none of the three keys, every chip is shown unselected.
        for ((key, label) in listOf("month" to "本月", "quarter" to "近三个月", "year" to "今年")) {
            FilterChip(
                selected = range.value == key,
                onClick = { range.value = key },
                label = { Text(label) },
            )
        }
    }
}

/**
 * widthIn caps the panel at 520dp on wide screens but still lets it shrink on narrow ones.
 * isTraversalGroup has accessibility services read the panel's content together before moving on.
 * The inverse colour pair sets the panel off from what lies behind it.
 */
fun floatingPanelContent(state: MutableState<*>): @Composable AnimatedVisibilityScope.() -> Unit = {
    Surface(
        modifier = Modifier.widthIn(max = 520.dp).semantics { isTraversalGroup = true },
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.inverseSurface,
        contentColor = MaterialTheme.colorScheme.inverseOnSurface,
        shadowElevation = 8.dp,
    ) {
        FloatingPanelBody(state)
    }
}

fun validationIssuesContent(review: MutableState<InvoiceReviewState>): @Composable ColumnScope.() -> Unit = {
    // One row per distinct message; blocking issues get an error-coloured dot.
    for (issue in review.value.issues.distinctBy { it.message }) {
        // distinctBy keeps the first issue for each message. So if a non-blocking issue and then a
        // blocking one share a text, only one row appears and its dot is primary-coloured.
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
            Box(
                Modifier.padding(top = 7.dp).size(6.dp).background(
                    if (issue.blocking) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
                    CircleShape,
                )
            )
            // weight(1f) gives the message all the width left after the dot and the spacing, so a
            // long message wraps instead of overflowing the row.
            Text(issue.message, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * As with the upload actions, the remembered click only raises showDialog and never clears it.
 */
fun settingsActionItem(showDialog: MutableState<Boolean>): @Composable LazyItemScope.() -> Unit = {
    TextButton(
        onClick = remember { { showDialog.value = true } },
        content = SettingsSlots.actionContent,
    )
}

fun recognizeItem(showRecognizer: MutableState<Boolean>): @Composable LazyItemScope.() -> Unit = {
    Panel {
        // heightIn keeps the button at least 50dp tall whatever its slot content measures. Its
        // click only sets showRecognizer to true.
        Button(
            onClick = remember { { showRecognizer.value = true } },
            modifier = Modifier.fillMaxWidth().heightIn(min = 50.dp),
            content = RecognizeSlots.buttonContent,
        )
        Text(
            "识别结果先进入票池，核对后才关联费用；识别不准时可换 AI 识别或手工填写。",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * The field is bound two-way to the state: each edit replaces the whole value, and singleLine
 * keeps the input to one line.
 */
fun recognizeFieldItem(text: MutableState<String>): @Composable LazyItemScope.() -> Unit = {
    OutlinedTextField(
        value = text.value,
        onValueChange = { text.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = RecognizeSlots.fieldLabel,
        leadingIcon = RecognizeSlots.fieldIcon,
        singleLine = true,
    )
}

@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
fun invoiceCategoryItem(selectedCategory: MutableState<String>): @Composable LazyItemScope.() -> Unit = {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // There is one chip per InvoiceCategory entry, in declaration order. The constant's name
        // is both the stored value and the shown label, so renaming a constant changes both.
        for (category in InvoiceCategory.entries) {
            FilterChip(
                selected = selectedCategory.value == category.name,
                onClick = { selectedCategory.value = category.name },
                label = { Text(category.name) },
            )
        }
    }
}

/**
 * The label names the action the next tap performs, so it reads the opposite of the current torch
 * state.
 */
fun torchButtonLabel(torchOn: MutableState<Boolean>): @Composable RowScope.() -> Unit = {
    Text(if (torchOn.value) "关闭补光" else "打开补光")
}

/**
 * The text follows linkExpanded, offering to collapse the links while they are shown and to open
 * them otherwise.
 */
fun invoiceLinkButtonLabel(linkExpanded: MutableState<Boolean>): @Composable RowScope.() -> Unit = {
    Text(if (linkExpanded.value) "收起已有链接" else "已有开票链接")
}

fun portalFillConfirmContent(capture: MutableState<PortalCapture>): @Composable ColumnScope.() -> Unit = {
    for (field in capture.value.fields) {
        // getValue throws when a field's type has no entry in fieldTypeLabels, so every type a
        // capture can hold needs a label.
        InfoRow(field.element.label, fieldTypeLabels.getValue(field.type))
    }
    if (capture.value.fields.none { it.type == "EMAIL" }) {
        // none returns true for an empty field list, so this warning also appears when the capture
        // found no fields at all.
        NoticeCard(
            "当前页未发现接收邮箱。后续页面请再次解析，或手动填写固定邮箱。",
            NoticeTone.WARNING,
            Icons.Outlined.MarkEmailUnread,
            null,
            null,
            null,
        )
    }
    NoticeCard(
        "确认后只填写以上字段，不会点击商户的提交按钮。",
        NoticeTone.BRAND,
        Icons.Outlined.Shield,
        null,
        null,
        null,
    )
}

/**
 * The builders above as one composable lambda, chosen by kind in the order they stand in this file;
 * ScreenContentLambda hands kind 2, the decision button's label.
 */
@Suppress("UNCHECKED_CAST")
class InvoiceContent(private val state: MutableState<*>, private val kind: Int) : (Any?, Composer, Int) -> Unit {
    /**
     * The when only picks a builder; the call below composes it with the caller's scope, composer
     * and changed flags left unchanged.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // Kinds 0 to 14 map one to one. 15 and any other value, negatives included, fall to the
        // portal confirm content. The casts are unchecked, so a state of the wrong value type
        // fails only when the builder reads its value.
        val content: Any = when (kind) {
            0 -> uploadInvoiceItem(state as MutableState<Boolean>)
            1 -> uploadButtonItem(state as MutableState<Boolean>)
            2 -> decisionButtonLabel(state)
            3 -> reviewConclusionItem(state as MutableState<ReviewResult>)
            4 -> reviewReasonItem(state as MutableState<ReviewResult>)
            5 -> companyApiItem(state as MutableState<String>)
            6 -> expenseRangeItem(state as MutableState<String>)
            7 -> floatingPanelContent(state)
            8 -> validationIssuesContent(state as MutableState<app.expense.invoice.InvoiceReviewState>)
            9 -> settingsActionItem(state as MutableState<Boolean>)
            10 -> recognizeItem(state as MutableState<Boolean>)
            11 -> recognizeFieldItem(state as MutableState<String>)
            12 -> invoiceCategoryItem(state as MutableState<String>)
            13 -> torchButtonLabel(state as MutableState<Boolean>)
            14 -> invoiceLinkButtonLabel(state as MutableState<Boolean>)
            else -> portalFillConfirmContent(state as MutableState<PortalCapture>)
        }
        // A builder's lambda that captures its state is a ComposableLambda, whose arity Kotlin's function-type
        // cast reads as 2: it is invoked through the interface.
        if (content is androidx.compose.runtime.internal.ComposableLambda) content.invoke(scope, composer, changed)
        else (content as (Any?, Composer, Int) -> Unit)(scope, composer, changed)
    }
}
