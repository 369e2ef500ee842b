package app.expense.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ReceiptLong
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.expense.ApplicationEntity
import app.expense.AuditLogEntity
import app.expense.ClaimEntity
import app.expense.ClaimItemEntity
import app.expense.ExpenseEntity
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.sync.UiReceipt
import org.json.JSONArray
import app.expense3.resolveLabel
import androidx.compose.foundation.layout.ExperimentalLayoutApi

// The claim and application details' items under the names ClaimListContent2 (the claim detail, through PageContent)
// and DetailLazyColumnBuilder (the application detail) build them by.

/** A claim's items. */
typealias ExpenseItemEntity = ClaimItemEntity

/** The claim detail's list ([ClaimListContent2]), in the order PageContent hands its arguments on. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun PageContent2(
    state: AppUiState, vm: AssistantViewModel, claim: ClaimEntity, go: Any, claimId: String, items: ArrayList<*>, target: MutableState<*>,
    canApprove: Boolean, canPay: Boolean,
): LazyListScope.() -> Unit =
    ClaimListContent2(state, claim, items as List<ExpenseItemEntity>, claimId, vm, go as (String?) -> Unit, target as MutableState<String?>, canApprove, canPay)::invoke

/** The business receipt of the last status change of this claim ([ExpenseItemContent]). */
@Composable
fun LazyItemScope.ReceiptHeader(receipt: UiReceipt, vm: AssistantViewModel) = ExpenseItemContent(receipt, vm, 0).content(this)

/** The receipt's 知道了: the receipt is put away. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ViewModelAction(vm: AssistantViewModel, code: Int): () -> Unit = { vm.clearReceipt() }

/** The claim's card: title, number, status, the amount and what was paid, its expenses' types ([ExpenseCardContent]). */
@Composable
fun ClaimHeader(state: AppUiState, claimId: String, claim: ClaimEntity) {
    val expenses = state.claimItems.filter { it.claimId == claimId }.mapNotNull { item -> state.expenses.firstOrNull { it.id == item.expenseId } }
    val color = if (claim.status in setOf("RETURNED", "REJECTED")) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
    Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(22.dp), color = MaterialTheme.colorScheme.surfaceContainerHigh) {
        ExpenseCardContent(
            expenses, color, Icons.AutoMirrored.Outlined.ReceiptLong, claim.claimTitle, claim.claimNumber, statusName(claim.status), claim.purpose,
            claim.totalCents, if (claim.status == "PAID") claim.totalCents else null, "已付款",
        ).invoke(currentComposer, 0)
    }
}

/** The claim's summary: purpose, payee and the payment reference once paid. */
@Composable
fun ClaimSummary(claim: ClaimEntity, items: List<ExpenseItemEntity>) {
    Panel("报销概要") {
        InfoRow("报销金额", money(claim.totalCents))
        InfoRow("状态", statusName(claim.status))
        InfoRow("事由", claim.purpose)
        InfoRow("收款人", claim.payee)
        InfoRow("费用", "${items.size} 笔")
        if (claim.paymentReference.isNotBlank()) InfoRow("付款凭证", claim.paymentReference)
    }
}

/** The linked pre-approval application, which opens ([PriorRequestPanel]). */
@Composable
fun ClaimNumber(state: AppUiState, go: (String?) -> Unit, applicationId: String) {
    @Suppress("UNCHECKED_CAST")
    PriorRequestPanel(state, go as (Any?) -> Unit, applicationId, 1).invoke(null, currentComposer, 0)
}

/** The items' heading. */
@Composable
fun ClaimItems(items: List<ExpenseItemEntity>) {
    Text("费用明细 · ${items.size} 笔", style = MaterialTheme.typography.titleMedium)
}

