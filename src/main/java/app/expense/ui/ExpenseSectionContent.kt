/*
 * Builds the lazy-list content of one detail screen: enterprise configuration (kind 0), an expense
 * (kind 1) or an invoice (kind 2). Each public constructor packs its arguments into the shared
 * slots item, payload, extra and fallback plus editable and key, and invoke casts them back
 * according to kind. Items are added in a fixed top-to-bottom order, with sections skipped by
 * permission, cloud state, configuration flags or data presence.
 */
package app.expense.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.expense.ExpenseEntity
import app.expense.InvoiceEntity
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense3.isSuperAdmin
import app.expense3.isTypeEnabled
import org.json.JSONObject

// kind selects which list content is built: 0 from the constructor taking a JSONObject,
// 1 for an expense, 2 for an invoice.
class ExpenseSectionContent private constructor(
    private val kind: Int,
    private val model: AppUiState,
    private val item: Any?,
    private val payload: Any?,
    private val editable: Boolean,
    private val key: String,
    private val valueState: MutableState<String?>,
    private val controller: AssistantViewModel,
    private val extra: Any?,
    private val fallback: Any?
) : (LazyListScope) -> Unit {

    /**
     * Kind 0 slots: text goes to item, config to payload, configState to extra and sectionState to
     * fallback.
     */
    constructor(
        model: AppUiState,
        controller: AssistantViewModel,
        key: String,
        text: String,
        config: JSONObject?,
        valueState: MutableState<String?>,
        configState: MutableState<String?>,
        sectionState: MutableState<String?>,
        editable: Boolean
    ) : this(0, model, text, config, editable, key, valueState, controller, configState, sectionState)

    /**
     * Kind 1 slots: expense goes to item, gallery to payload, expenseId to key, onNavigate to
     * extra and launcher to fallback.
     */
    constructor(
        model: AppUiState,
        controller: AssistantViewModel,
        expense: ExpenseEntity,
        launcher: c.h,
        onNavigate: (String) -> Unit,
        expenseId: String,
        gallery: ArrayList<*>,
        valueState: MutableState<String?>,
        editable: Boolean
    ) : this(1, model, expense, gallery, editable, expenseId, valueState, controller, onNavigate, launcher)

    /**
     * Kind 2 slots: onNavigate goes to payload, actionState to extra and linkState to fallback;
     * locked goes to editable.
     */
    constructor(
        model: AppUiState,
        controller: AssistantViewModel,
        invoice: InvoiceEntity,
        onNavigate: (String) -> Unit,
        key: String,
        valueState: MutableState<String?>,
        actionState: MutableState<String?>,
        linkState: MutableState<String?>,
        locked: Boolean
    ) : this(2, model, invoice, onNavigate, locked, key, valueState, controller, actionState, linkState)

    /**
     * Only kinds 0 and 1 are matched explicitly; every other kind, which from these constructors
     * is only 2, runs the invoice branch.
     */
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                // A non-super-admin gets a single item and nothing else; a super admin without an
                // active cloud also gets a single, different item; only with both does the full
                // configuration form follow.
                if (!isSuperAdmin(model)) {
                    scope.item { TypographySmall.displaySmall.invoke(this, currentComposer, 0) }
                } else if (!model.cloudActive) {
                    scope.item { TypographySmall.captionSmall.invoke(this, currentComposer, 0) }
                } else {
                    val text = item as String
                    scope.item { ConfigInputSection(editable, valueState, model, controller, text, key) }
                    // The key section is skipped for an empty or whitespace-only key.
                    if (!key.isBlank()) {
                        scope.item { ConfigKeySection(key) }
                    }
                    // The preview needs a parsed config; with a null one it is skipped and
                    // configState is not used at all.
                    val obj = payload as JSONObject?
                    if (obj != null) {
                        val fallbackState = extra as MutableState<String?>
                        scope.item { ConfigPreviewSection(obj, editable, model, controller, fallbackState) }
                    }
                    // RuleContent items bracket the branch below, built with 8 before it and 12
                    // after.
                    scope.item(content = RuleContent(model, 8) as @Composable LazyItemScope.() -> Unit)
                    // When editable is true, the state sections are added. Otherwise one
                    // FormTypeSection is added per form type, APPLICATION first and then CLAIM.
                    if (editable) {
                        // Both state sections share the same state, taken from sectionState.
                        val stateOut = fallback as MutableState<String?>
                        scope.item { ConfigStateSection(model, stateOut) }
                        scope.item { ConfigStateDetailSection(model, stateOut) }
                        scope.item { ConfigDefaultsSection(model) }
                    } else {
                        listOf("APPLICATION" to "申请单", "CLAIM" to "报销单").forEach { pair: Pair<String, String> ->
                            val (value, label) = pair
                            scope.item { FormTypeSection(label, model, value) }
                        }
                    }
                    scope.item(content = RuleContent(model, 12) as @Composable LazyItemScope.() -> Unit)
                }
            }
            1 -> {
                val expense = item as ExpenseEntity
                val gallery = payload as ArrayList<*>
                scope.item { ExpenseHeaderSection(expense, model, gallery) }
                if (model.cloudActive) {
                    scope.item { CloudSyncNotice() }
                }
                scope.item { ExpenseFieldsSection(model, expense) }
                // Linked invoices are those whose expenseId equals key, which holds the expenseId
                // argument, kept in the order of model.invoices.
                val invoicesList = ArrayList<InvoiceEntity>()
                for (invoice in model.invoices) {
                    if (invoice.expenseId == key) {
                        invoicesList.add(invoice)
                    }
                }
                val category = expense.category
                val invoiceEnabled = isTypeEnabled(model, "EXPENSE", "invoices", category)
                // extra holds onNavigate; it is handed to the invoice header, each invoice row and
                // the gallery.
                val toggle = extra as (String) -> Unit
                // The invoice block shows when the type allows invoices or some are already linked.
                if (invoiceEnabled || !invoicesList.isEmpty()) {
                    scope.item { ExpenseInvoicesHeader(model, expense, invoicesList, editable, toggle, key, valueState) }
                    // Only reachable when the type allows invoices, since otherwise an empty list
                    // hides the whole block.
                    if (invoicesList.isEmpty()) {
                        scope.item { EmptyInvoicesNotice() }
                    }
                    // Rows are keyed by invoice id, so ids must be unique here because Compose
                    // lazy lists reject duplicate keys.
                    scope.items(invoicesList, key = { invoice -> invoice.id }) { invoice ->
                        InvoiceListItem(invoice, toggle)
                    }
                }
                val attachmentEnabled = isTypeEnabled(model, "EXPENSE", "attachments", category)
                val attachments = model.attachments
                // Same rule for attachments: allowed by the type or already present for this expense.
                if (attachmentEnabled || attachments.any { attachment -> attachment.expenseId == key }) {
                    // fallback holds the launcher from the kind 1 constructor.
                    val launcher = fallback as c.h
                    scope.item { ExpenseAttachmentsHeader(model, expense, editable, launcher) }
                    // As with invoices, the empty notice can only appear when the type allows
                    // attachments.
                    if (attachments.none { attachment -> attachment.expenseId == key }) {
                        scope.item { EmptyAttachmentsNotice() }
                    }
                    val matchingAttachments = attachments.filter { attachment -> attachment.expenseId == key }
                    scope.items(matchingAttachments, key = { attachment -> attachment.id }) { attachment ->
                        AttachmentListItem(attachment, controller)
                    }
                }
                // The gallery does not depend on type flags; it shows whenever the list passed in
                // has entries.
                if (!gallery.isEmpty()) {
                    scope.item { ExpenseGallerySection(gallery, toggle) }
                }
                // The read-only notice, when added, is the last item of the expense screen.
                if (!editable) {
                    scope.item { ReadOnlyNotice() }
                }
            }
            else -> {
                val invoice = item as InvoiceEntity
                scope.item { InvoiceHeaderSection(model, invoice) }
                scope.item { InvoiceSummarySection(invoice) }
                scope.item { InvoicePartiesSection(invoice) }
                scope.item { InvoiceAmountSection(invoice) }

                // Malformed details fall back to an empty object.
                val parsedResult: Result<JSONObject> = runCatching { JSONObject(invoice.detailsJson) }
                // Any parse failure yields an empty object, which has length 0, so the details
                // section is then skipped, as it is for a valid but empty "{}".
                val detailsJson = parsedResult.getOrNull() ?: JSONObject()
                if (detailsJson.length() > 0) {
                    scope.item { InvoiceDetailsSection(detailsJson) }
                }
                // The source section appears only for a non-blank sourceUri and gets the view
                // model as well as the invoice.
                if (!invoice.sourceUri.isBlank()) {
                    scope.item { InvoiceSourceSection(controller, invoice) }
                }
                // payload holds onNavigate here; it feeds both the actions section and the linked
                // expense section.
                val onNavigate = payload as (String) -> Unit
                // For an invoice this slot holds locked, so actions are added only while it is
                // false. The unlink section below follows the same rule.
                if (!editable) {
                    val actionState = extra as MutableState<String?>
                    scope.item { InvoiceActionsSection(onNavigate, key, valueState, actionState) }
                }
                // An invoice with an expenseId shows its linked expense; the unlink section
                // additionally needs the invoice not to be locked.
                if (invoice.expenseId != null) {
                    scope.item { LinkedExpenseSection(onNavigate, invoice) }
                    if (!editable) {
                        val linkState = fallback as MutableState<String?>
                        scope.item { UnlinkExpenseSection(linkState) }
                    }
                }
            }
        }
    }
}
