/*
 * Acts as one function object whose behaviour is chosen by caseIndex. Some cases build entities or
 * validation issues from a JSONObject, and some read an id, name, message or title. Others format
 * a byte as hex or set a content description on a semantics receiver. Each case casts its argument
 * to the type it expects, so passing the wrong type throws ClassCastException.
 */
package app.expense.sync

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.expense.ApplicationEntity
import app.expense.ApprovalEntity
import app.expense.AttachmentEntity
import app.expense.AuditLogEntity
import app.expense.BusinessRuleEntity
import app.expense.ClaimEntity
import app.expense.ExpenseEntity
import app.expense.InvoiceEntity
import app.expense2.ValidationIssue
import org.json.JSONObject

class QrScanner(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Label returned by cases 10 and 14 when the string is not CLAIM.
        val s = "申请"
        return when (caseIndex) {
            0 -> {
                // getString and getLong throw JSONException when a key is missing, so all seven
                // attachment fields are required.
                val json = p1 as JSONObject
                AttachmentEntity(
                    json.getString("id"),
                    json.getString("expenseId"),
                    json.getString("name"),
                    json.getString("uri"),
                    json.getString("mimeType"),
                    json.getLong("sizeBytes"),
                    json.getString("sha256"),
                )
            }
            1 -> {
                val json = p1 as JSONObject
                // Only comment is optional here; it becomes an empty string when absent.
                ApprovalEntity(
                    json.getLong("createdAt"),
                    json.getString("id"),
                    json.getString("claimId"),
                    json.getString("action"),
                    json.optString("comment"),
                    json.getString("actorRole"),
                )
            }
            2 -> {
                val json = p1 as JSONObject
                // operationId and summary may be absent; the other five keys are required.
                AuditLogEntity(
                    json.getString("id"),
                    json.optString("operationId"),
                    json.getString("objectType"),
                    json.getString("objectId"),
                    json.getString("action"),
                    json.optString("summary"),
                    json.getLong("createdAt"),
                )
            }
            // Gives two-digit lowercase hex; Java's formatter treats a negative Byte as unsigned,
            // so 10 gives 0a and -1 gives ff.
            3 -> "%02x".format(p1 as Byte)
            4 -> (p1 as ValidationIssue).message
            5 -> {
                val json = p1 as JSONObject
                // A missing blocking flag defaults to true, so such an issue blocks.
                ValidationIssue(
                    json.optString("code"),
                    json.optString("message"),
                    json.optBoolean("blocking", true),
                )
            }
            6 -> (p1 as BusinessRuleEntity).name
            7 -> (p1 as ValidationIssue).message
            8 -> (p1 as ValidationIssue).message
            9 -> "%02x".format(p1 as Byte)
            // Cases 10 and 14 behave the same: CLAIM maps to 报销, and any other string maps to 申请.
            10 -> if ((p1 as String) == "CLAIM") "报销" else s
            11 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = "给小助手发消息"
                Unit
            }
            12 -> (p1 as UiItem).id
            13 -> (p1 as BusinessRuleEntity).id
            14 -> if ((p1 as String) == "CLAIM") "报销" else s
            15 -> (p1 as ExpenseEntity).id
            16 -> (p1 as ExpenseEntity).id
            17 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = "打开办事助手"
                Unit
            }
            18 -> (p1 as ExpenseEntity).id
            19 -> (p1 as ApplicationEntity).id
            20 -> (p1 as ClaimEntity).id
            21 -> (p1 as ExpenseEntity).id
            22 -> (p1 as ClaimEntity).id
            23 -> (p1 as ApplicationEntity).id
            24 -> {
                // Sets a fixed value on a semantics property of the receiver
                k1.s_2.j.a(p1 as SemanticsPropertyReceiver, k1.e_2())
                Unit
            }
            25 -> (p1 as ClaimEntity).id
            26 -> (p1 as InvoiceEntity).id
            27 -> (p1 as InvoiceEntity).id
            // After this case, every other caseIndex, negative ones included, reads a ClaimEntity
            // title.
            28 -> (p1 as AttachmentEntity).id
            else -> (p1 as ClaimEntity).title
        }
    }
}
