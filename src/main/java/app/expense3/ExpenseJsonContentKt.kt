/*
 * Turns an expense or application JSON payload into label/value rows in a fixed order. The nested
 * expense comes first, then top-level request fields and the budget total, then form fields,
 * budget lines and trips decoded from embedded JSON strings, and last the changes object. Nested
 * expense and changes objects are rendered by calling the same function on them, so their keys
 * pass through every section again. Malformed embedded JSON is skipped, and a bad date is replaced
 * with a message, so neither throws.
 */
@file:JvmName("ExpenseJsonContentKt")

package app.expense3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.expense.ui.InfoRow
import app.expense.ui.formatCurrency
import app.expense.ui.formatEpochDateTime
import app.expense2.ExpenseTypes
import org.json.JSONArray
import org.json.JSONObject

/**
 * Renders the fields of a submitted request payload as labelled rows: the expense, the
 * request fields, custom form fields, budget lines, trips and requested changes.
 */
@Composable
fun expenseJsonContent(o: JSONObject) {

    // reimbursement
    val e = o.optJSONObject("expense")

    // The three rows for the nested object come first, and the recursive call then adds any
    // request, form, budget, trip or changes rows it carries.
    if (e != null) {
        InfoRow("费用类型", e.optString("category"))
        InfoRow("商户", e.optString("merchant"))
        InfoRow("金额", formatCurrency(e.optLong("amountCents")))
        expenseJsonContent(e)
    }

    // Applications
    val kPairs = mapOf(
        "reason" to "申请事由",
        "department" to "所属部门",
        "note" to "用途备注",
        "occurredAt" to "发生日期"
    )
    for ((key, label) in kPairs) {
        if (o.has(key)) {
            // getLong throws on a non-numeric value, and runCatching turns that failure, or a
            // formatting failure, into the invalid-date row.
            val value = if (key == "occurredAt") {
                runCatching { formatEpochDateTime(o.getLong(key)) }.getOrElse { "日期格式无效" }
            } else o.optString(key)
            InfoRow(label, value)
        }
    }

    if (o.has("totalCents")) {
        InfoRow("申请预算", formatCurrency(o.optLong("totalCents")))
    }

    // custom form fields
    val fieldsJson = o.optString("fieldsJson").takeIf { it.isNotBlank() }
    if (fieldsJson != null) {
        val fObj = runCatching { JSONObject(fieldsJson) }.getOrNull()
        if (fObj != null) {
            for (key in fObj.keys()) {
                // Searches every field of every expense type and takes the first key match. An
                // unknown key is shown under the raw key.
                val label = ExpenseTypes.expenseTypeList.flatMap { it.fields }.find { it.key == key }?.label ?: key
                val value = fObj.optString(key)
                InfoRow(label, value)
            }
        }
    }

    // 预算明细
    val detailsJson = o.optString("detailsJson").takeIf { it.isNotBlank() }
    if (detailsJson != null) {
        val arr = runCatching { JSONArray(detailsJson) }.getOrNull()
        if (arr != null) {
            for (i in 0 until arr.length()) {
                // A non-object entry is skipped but still uses up its index, so numbering follows
                // array position. For a string followed by an object, the object is numbered 2.
                val item = arr.optJSONObject(i) ?: continue
                InfoRow("预算 ${i + 1} · ${item.optString("category")}", formatCurrency(item.optLong("amountCents")))
                Text(item.optString("note"))
            }
        }
    }

    // 行程
    val tripsJson = o.optString("tripsJson").takeIf { it.isNotBlank() }
    if (tripsJson != null) {
        val arr = runCatching { JSONArray(tripsJson) }.getOrNull()
        if (arr != null) {
            for (i in 0 until arr.length()) {
                val item = arr.optJSONObject(i) ?: continue
                InfoRow("行程 ${i + 1}", "${item.optString("departure")} → ${item.optString("arrival")}")
                InfoRow("时间", "${item.optString("startTime")} 至 ${item.optString("endTime")}")
            }
        }
    }

    // 拟变更内容
    val ch = o.optJSONObject("changes")
    if (ch != null) {
        Text("拟变更以下内容，其余字段保留")
        // The recursive call first renders any changed fields that share keys with the sections
        // above. The rows below then list the edited expense fields, including amountCents, which
        // the top level does not read.
        expenseJsonContent(ch)
        val pairs = mapOf(
            "title" to "标题",
            "merchant" to "商户",
            "category" to "费用类型",
            "purpose" to "事由",
            "payee" to "收款人"
        )
        for ((key, label) in pairs) {
            if (ch.has(key)) {
                val value = ch.optString(key)
                InfoRow(label, value)
            }
        }

        if (ch.has("amountCents")) {
            val value = formatCurrency(ch.optLong("amountCents"))
            InfoRow("金额", value)
        }
    }
}