/** One item: its expense, the amount claimed against the expense's, the reason of a difference; a tap opens the expense. */
@Composable
fun ClaimRow(state: AppUiState, go: (String?) -> Unit, index: Int, items: List<ExpenseItemEntity>) {
    val item = items[index]
    val expense = state.expenses.firstOrNull { it.id == item.expenseId }
    Panel {
        Row(Modifier.fillMaxWidth().clickable { go("expense/" + item.expenseId) }) {
            Text(expense?.let { state.resolveLabel(it.category) + " · " + it.merchant } ?: item.expenseId, Modifier.weight(1f))
        }
        InfoRow("本次", money(item.requestedAmountCents) + " / 费用 " + money(expense?.amountCents ?: 0))
        if (item.differenceReason.isNotBlank()) StatusTag("差异原因：" + item.differenceReason)
    }
}

/**
 * The actions the claim's status allows ([ApprovalActionsContent]), the rule issues of the last submission with
 * 继续修改, then the approval flow with the progress and the custom fields' values ([FormSectionLambda] kind 2).
 */
@Composable
fun ClaimFooter(claim: ClaimEntity, target: MutableState<String?>, go: (String?) -> Unit, claimId: String, canApprove: Boolean, state: AppUiState, canPay: Boolean, vm: AssistantViewModel) {
    @Suppress("UNCHECKED_CAST")
    ApprovalActionsContent(claim, target as MutableState<Any?>, go as (String) -> Unit, claimId, canApprove, state, canPay, vm, 1).invoke(null, currentComposer, 0)
    if (state.issues.isNotEmpty()) Panel("规则检查") {
        state.issues.forEach { StatusTag(it.message, it.blocking) }
        TextButton(vm::clearIssues) { (MaterialTypography.bodyBold as ComposableLambda)(this, currentComposer, 0) }
    }
    Panel("审批流程") {
        RecordListContent(state, "CLAIM", 2).invoke(this, currentComposer, 0)
        FormSectionLambda(state, claimId, claim, 2).invoke(this, currentComposer, 0)
    }
}

/** The claim's audit trail. */
@Composable
fun ClaimAudit(logs: List<AuditLogEntity>) {
    if (logs.isNotEmpty()) Panel("操作记录") { logs.forEach { InfoRow(dateTime(it.createdAt), it.summary) } }
}

/** The card's status chip: the status and a short second line. */
class TagChipContent(private val color: Color, private val primary: String, private val secondary: String) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        Text(primary + if (secondary.isBlank()) "" else " · $secondary", Modifier.padding(horizontal = 12.dp, vertical = 6.dp), color = color, style = MaterialTheme.typography.labelMedium, maxLines = 1)
    }
}

/** The card's expense chips: each expense's type. */
@OptIn(ExperimentalLayoutApi::class)
class ItemChipsContent(private val items: List<ExpenseEntity>, private val color: Color, @Suppress("unused") private val kind: Int) : Function3<FlowRowScope, Composer, Int, Unit> {
    override fun invoke(scope: FlowRowScope, composer: Composer, changed: Int) = composer.compose {
        items.forEach { Text(it.category, Modifier.background(color.copy(alpha = 0.08f), RoundedCornerShape(8.dp)).padding(horizontal = 8.dp, vertical = 4.dp), color = color, style = MaterialTheme.typography.labelSmall) }
    }
}

/** A large amount's style: figures of one width. */
fun amountTextStyle(style: TextStyle): TextStyle = numericStyle(style)

// The application detail's items (DetailLazyColumnBuilder).

/** The business receipt of the application's last status change ([ExpenseItemContent]). */
@Suppress("FunctionName")
fun ReceiptTaskItem(receipt: UiReceipt, vm: AssistantViewModel, kind: Int) = ItemBody { ExpenseItemContent(receipt, vm, kind).content(it as LazyItemScope) }

