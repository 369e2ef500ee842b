/*
 * Turns a model reply into an AssistantAction by stripping a markdown code fence, parsing the JSON
 * and then validating it. It checks the top-level keys, checks the kind against allowedActions
 * and, for OPEN only, checks the payload route against allowedRoutes. Malformed JSON raises
 * JSONException, and a failed check raises IllegalArgumentException.
 */
package app.receipt.ai

import org.json.JSONException
import org.json.JSONObject

object ActionParser {
    val allowedActions = setOf(
        "CREATE_EXPENSE_FROM_INVOICES",
        "LINK_INVOICES",
        "UNLINK_INVOICE",
        "DELETE_RULE",
        "UPDATE_EXPENSE",
        "UPDATE_CLAIM",
        "UPDATE_APPLICATION",
        "OPEN_DETAIL",
        "REMOVE_INVOICE",
        "TOGGLE_RULE",
        "CREATE_EXPENSE",
        "CREATE_APPLICATION",
        "CREATE_CLAIM",
        "SUBMIT_CLAIM",
        "APPROVE_CLAIM",
        "REJECT_CLAIM",
        "RETURN_CLAIM",
        "WITHDRAW_CLAIM",
        "PAY_CLAIM",
        "SUBMIT_APPLICATION",
        "APPROVE_APPLICATION",
        "REJECT_APPLICATION",
        "RETURN_APPLICATION",
        "OPEN",
        "ANALYZE",
        "PROPOSE_RULE",
        "REPLY"
    )

    val allowedRoutes = setOf(
        "invoice_pool",
        "scan_invoice",
        "home",
        "expenses",
        "claims",
        "applications",
        "approvals",
        "finance",
        "rules",
        "settings",
        "new_expense",
        "new_application",
        "new_claim",
        "upload_invoice",
        "camera_invoice",
        "analysis"
    )

    @Throws(JSONException::class)
    fun parseAction(raw: String): AssistantAction {
        // Only a leading ```json or ``` and a trailing ``` are removed, so "```json\n{...}\n```"
        // becomes "{...}", while any text outside the fence stays and makes parsing fail.
        val json = raw
            .trim()
            .removePrefix("```json")
            .removePrefix("```")
            .removeSuffix("```")
            .trim()
        val root = JSONObject(json)
        // Reject actions that carry unknown keys.
        val allowedKeys = setOf("kind", "title", "payload", "explanation")
        for (key in root.keys()) {
            if (key !in allowedKeys) {
                throw IllegalArgumentException("模型返回了未支持的动作字段")
            }
        }
        // getString throws JSONException when kind is absent, so a reply without a kind never
        // reaches the allow-list check.
        val kind = root.getString("kind")
        if (kind !in allowedActions) {
            throw IllegalArgumentException("模型建议的操作尚不支持")
        }
        // A missing or non-object payload becomes an empty object, so an OPEN action without a
        // payload gets an empty route and is rejected below.
        val payload = root.optJSONObject("payload") ?: JSONObject()
        if (kind == "OPEN") {
            val route = payload.optString("route")
            if (route !in allowedRoutes) {
                throw IllegalArgumentException("不存在此页面入口")
            }
        }
        // Title and explanation are cut to 100 and 4000 characters, and absent ones become empty
        // strings.
        return AssistantAction(
            kind = kind,
            title = root.optString("title").take(100),
            payload = payload,
            explanation = root.optString("explanation").take(4000)
        )
    }
}
