package app.expense.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.expense.ApplicationEntity
import app.expense.ClaimEntity
import app.expense.sync.AppUiState
import app.expense.sync.CloudIdentity
import app.expense3.hasPermission

// the names the claim and application action panels call their pieces by.

/** The status buttons' click: [StateResetCallback] writes its fixed value (a status name for 9-14 and 17-23). */
typealias StateAction = StateResetCallback

/** A click that opens a route built from [argument] ([RouteNavigator]'s modes). */
fun ForwardAction(mode: Int, argument: String, navigate: ((String) -> Unit)?): () -> Unit = RouteNavigator(mode, argument, navigate)

/** As [ForwardAction]: the application panel's and the chips' name for [RouteNavigator]. */
fun SelectAction(mode: Int, argument: String, navigate: ((String) -> Unit)?): () -> Unit = RouteNavigator(mode, argument, navigate)

/** The claim action panel's button labels. */
object ClaimActionLabels {
    @JvmField val draftButtonLabel: Any = SubmitExpenseButtonContent
    @JvmField val draftSecondButtonLabel: Any = EditExpenseReportButtonContent
    @JvmField val draftThirdButtonLabel: Any = EnterpriseActionContent.CANCEL_DRAFT_RELEASE
    @JvmField val reviewButtonLabel: Any = EnterpriseActionContent.APPROVE_EXPENSE
    @JvmField val reviewLeftButtonLabel: Any = EnterpriseActionContent.RETURN_FOR_EDIT
    @JvmField val reviewRightButtonLabel: Any = EnterpriseActionContent.REJECT_EXPENSE
    @JvmField val reviewTextButtonLabel: Any = EnterpriseActionContent.WITHDRAW_SUBMIT
    @JvmField val paymentButtonLabel: Any = EnterpriseActionContent.RECORD_PAYMENT
    @JvmField val activeTextButtonLabel: Any = EnterpriseActionContent.CHECK_RULES
}

/** The application action panel's button labels. */
object ApprovalButtonLabels {
    @JvmField val draftPrimary: Any = SubmitRequestButtonContent
    @JvmField val draftSecondary: Any = EditRequestButtonContent
    @JvmField val draftText: Any = CancelRequestButtonContent
    @JvmField val reviewPrimary: Any = ApproveRequestButtonContent
    @JvmField val reviewLeft: Any = ReturnForEditButtonContent
    @JvmField val reviewRight: Any = RejectButtonContent
    @JvmField val reviewText: Any = WithdrawRequestButtonContent
}

/** The action panels' note and panel, in compiled form. */
object ClaimDetailWidgets {
    /** A quiet note; an emphasised one is set in the error colour. */
    fun NoteText(text: String, emphasised: Boolean, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int) =
        composer.compose {
            Text(text, color = if (emphasised) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }

    fun Panel(title: String?, content: Any, composer: Composer, changed: Int, defaults: Int) =
        ReimbursementUi.Panel(title, content, composer, changed, defaults)
}

/** [ClaimDetailWidgets] under the application panel's names. */
object CommonUi {
    fun note(text: String, emphasised: Boolean, composer: Composer, changed: Int, defaults: Int) =
        ClaimDetailWidgets.NoteText(text, emphasised, composer, changed, defaults)

    fun panel(title: String?, content: Any, composer: Composer, changed: Int, defaults: Int) =
        ClaimDetailWidgets.Panel(title, content, composer, changed, defaults)

    /** A document status as the status labels show it. */
    fun statusText(status: String): String = app.expense.common.statusLabel(status)
}

/** The role names the notes show (MemberScreens' [roleLabel]). */
object RoleLabels {
    fun displayName(code: String): String = roleLabel(code)
}

object Labels {
    fun roleLabel(code: String): String = RoleLabels.displayName(code)
}

/** Whether the current user may decide on the document [id] (PermissionUtils' hasPermission). */
object ApprovalAccess {
    fun canApprove(session: AppUiState, id: String): Boolean = session.hasPermission(id)
}

/** The application panel's names for the state's space and identity. */
val AppUiState.active: Boolean get() = cloudActive
val AppUiState.membership: CloudIdentity? get() = cloud

/** The roles a member decision may grant ([AuthViewModel.ROLES]). */
val memberRoles: List<String> get() = AuthViewModel.ROLES

/** A claim's row in a list: title, amount and status. */
@Composable
fun ClaimRowLabel(claim: ClaimEntity) {
    Text("${claim.claimTitle} · ${money(claim.totalCents)} · ${statusName(claim.status)}")
}

/** A document status as the screens name it. */
fun statusName(status: String): String = when (status) {
    "DRAFT" -> "草稿"
    "SUBMITTED" -> "审批中"
    "APPROVED" -> "已批准"
    "RETURNED" -> "已退回"
    "REJECTED" -> "已驳回"
    "PAID" -> "已付款"
    "CANCELLED" -> "已取消"
    else -> status
}

/** A label and value line of the application's details and trips ([InfoRow]). */
@Composable
fun InfoLine(label: String, value: String) = InfoRow(label, value)

@Composable
fun ItineraryLine(label: String, value: String) = InfoRow(label, value)

/** A time as yyyy-MM-dd HH:mm ([formatTime]). */
fun formatEpochDateTime(ms: Long): String = formatTime(ms)

/** [ReimbursementUi.CaptionText] in compiled form: a captioned section around a composable lambda. */
fun CaptionText(text: String?, content: Any, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int) =
    composer.compose {
        val body: (Any?, Composer, Int) -> Unit = { scope, c, flags -> (content as androidx.compose.runtime.internal.ComposableLambda).invoke(scope, c, flags) }
        ReimbursementUi.CaptionText(text, body)
    }
