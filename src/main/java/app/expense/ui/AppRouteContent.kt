/*
 * Turns a route string into the screen composable to show for it, given an AnimatedContentScope
 * and the route. The route is tested in one fixed if/else order. Plain names are matched exactly,
 * and prefixed routes carry record ids after the first '/', which some branches split again on '/'
 * or ','. Most screens read the current AppUiState from uiState. Most callbacks are objects built
 * from the shared onAction and onBack states and wrapped in remember, so recomposition reuses
 * them. Two role checks come before the cloud, AI and rules screens, and any route that no branch
 * matches ends at RecordUnavailableMessage.
 */
package app.expense.ui

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.update.UpdateState
import app.update.UpdateViewModel
import app.expense3.ApprovalComposables
import app.expense3.ExpenseScreens
import app.expense3.ExpenseScreens2
import app.expense3.ReceiptScreens
import app.expense3.SettingsScreens
import app.expense3.aboutScreen
import app.expense3.scanScreen
import app.expense3.PermissionUtils

/**
 * Holds the states and view models the screens need. The MutableState<Any?> fields are the same
 * instances handed to the callback objects built in renderRoute, so this class and those objects
 * share them. settingsState and settingsActions go to both AccountSection and AppearanceSettings,
 * while appearanceStart and appearanceEnd go only to AppearanceSettings. Implementing Function4
 * lets an instance be passed where a function of scope, route, Composer and int is expected.
 */
