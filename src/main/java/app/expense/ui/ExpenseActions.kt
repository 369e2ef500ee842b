/*
 * Runs one of nine click actions chosen by kind, using three untyped slots whose meaning changes
 * per kind and which invoke casts back to concrete types. Most kinds call a lambda or view model
 * held in primary with values read from the other slots when invoked.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.expense.ExpenseEntity
import app.expense.sync.AssistantViewModel
import app.invoice.InvoiceQrLink
import org.json.JSONObject

// kind selects the action; kind 6 returns the merchant state, all others return Unit.
class ExpenseActions(
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val kind: Int
) : () -> Any? {

    /**
     * Takes the second and third arguments in swapped order, so the second lands in tertiary and
     * the third in secondary; reversed is not stored.
     */
    constructor(primary: Any?, tertiary: Any?, secondary: Any?, kind: Int, reversed: Boolean) :
        this(primary, secondary, tertiary, kind)

    /**
     * Camera action: controller goes to primary, launchCamera to secondary and the dialog state to
     * tertiary, with kind fixed at 7.
     */
    constructor(cameraDialogState: MutableState<Boolean>, launchCamera: (Any?) -> Unit, controller: AssistantViewModel) :
        this(controller, launchCamera, cameraDialogState, 7)

    /**
     * State values are read on each call, not captured at construction, so the text current at
     * click time is used.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val text = (tertiary as MutableState<String>).value
                val vm = primary as AssistantViewModel
                val configKey = secondary as String
                vm.runWithProgress({ vm.analyzeEnterpriseConfig(configKey, text) }, "正在分析企业配置")
            }
            1 -> {
                val text = (tertiary as MutableState<String>).value
                val category = secondary as String
                val request = ExpenseRequest(category = category, keyword = text)
                (primary as (String, ExpenseRequest) -> Unit)("expenses", request)
            }
            2 -> {
                val first = (tertiary as MutableState<String>).value
                val second = (secondary as MutableState<String>).value
                (primary as (String, String) -> Unit)(first, second)
            }
            3 -> {
                val request = ExpenseRequest()
                (primary as (ExpenseRequest) -> Unit)(request)
                (tertiary as (String) -> Unit)(secondary as String)
            }
            4 -> {
                val request = tertiary as ExpenseRequest
                val current = request.status
                val selected = secondary as String
                // Selecting the active status again clears it.
                val updated = request.copy(status = if (current == selected) null else selected)
                (primary as (ExpenseRequest) -> Unit)(updated)
            }
            5 -> {
                setFlag(tertiary as MutableState<Boolean>, false)
                // The cast binds before the concatenation, so secondary "42" gives the route
                // "new_invoice/42".
                val route = "new_invoice/" + secondary as String
                (primary as (String) -> Unit)(route)
            }
            6 -> {
                val expense = tertiary as ExpenseEntity?
                val merchant = expense?.merchant ?: secondary as String
                // A merchant key in the JSON wins; otherwise the expense merchant is used, or
                // secondary if there is no expense or merchant. Example: no merchant key, no
                // expense, secondary "Cafe" gives a state holding "Cafe".
                return mutableStateOf((primary as JSONObject).optString("merchant", merchant))
            }
            7 -> {
                val launch = secondary as (Any?) -> Unit
                val vm = primary as AssistantViewModel
                (tertiary as MutableState<Boolean>).value = false
                // The dialog flag is cleared first so the dialog closes even if creating the
                // capture URI or launching fails; any such exception becomes an error message
                // instead of propagating.
                runCatching { launch(vm.imageStore.createCaptureUri()) }.onFailure {
                    vm.setErrorMessage("无法打开相机，请改用上传入口")
                }
            }
            8 -> {
                val invoices = tertiary as ArrayList<*>
                // A null claimId builds an expense route from the invoices alone; otherwise the
                // claim id is inserted, e.g. "c1" gives "claim_expense_from_invoices/c1/" followed
                // by the comma-joined items.
                val claimId = secondary as String?
                val route = if (claimId == null) {
                    "expense_from_invoices/" + invoices.joinToString(",", transform = ExpenseActionsLambda(1))
                } else {
                    "claim_expense_from_invoices/" + claimId + "/" + invoices.joinToString(",", transform = ExpenseActionsLambda(2))
                }
                (primary as (String) -> Unit)(route)
            }
            else -> {
                ScanHelper.setVisible(tertiary as MutableState<Boolean>, false)
                (primary as QrScanner).handle(secondary as InvoiceQrLink)
            }
        }
        return Unit
    }
}
