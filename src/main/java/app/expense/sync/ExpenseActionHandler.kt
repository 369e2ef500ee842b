/*
 * Turns one assistant-proposed action into a workflow operation and runs it. handle() reads one
 * state snapshot and dispatches on the action kind. For each kind it checks the payload against
 * that snapshot: the target must exist, the version must match, and only listed fields may change.
 * It then passes an operation name, a JSON body and an operation object to runOperation. The
 * result is always applied; on success the remote data is refreshed and a receipt message is
 * added. A failed check throws before runOperation, so nothing is run or applied.
 */
package app.expense.sync

import app.expense.SuccessResult
import app.expense2.ExpenseTypes
import app.json.JsonMapper
import app.receipt.ai.AssistantAction
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * Holds one action and the payload it carries, so each instance serves a single handle() call.
 * Some branches write keys into payload itself, so the caller's JSONObject can differ after the
 * call.
 */
internal class ExpenseActionHandler(
    private val workflow: ClaimViewModel,
    private val action: AssistantAction,
    private val payload: JSONObject
) {
    /**
     * Exceptions from the checks or from JsonMapper are not caught here and reach the caller. Only
     * a value returned by the when expression reaches applyResult.
     */
    suspend fun handle() {
                        // All lookups below use this one snapshot, so existence and version checks
                        // compare against state as it was when handling began.
                        val state = workflow.stateFlow.value
                        // Each branch ends in a runOperation call whose return value becomes
                        // result; branches that fail validation throw instead.
                        val result = when (action.kind) {
                            "CREATE_EXPENSE" -> {
                                // put changes the incoming payload and returns it, so any id or
                                // status the assistant supplied is replaced by a fresh UUID and
                                // AVAILABLE before mapping.
                                val draft = JsonMapper.toExpense(payload.put("id", UUID.randomUUID().toString()).put("status", "AVAILABLE"))
                                // Validation is skipped while cloudActive is true; when local, any
                                // violation blocks creation. The flag is read from stateHolder,
                                // not from the stateFlow snapshot above.
                                if (!workflow.stateHolder.value.cloudActive && ExpenseTypes.validateExpense(draft).isNotEmpty()) {
                                    // All validation messages are joined with a full-width
                                    // semicolon into one exception message.
                                    throw IllegalArgumentException(ExpenseTypes.validateExpense(draft).joinToString("；") { it.message })
                                }
                                workflow.runOperation("createExpense", JsonMapper.expenseToJson(draft), CreateExpenseOperation(workflow, draft))
                            }

                            "UPDATE_EXPENSE" -> {
                                // A missing id makes optString return an empty string, which only
                                // matches an expense whose id is empty.
                                val original = state.expenses.firstOrNull { it.id == payload.optString("id") }
                                    ?: throw IllegalStateException("找不到明确费用")
                                // Optimistic version check: a missing version reads as 0, so a
                                // proposal without one only passes against an expense at version
                                // 0.
                                if (original.version != payload.optLong("version")) throw IllegalArgumentException("费用已变化，请重新生成提案")
                                // getJSONObject throws if changes is absent or not an object.
                                val changes = payload.getJSONObject("changes")
                                // Starting from the full serialized original means fields absent
                                // from changes keep their current values.
                                val updatedFields = JsonMapper.expenseToJson(original)
                                // Every key is checked before any is written, so one disallowed
                                // key rejects the whole change and nothing is half-applied.
                                changes.keys().forEach {
                                    if (it !in setOf(
                                            "category",
                                            "merchant",
                                            "amountCents",
                                            "occurredAt",
                                            "note",
                                            "fieldsJson"
                                        )
                                    ) throw IllegalArgumentException("不支持修改这些费用字段")
                                }
                                // keys() returns a fresh iterator, which is needed because the
                                // check above used up the first one. Each allowed value then
                                // overwrites the original's field as given.
                                changes.keys().forEach { key -> updatedFields.put(key, changes.get(key)) }
                                val draft = JsonMapper.toExpense(updatedFields)
                                workflow.runOperation(
                                    "updateExpense",
                                    updatedFields,
                                    UpdateExpenseOperation(workflow, draft)
                                )
                            }

                            "REMOVE_INVOICE" -> {
                                // Same lookup-then-version pattern as expense updates; a missing
                                // version reads as 0.
                                val invoice = state.invoices.firstOrNull { it.invoiceId == payload.optString("id") }
                                    ?: throw IllegalStateException("找不到明确发票")
                                val version = payload.optLong("version")
                                if (invoice.version != version) throw IllegalArgumentException("发票已变化，请重新生成提案")
                                // Only id and version are sent as the body, not the full invoice.
                                workflow.runOperation(
                                    "removeInvoice",
                                    JSONObject().put("id", invoice.invoiceId).put("version", version),
                                    RemoveInvoiceOperation(workflow, invoice)
                                )
                            }

                            "CREATE_EXPENSE_FROM_INVOICES", "LINK_INVOICES" -> {
                                // Each listed id must exist in the snapshot. The first unknown id
                                // throws, so a partial list is never used.
                                val invoices = JsonMapper.parseList(payload, "invoices") { item ->
                                    state.invoices.firstOrNull { it.invoiceId == item.optString("id") } ?: throw IllegalArgumentException("请明确选择未使用的发票")
                                }
                                // Rejects an empty list and repeated ids. For example, [a, b, a]
                                // gives 2 distinct ids against 3 entries, so it throws.
                                if (invoices.isEmpty() || invoices.map { it.invoiceId }.distinct().size != invoices.size) {
                                    throw IllegalArgumentException("请明确选择未使用的发票")
                                }
                                // Both kinds share the invoice checks above. Only the final
                                // operation differs.
                                if (action.kind == "CREATE_EXPENSE_FROM_INVOICES") {
                                    // The nested expense is copied through its string form, so
                                    // setting a new id does not change the payload. Its status is
                                    // left as given.
                                    val expense = JsonMapper.toExpense(
                                        JSONObject(payload.getJSONObject("expense").toString())
                                            .put("id", UUID.randomUUID().toString())
                                    )
                                    workflow.runOperation(
                                        "createExpenseFromInvoices",
                                        JSONObject().put("expense", JsonMapper.expenseToJson(expense))
                                            .put("invoices", workflow.invoiceIdsJson(invoices)),
                                        CreateExpenseFromInvoicesOperation(workflow, expense, invoices)
                                    )
                                } else {
                                    // getString throws if expenseId is missing. The lookup below
                                    // only confirms the expense exists; its result is not used
                                    // further.
                                    val expenseId = payload.getString("expenseId")
                                    state.expenses.firstOrNull { it.id == expenseId }
                                        ?: throw IllegalArgumentException("目标费用不存在或无权查看")
                                    workflow.runOperation(
                                        "linkInvoices",
                                        JSONObject().put("expenseId", expenseId)
                                            .put("invoices", workflow.invoiceIdsJson(invoices)),
                                        LinkInvoicesOperation(workflow, expenseId, invoices)
                                    )
                                }
                            }

                            "UNLINK_INVOICE" -> {
                                val invoice = state.invoices.firstOrNull { it.invoiceId == payload.optString("id") }
                                    ?: throw IllegalStateException("发票不存在或无权查看")
                                val version = payload.optLong("version")
                                if (invoice.version != version) throw IllegalArgumentException("发票已变化，请重新生成提案")
                                workflow.runOperation(
                                    "unlinkInvoice",
                                    JSONObject().put("id", invoice.invoiceId).put("version", version),
                                    UnlinkInvoiceOperation(workflow, invoice)
                                )
                            }

                            "CREATE_APPLICATION" -> {
                                // Works on a copy of the payload and forces a new id, an empty
                                // number, DRAFT status and version 1, whatever the assistant sent.
                                val draft = JsonMapper.toReport(
                                    JSONObject(payload.toString()).put("id", UUID.randomUUID().toString())
                                        .put("number", "").put("status", "DRAFT").put("version", 1)
                                )
                                workflow.runOperation(
                                    "saveApplication",
                                    JsonMapper.reportToJson(draft),
                                    SaveApplicationOperation(workflow, draft)
                                )
                            }

                            "UPDATE_APPLICATION" -> {
                                val original =
                                    state.applications.firstOrNull { it.applicationId == payload.optString("id") }
                                        ?: throw IllegalStateException("找不到明确申请")
                                // A missing version reads as 0 here as well.
                                if (original.version != payload.optLong("version")) throw IllegalArgumentException("申请已变化，请重新生成提案")
                                val changes = payload.getJSONObject("changes")
                                val fields = JsonMapper.reportToJson(original)
                                // Same validate-all-then-write rule as expense updates, with the
                                // application field list.
                                changes.keys().forEach {
                                    if (it !in setOf(
                                            "title",
                                            "reason",
                                            "department",
                                            "detailsJson",
                                            "tripsJson",
                                            "totalCents",
                                            "fieldsJson"
                                        )
                                    ) throw IllegalArgumentException("不支持修改这些申请字段")
                                }
                                changes.keys().forEach { fields.put(it, changes.get(it)) }
                                // number, status and applicant are reset from the original after
                                // the changes are merged, so the saved report always carries the
                                // stored values for them.
                                val updated = JsonMapper.toReport(
                                    fields.put("number", original.number).put("status", original.status)
                                        .put("applicant", original.applicant)
                                )
                                workflow.runOperation(
                                    "saveApplication",
                                    JsonMapper.reportToJson(updated),
                                    SaveUpdatedApplicationOperation(workflow, updated)
                                )
                            }

                            "CREATE_CLAIM" -> {
                                // Reads expenseIds into a list. getJSONArray throws if the array
                                // is missing.
                                val ids = List(payload.getJSONArray("expenseIds").length()) { index ->
                                    payload.getJSONArray("expenseIds").getString(index)
                                }
                                // Every id must name an AVAILABLE expense in the snapshot. For
                                // example, ids [e1, e2] with e2 not AVAILABLE makes none() true
                                // for e2, so the whole claim is refused. An empty list is refused
                                // too.
                                if (ids.isEmpty() || ids.any { id ->
                                        state.expenses.none { it.id == id && it.status == "AVAILABLE" }
                                    }) throw IllegalArgumentException("费用状态已变化，请重新生成提案")
                                // The raw payload is both the request body and the data given to
                                // the operation.
                                workflow.runOperation(
                                    "createClaim",
                                    payload,
                                    CreateClaimOperation(workflow, ids, payload)
                                )
                            }

                            "UPDATE_CLAIM" -> {
                                val original =
                                    state.claims.firstOrNull { it.claimId == payload.optString("id") }
                                        ?: throw IllegalStateException("找不到明确报销单")
                                if (original.version != payload.optLong("version")) throw IllegalArgumentException("报销单已变化，请重新生成提案")
                                val changes = payload.getJSONObject("changes")
                                // The whole claim change is refused if any key is outside this
                                // list.
                                changes.keys().forEach {
                                    if (it !in setOf(
                                            "title",
                                            "purpose",
                                            "payee",
                                            "applicationId",
                                            "expenseIds",
                                            "fieldsJson"
                                        )
                                    ) throw IllegalArgumentException("不支持修改这些报销字段")
                                }
                                // If changes carries expenseIds, that list replaces the claim's
                                // items. If not, the claim's current items from the snapshot are
                                // kept. For example, a title-only change resubmits the existing
                                // expense ids.
                                val expenseIds = changes.optJSONArray("expenseIds")?.let { ids ->
                                    List(ids.length()) { ids.getString(it) }
                                } ?: state.claimItems.filter { it.claimId == original.claimId }
                                    .map { it.expenseId }
                                // copy keeps the original's version and other fields. optString
                                // with a fallback keeps the original value when a key is absent.
                                val updated = original.copy(
                                    claimTitle = changes.optString("title", original.claimTitle),
                                    purpose = changes.optString("purpose", original.purpose),
                                    payee = changes.optString("payee", original.payee),
                                    applicationId = if (changes.has("applicationId")) changes.optString(
                                        "applicationId"
                                    ).takeIf { it.isNotBlank() && it != "null" } else original.applicationId,
                                    fieldsJson = changes.optString("fieldsJson", original.fieldsJson)
                                )
                                // The body is rebuilt from updated rather than from changes, so it
                                // always carries every editable field and the expected version.
                                workflow.runOperation(
                                    "updateClaim",
                                    JSONObject().put("fieldsJson", updated.fieldsJson)
                                        .put("id", updated.claimId).put("title", updated.claimTitle)
                                        .put("applicationId", updated.applicationId ?: JSONObject.NULL)
                                        .put("purpose", updated.purpose).put("payee", updated.payee)
                                        .put("version", updated.version)
                                        .put("expenseIds", JSONArray(expenseIds)),
                                    UpdateClaimOperation(workflow, updated, expenseIds)
                                )
                            }

                            "DELETE_RULE" -> {
                                // Rule deletion and toggling use the same lookup and version
                                // check, and send only id and version.
                                val rule = state.rules.firstOrNull { it.id == payload.optString("id") }
                                    ?: throw IllegalStateException("找不到明确规则")
                                val version = payload.optLong("version")
                                if (rule.version != version) throw IllegalArgumentException("规则已变化，请重新生成提案")
                                workflow.runOperation(
                                    "deleteRule",
                                    JSONObject().put("id", rule.id).put("version", version),
                                    DeleteRuleOperation(workflow, rule)
                                )
                            }

                            "TOGGLE_RULE" -> {
                                val rule = state.rules.firstOrNull { it.id == payload.optString("id") }
                                    ?: throw IllegalStateException("找不到明确规则")
                                val version = payload.optLong("version")
                                if (rule.version != version) throw IllegalArgumentException("规则已变化，请重新生成提案")
                                workflow.runOperation(
                                    "toggleRule",
                                    JSONObject().put("id", rule.id).put("version", version),
                                    ToggleRuleOperation(workflow, rule)
                                )
                            }

                            else -> {
                                // Remaining kinds are status transitions such as SUBMIT_CLAIM or APPROVE_APPLICATION
                                val target = mapOf(
                                    "SUBMIT" to "SUBMITTED",
                                    "APPROVE" to "APPROVED",
                                    "REJECT" to "REJECTED",
                                    "RETURN" to "RETURNED",
                                    "WITHDRAW" to "DRAFT",
                                    "PAY" to "PAID"
                                )[action.kind.substringBefore('_')]
                                    ?: throw IllegalStateException("不支持此动作")
                                // Kinds ending in _CLAIM act on claims. Every other kind with a
                                // known prefix is treated as an application transition. For
                                // example, APPROVE_APPLICATION takes the prefix APPROVE and the
                                // target APPROVED, and WITHDRAW_CLAIM takes the target DRAFT.
                                if (action.kind.endsWith("_CLAIM")) {
                                    val claim =
                                        state.claims.firstOrNull { it.claimId == payload.optString("id") }
                                            ?: throw IllegalStateException("找不到明确的报销单，请重新指定")
                                    // A missing version reads as 0, so it only matches a claim at
                                    // version 0.
                                    if (payload.optLong("version") != claim.version) throw IllegalArgumentException(
                                        "单据已变化，请重新确认"
                                    )
                                    // Adding target changes the payload itself, so the operation
                                    // receives the same payload with target already set.
                                    workflow.runOperation(
                                        "transitionClaim",
                                        payload.put("target", target),
                                        TransitionClaimOperation(workflow, claim, target, payload)
                                    )
                                } else {
                                    // The kind prefix was already checked by the map above, so
                                    // only the id and version are checked here.
                                    val application =
                                        state.applications.firstOrNull { it.applicationId == payload.optString("id") }
                                            ?: throw IllegalStateException("找不到明确的申请单")
                                    if (payload.optLong("version") != application.version) throw IllegalArgumentException(
                                        "申请已变化，请重新确认"
                                    )
                                    workflow.runOperation(
                                        "transitionApplication",
                                        payload.put("target", target),
                                        TransitionApplicationOperation(workflow, application, target, payload)
                                    )
                                }
                            }
                        }
                        // Applied whatever kind of result runOperation returned.
                        workflow.applyResult(result)
                        // Only a SuccessResult triggers a remote refresh and a receipt message.
                        // Other results are only applied.
                        if (result is SuccessResult) {
                            workflow.refreshRemote("CONFIRMED")
                            // The receipt joins the result message and the affected object id into
                            // one assistant message.
                            workflow.appendMessage("ASSISTANT", "${result.message}。对象：${result.id}", "业务执行回执")
                        }
    }
}