/** The application's card ([RequestDetailsContent]), its approval progress and the custom fields' values ([FormSectionLambda] kind 1). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ApplicationHeaderItem(state: AppUiState, applicationId: String, application: ApplicationEntity, kind: Int) = ItemBody {
    RequestDetailsContent(application)
    FormSectionLambda(state, applicationId, application, 1).invoke(it, currentComposer, 0)
}

/** The application's budget and status ([RequestSummaryLabel]). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ApplicationSummaryItem(application: ApplicationEntity, kind: Int) = ItemBody {
    Panel("申请概要") {
        RequestSummaryLabel(application)
        InfoRow("状态", statusName(application.status))
        InfoRow("编号", application.number)
    }
}

/** The application's details ([ItemsPanel]). */
@Suppress("FunctionName")
fun ApplicationDetailsItem(details: JSONArray, state: AppUiState, kind: Int) = ItemBody { ItemsPanel(details, state, kind)(it ?: Unit) }

/** The application's trips. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ApplicationTripsItem(trips: JSONArray, kind: Int) = ItemBody {
    Panel("行程 · ${trips.length()} 段") {
        repeat(trips.length()) { index ->
            val trip = trips.getJSONObject(index)
            Text(trip.optString("departure") + " → " + trip.optString("arrival"), style = MaterialTheme.typography.titleMedium)
            ItineraryLine("开始", trip.optString("startTime"))
            ItineraryLine("结束", trip.optString("endTime"))
        }
    }
}

/** The claims against the application and its remaining budget ([ClaimPanelContent]); a claim opens. */
@Suppress("FunctionName", "UNUSED_PARAMETER", "UNCHECKED_CAST")
fun ApplicationActionsItem(state: AppUiState, application: ApplicationEntity, applicationId: String, go: Function1<*, *>, kind: Int) = ItemBody {
    (it as LazyItemScope).ClaimPanelContent(state, application, applicationId) { claim -> (go as (Any?) -> Any?)("claim/" + claim.claimId) }
}

/** The actions the application's status allows ([ApprovalPanel]); a decision goes to [target]. */
@Suppress("FunctionName", "UNUSED_PARAMETER", "UNCHECKED_CAST")
fun ApplicationInputItem(state: AppUiState, applicationId: String, application: ApplicationEntity, target: MutableState<*>, go: Function1<*, *>, kind: Int) = ItemBody {
    ApprovalPanel(state, applicationId, application, target as MutableState<Any?>, go as (String) -> Unit, 1).invoke(it as LazyItemScope, currentComposer, 0)
}

/** The application's approval flow with its progress, then its audit trail ([RecordListContent]). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ApplicationFooterItem(state: AppUiState, applicationId: String, kind: Int) = ItemBody {
    Panel("审批流程") {
        RecordListContent(state, "APPLICATION", 2).invoke(this, currentComposer, 0)
        state.approvalProgress[applicationId]?.let { InfoRow("审批进度", it) }
    }
    RecordListContent(state, applicationId, 1).invoke(Unit, currentComposer, 0)
}

/** A receipt's owner: the document it is the receipt of. */
val UiReceipt.ownerId: String get() = id

/** An amount as the cards show it. */
fun formatAmount(cents: Long): String = money(cents)

/** The kind of document an application is, as its card tags it. */
val ApplicationEntity.type: String get() = "事前申请"

/** A document's card: its icon, title and status, the amount, its kind, then its [rows]. */
@Composable
fun InfoCard(icon: androidx.compose.ui.graphics.vector.ImageVector, title: String, amount: Long, status: String, tag: String, rows: List<Pair<String, String>>) {
    Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(22.dp), color = MaterialTheme.colorScheme.surfaceContainerHigh) {
        androidx.compose.foundation.layout.Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                androidx.compose.material3.Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                StatusTag(statusName(status), true)
            }
            Text(money(amount), style = numericStyle(MaterialTheme.typography.headlineSmall))
            Text(tag, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            rows.forEach { (label, value) -> InfoRow(label, value) }
        }
    }
}

/** The linked application's button: its title and budget ([RequestSummaryLabel]). */
class RequestSummary(private val request: ApplicationEntity, @Suppress("unused") private val kind: Int) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composer.compose { RequestSummaryLabel(request) }
}


/** A claim item's key in a list: its claim and expense. */
val ClaimItemEntity.id: String get() = "$claimId/$expenseId"