internal class AppRouteContent(
    val onAction: MutableState<Any?>,
    val onBack: MutableState<Any?>,
    val documentState: MutableState<Any?>,
    val appConfig: AssistantViewModel,
    val settingsState: ThemeMode,
    val settingsActions: ColorMode,
    val updatesUi: UpdateViewModel,
    val appearanceStart: (Any?) -> Unit,
    val appearanceEnd: (Any?) -> Unit,
    val uiState: State<AppUiState>,
    val documentActions: MutableState<Any?>,
    val updatesState: State<UpdateState>
) : Function4<AnimatedContentScope, String, Composer, Int, Unit> {
    // Picks the screen for the active route; route arguments follow the first '/'.
    @Composable
    fun renderRoute(animatedContent: AnimatedContentScope, activeRoute: String) {
        // Matching is exact here, so a route such as "home/x" does not match and, since no later
        // branch takes it either, ends at the final fallback.
        val isHome = activeRoute == "home"
        // Each branch is a separate position in the composition, so values remembered in one
        // branch are dropped when the route moves to another branch and are built again if it
        // comes back.
        if (isHome) {
            // The remember keys decide reuse: the GoFunctionRef is only built again when the
            // onAction or onBack instance changes, not on every recomposition caused by uiState.
            ReimbursementUi.AiReimbursementDefault(ReimbursementUi.unwrapState(uiState), remember(onAction, onBack) { GoFunctionRef(onAction, onBack, 0) }, remember(documentState, onAction, onBack) { DocumentNavigationAction(documentActions, documentState, onAction, onBack, 1) })
        } else {
            val isInvoicePool = activeRoute == "invoice_pool"
            if (isInvoicePool) {
                // The plain pool route passes null for all three optional arguments; the next
                // three branches fill different ones of those slots from the route.
                ReceiptScreens.showReceiptPicker(ReimbursementUi.unwrapState(uiState), appConfig, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 11) }, remember(onAction, onBack) { GoFunctionRef(onAction, onBack, 10) }, null, null, null)
            } else if (activeRoute.startsWith("invoice_pool_for/")) {
                // For "invoice_pool_for/E7", substringAfter('/') gives "E7", which goes into the
                // first optional slot.
                ReceiptScreens.showReceiptPicker(ReimbursementUi.unwrapState(uiState), appConfig, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 22) }, remember(onAction, onBack) { GoFunctionRef(onAction, onBack, 16) }, activeRoute.substringAfter('/'), null, null)
            } else if (activeRoute.startsWith("claim_invoice_pool/")) {
                // For "claim_invoice_pool/C3", "C3" goes into the second optional slot instead.
                ReceiptScreens.showReceiptPicker(ReimbursementUi.unwrapState(uiState), appConfig, remember(onBack, onAction) { RouteReturnAction(onBack, onAction, 4) }, remember(onAction, onBack) { GoFunctionRef(onAction, onBack, 19) }, null, activeRoute.substringAfter('/'), null)
            } else if (activeRoute.startsWith("claim_invoice_for/")) {
                // For "claim_invoice_for/C1/E2", list is ["C1","E2"]. "E2" goes to the first slot,
                // "C1" to the second, and the third gets the route "claim_add_expense/C1/E2",
                // which the claim_add_expense branch below can parse.
                val list = activeRoute.substringAfter('/').split('/')
                ReceiptScreens.showReceiptPicker(ReimbursementUi.unwrapState(uiState), appConfig, remember(onBack, onAction) { RouteReturnAction(onBack, onAction, 5) }, remember(onAction, onBack) { GoFunctionRef(onAction, onBack, 1) }, list.getOrNull(1), list.firstOrNull(), "claim_add_expense/" + list.firstOrNull() + "/" + list.getOrNull(1))
            } else if (activeRoute.startsWith("invoice_pool_detail/")) {
                ReceiptScreens.showReceiptDetail(ReimbursementUi.unwrapState(uiState), appConfig, activeRoute.substringAfter('/'), remember(onAction, onBack) { GoFunctionRef(onAction, onBack, 2) }, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 0) })
            } else if (activeRoute == "documents") {
                // The two TextValueSetter objects wrap documentState and documentActions, whose
                // current values are also read through unwrapString and unwrapFilter. The second
                // remember has no keys, so its object lives as long as this branch stays composed.
                ReimbursementUi.DocumentListDefault(ReimbursementUi.unwrapState(uiState), ReimbursementUi.unwrapString(documentState), remember(documentState) { TextValueSetter(documentState, 25) }, ReimbursementUi.unwrapFilter(documentActions), remember { TextValueSetter(documentActions, 26) }, remember(onAction, onBack) { GoFunctionRef(onAction, onBack, 3) })
            } else if (activeRoute == "assistant") {
                SettingsScreens.InvoiceUploadSection(ReimbursementUi.unwrapState(uiState), appConfig, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 1) }, remember(onAction, onBack) { GoFunctionRef(onAction, onBack, 4) })
            } else if (activeRoute == "approvals") {
                ReimbursementUi.ApprovalWorkbenchDefault(ReimbursementUi.unwrapState(uiState), remember(onAction, onBack) { GoFunctionRef(onAction, onBack, 5) })
            } else if (activeRoute == "enterprise") {
                ApprovalComposables.showEnterpriseManagement(ReimbursementUi.unwrapState(uiState), remember(onAction, onBack) { GoFunctionRef(onAction, onBack, 6) })
            } else if (listOf("form_center", "flow_center").contains(activeRoute)) {
                // One screen serves both routes; "form_center" selects "FORM" and "flow_center"
                // selects "FLOW".
                ApprovalComposables.showFlowCenter(ReimbursementUi.unwrapState(uiState), appConfig, if (activeRoute == "form_center") "FORM" else "FLOW", remember(onBack, onAction) { RouteBackAction(onBack, onAction, 2) })
            } else if (listOf("cloud_settings", "ai_settings").contains(activeRoute) && !PermissionUtils.isSuperAdmin(ReimbursementUi.unwrapState(uiState))) {
                ReimbursementUi.SectionCard("", null, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 3) }, null, MaterialTypography.headlineBold)
            } else if (activeRoute == "rules" && !PermissionUtils.isAdminRole(ReimbursementUi.unwrapState(uiState))) {
                ReimbursementUi.SectionCard("", null, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 4) }, null, MaterialTypography.titleBold)
            } else if (activeRoute == "settings") {
                SettingsScreens.AccountSection(ReimbursementUi.unwrapState(uiState), appConfig, settingsState, settingsActions, remember(onAction, onBack) { GoFunctionRef(onAction, onBack, 7) })
            } else if (activeRoute == "updates") {
                // Unlike most screens, this one reads updatesState and the UpdateViewModel rather
                // than AppUiState.
                aboutScreen(ReimbursementUi.unwrapUiState(updatesState), updatesUi, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 5) })
            } else if (activeRoute == "appearance") {
                SettingsScreens.AppearanceSettings(settingsState, settingsActions, appearanceStart, appearanceEnd, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 6) })
            } else if (activeRoute == "ai_settings") {
                // Reached only when the super admin check above was passed.
                SettingsScreens.AiProviderSection(ReimbursementUi.unwrapState(uiState), appConfig, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 7) })
            } else if (activeRoute == "cloud_settings") {
                InvoiceOptions.cloudSettings(ReimbursementUi.unwrapState(uiState), appConfig, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 8) })
            } else if (activeRoute == "scan_invoice") {
                scanScreen(remember(onBack, onAction) { RouteBackAction(onBack, onAction, 9) })
            } else if (activeRoute == "rules") {
                // Reached only for admin roles, because the non-admin case was taken earlier.
                SettingsScreens.AiRulesCenter(ReimbursementUi.unwrapState(uiState), appConfig, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 10) })
            } else if (activeRoute == "analysis") {
                // The third callback combines documentState and documentActions with the
                // navigation states.
                ReimbursementUi.ExpenseAnalysisDefault(ReimbursementUi.unwrapState(uiState), remember(onBack, onAction) { RouteBackAction(onBack, onAction, 12) }, remember(onAction, onBack) { GoFunctionRef(onAction, onBack, 8) }, remember(documentState, onAction, onBack) { InvoiceWebViewAction(documentState, documentActions, onAction, onBack, 0) })
            } else if (activeRoute == "finance") {
                ReimbursementUi.FinancePaymentDefault(ReimbursementUi.unwrapState(uiState), remember(onBack, onAction) { RouteBackAction(onBack, onAction, 13) }, remember(onAction, onBack) { GoFunctionRef(onAction, onBack, 9) })
            } else if (activeRoute == "new_expense") {
                // A new expense gets null for the existing record and for all three optional
                // arguments.
                ExpenseScreens2.expenseEditor(ReimbursementUi.unwrapState(uiState), appConfig, null, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 14) }, null, null, null)
            } else if (activeRoute.startsWith("new_expense_for_claim/")) {
                // "{expenseId}" has no '$', so Kotlin keeps it as literal text in the string,
                // whereas the claim id from the route is inserted. For "new_expense_for_claim/C1"
                // the strings are "claim_add_expense/C1/{expenseId}" and "claim-expense/C1".
                ExpenseScreens2.expenseEditor(ReimbursementUi.unwrapState(uiState), appConfig, null, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 15) }, null, "claim_add_expense/" + activeRoute.substringAfter('/') + "/{expenseId}", "claim-expense/" + activeRoute.substringAfter('/'))
            } else if (activeRoute.startsWith("expense_from_invoices/")) {
                val lookup = remember(onBack, onAction) { RouteBackAction(onBack, onAction, 16) }
                // The remainder is a comma-separated list of invoice ids, e.g.
                // "expense_from_invoices/A,B,X" gives ["A","B","X"].
                val ids = activeRoute.substringAfter('/').split(',')
                // Ids are resolved against the current invoices in list order, and mapNotNull
                // drops ids with no match. If X is unknown, only the invoices for A and B are
                // passed.
                val linked = ids.mapNotNull { id ->
                    ReimbursementUi.unwrapState(uiState).invoices.firstOrNull { it.invoiceId == id }
                }
                ExpenseScreens2.expenseEditor(ReimbursementUi.unwrapState(uiState), appConfig, null, lookup, linked, null, null)
            } else if (activeRoute.startsWith("claim_expense_from_invoices/")) {
                // For "claim_expense_from_invoices/C1/A,B", parts is ["C1","A,B"]. The claim id is
                // C1, and the second segment is split on ',' into the invoice ids.
                val parts = activeRoute.substringAfter('/').split('/')
                val claimId = parts.firstOrNull() ?: ""
                // A route with no second segment gives orEmpty() and so still produces a list to
                // split.
                val invoiceIds = parts.getOrNull(1).orEmpty().split(',')
                val linked = invoiceIds.mapNotNull { id ->
                    ReimbursementUi.unwrapState(uiState).invoices.firstOrNull { it.invoiceId == id }
                }
                // Here "$claimId" is interpolated, but "{expenseId}" stays literal, as in the
                // new_expense_for_claim branch.
                ExpenseScreens2.expenseEditor(ReimbursementUi.unwrapState(uiState), appConfig, null, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 17) }, linked, "claim_add_expense/$claimId/{expenseId}", "claim-expense/$claimId")
            } else if (activeRoute.startsWith("claim_edit_expense/")) {
                // For "claim_edit_expense/C1/E2", claimId is "C1" and expenseId "E2". The expense
                // is looked up by id, and null is passed if none matches.
                val parts = activeRoute.substringAfter('/').split('/')
                val claimId = parts.firstOrNull().orEmpty()
                val expenseId = parts.getOrNull(1).orEmpty()
                ExpenseScreens2.expenseEditor(ReimbursementUi.unwrapState(uiState), appConfig, ReimbursementUi.unwrapState(uiState).expenses.firstOrNull { it.id == expenseId }, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 18) }, null, "claim_add_expense/$claimId/$expenseId", expenseId)
            } else if (activeRoute.startsWith("expense_edit/")) {
                // The text after "expense_edit/" is the expense id. If no expense has it, null is
                // passed in the same slot that new_expense fills with null.
                ExpenseScreens2.expenseEditor(ReimbursementUi.unwrapState(uiState), appConfig, ReimbursementUi.unwrapState(uiState).expenses.firstOrNull { it.id == activeRoute.substringAfter('/') }, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 19) }, null, null, null)
            } else if (activeRoute.startsWith("expense/")) {
                ExpenseScreens2.showExpenseDetail(ReimbursementUi.unwrapState(uiState), appConfig, activeRoute.substringAfter('/'), remember(onAction, onBack) { GoFunctionRef(onAction, onBack, 11) }, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 20) })
            } else if (activeRoute == "new_claim") {
                ExpenseScreens.editClaim(ReimbursementUi.unwrapState(uiState), appConfig, null, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 21) }, remember(onAction, onBack) { GoFunctionRef(onAction, onBack, 12) }, null)
            } else if (activeRoute.startsWith("claim_add_expense/")) {
                // "new" as the first segment means no existing claim is looked up. For
                // "claim_add_expense/C1/E2", claim C1 is found and "E2" is passed as the last
                // argument. For "claim_add_expense/C1" that argument is null.
                val segments = activeRoute.substringAfter('/').split('/')
                val claimId = segments.firstOrNull()
                val existing = if (claimId == null || claimId == "new") {
                    null
                } else {
                    ReimbursementUi.unwrapState(uiState).claims.firstOrNull { it.claimId == claimId }
                }
                ExpenseScreens.editClaim(ReimbursementUi.unwrapState(uiState), appConfig, existing, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 23) }, remember(onAction, onBack) { GoFunctionRef(onAction, onBack, 13) }, segments.getOrNull(1))
            } else if (activeRoute.startsWith("claim_edit/")) {
                val claimId = activeRoute.substringAfter('/')
                // The lookup result may be null when no claim has this id; it is passed as is.
                ExpenseScreens.editClaim(ReimbursementUi.unwrapState(uiState), appConfig, ReimbursementUi.unwrapState(uiState).claims.firstOrNull { it.claimId == claimId }, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 24) }, remember(onAction, onBack) { GoFunctionRef(onAction, onBack, 14) }, null)
            } else if (activeRoute.startsWith("claim/")) {
                ExpenseScreens.showClaimDetail(ReimbursementUi.unwrapState(uiState), appConfig, activeRoute.substringAfter('/'), remember(onAction, onBack) { GoFunctionRef(onAction, onBack, 15) }, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 25) })
            } else if (activeRoute == "new_application") {
                ExpenseScreens.editApplication(ReimbursementUi.unwrapState(uiState), appConfig, null, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 26) })
            } else if (activeRoute.startsWith("application_edit/")) {
                val applicationId = activeRoute.substringAfter('/')
                // A null result is passed on to editApplication in the same slot that
                // new_application fills with null.
                val application = ReimbursementUi.unwrapState(uiState).applications.firstOrNull { it.applicationId == applicationId }
                ExpenseScreens.editApplication(ReimbursementUi.unwrapState(uiState), appConfig, application, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 27) })
            } else if (activeRoute.startsWith("application/")) {
                ExpenseScreens.showApplicationDetail(ReimbursementUi.unwrapState(uiState), appConfig, activeRoute.substringAfter('/'), remember(onAction, onBack) { GoFunctionRef(onAction, onBack, 17) }, remember(onBack, onAction) { RouteBackAction(onBack, onAction, 28) })
            } else if (activeRoute.startsWith("new_invoice/")) {
                // The text after "new_invoice/" fills the slot that the invoice_edit branch fills
                // with invoice.expenseId.
                ExpenseScreens2.invoiceEditor(ReimbursementUi.unwrapState(uiState), appConfig, null, activeRoute.substringAfter('/'), remember(onBack, onAction) { RouteBackAction(onBack, onAction, 29) })
            } else if (activeRoute.startsWith("invoice_edit/")) {
                val invoiceId = activeRoute.substringAfter('/')
                // Pending invoices are searched first, so if an id appears in both lists, the
                // pending entry is the one edited.
                val invoice = ReimbursementUi.unwrapState(uiState).pendingInvoices.firstOrNull { it.invoiceId == invoiceId }
                    ?: ReimbursementUi.unwrapState(uiState).invoices.firstOrNull { it.invoiceId == invoiceId }
                // Unlike most detail branches, a missing invoice is handled here by showing the
                // unavailable message instead of calling the editor.
                if (invoice != null) {
                    ExpenseScreens2.invoiceEditor(ReimbursementUi.unwrapState(uiState), appConfig, invoice, invoice.expenseId, remember(onBack, onAction) { RouteReturnAction(onBack, onAction, 0) })
                } else {
                    ReimbursementUi.RecordUnavailableMessage(remember(onBack, onAction) { RouteReturnAction(onBack, onAction, 1) })
                }
            } else if (activeRoute.startsWith("invoice/")) {
                ExpenseScreens2.showInvoiceDetail(ReimbursementUi.unwrapState(uiState), appConfig, activeRoute.substringAfter('/'), remember(onAction, onBack) { GoFunctionRef(onAction, onBack, 18) }, remember(onBack, onAction) { RouteReturnAction(onBack, onAction, 2) })
            } else {
                // Every route that no branch above matches ends here, including plain names with
                // an unexpected suffix.
                ReimbursementUi.RecordUnavailableMessage(remember(onBack, onAction) { RouteReturnAction(onBack, onAction, 3) })
            }
        }
    }

    /**
     * The changed argument is not passed on; only the scope and route reach renderRoute, which
     * runs through the supplied composer.
     */
    override fun invoke(scope: AnimatedContentScope, route: String, composer: Composer, changed: Int) {
        composer.compose { renderRoute(scope, route) }
    }
}
