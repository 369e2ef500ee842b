/*
 * Changes the company's self-approval policy through runOperation and applies the result to the
 * view state.
 */
package app.expense.sync

import org.json.JSONArray
import org.json.JSONObject

class SelfReviewPolicyJob(private val repository: AssistantViewModel, private val mode: String, private val roles: Set<String>, private val documentTypes: Set<String>, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>? = null) : suspend () -> Unit {
    override suspend fun invoke() = run()

    /**
     * Throws IllegalArgumentException before any request is built unless the cloud session is
     * active and its role is SUPER_ADMIN.
     */
    suspend fun run() {        require(repository._state.value.cloudActive && repository._state.value.cloud?.role == "SUPER_ADMIN") { "只有企业超级管理员可修改企业自批策略" }
        val version = repository.state.value.selfReviewPolicy.version
        // The mode, the roles and the document types are sent with the policy version currently
        // held in state. Each set becomes a JSON array in its iteration order.
        val result = repository.runOperation(
            "setApprovalSelfReviewPolicy",
            JSONObject().put("mode", mode).put("roles", JSONArray(roles.toList())).put("documentTypes", JSONArray(documentTypes.toList())).put("version", version),
            @Suppress("UNCHECKED_CAST") (SuperAdminPolicyContinuation(1, null) as suspend () -> app.expense.ActionResult)
        )
        repository.applyResult(result, null)
    }
}
