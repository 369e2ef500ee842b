/*
 * Builds ActionItem references from action JSON and maps object types to display labels. Both add
 * methods append to a list the caller owns and drop blank ids, while the three sets group action
 * kinds for callers to check membership against.
 */
package app.receipt.ai

import app.receipt.model.ActionItem
import org.json.JSONObject

object ActionUtils {
    val unreferencedActions = setOf("OPEN", "CREATE_EXPENSE", "CREATE_APPLICATION", "REPLY", "ANALYZE")
    val applicationActions = setOf(
        "UPDATE_APPLICATION",
        "SUBMIT_APPLICATION",
        "APPROVE_APPLICATION",
        "REJECT_APPLICATION",
        "RETURN_APPLICATION"
    )

    val claimActions = setOf(
        "UPDATE_CLAIM",
        "SUBMIT_CLAIM",
        "APPROVE_CLAIM",
        "REJECT_CLAIM",
        "RETURN_CLAIM",
        "WITHDRAW_CLAIM",
        "PAY_CLAIM"
    )

    /**
     * A missing invoices array leaves output unchanged, and non-object entries are skipped.
     */
    fun addInvoiceReferences(root: JSONObject, output: ArrayList<ActionItem>) {
        val invoices = root.optJSONArray("invoices") ?: return
        for (index in 0 until invoices.length()) {
            val item = invoices.optJSONObject(index) ?: continue
            if (item.optString("id").isNotBlank()) {
                output += ActionItem(
                    type = "invoice",
                    id = item.optString("id"),
                    version = item.optInt("version", -1).takeIf { it >= 0 }
                )
            }
        }
    }

    fun addReference(output: ArrayList<ActionItem>, type: String, id: String, version: Int?) {
        // Blank ids are dropped silently, as in addInvoiceReferences.
        if (id.isNotBlank()) output += ActionItem(type, id, version)
    }

    /**
     * Any type not listed falls back to a generic label.
     */
    fun kindLabel(type: String): String = when (type) {
        "expense" -> "费用"
        "application" -> "申请单"
        "claim" -> "报销单"
        "rule" -> "规则"
        "invoice" -> "发票"
        else -> "业务对象"
    }
}
