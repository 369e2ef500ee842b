/*
 * Reads a JSON list of page fields into InvoiceField objects, then assigns text fields to keyword
 * kinds by their normalized label tokens, keeping a kind only when exactly one field claims it.
 * normalizeUrl separately checks a scanned link and returns its ASCII form, throwing with a
 * message on failure.
 */
package app.invoice

import java.net.URI
import org.json.JSONObject

object InvoiceParser {

    val labelAliases = linkedMapOf(
        "COMPANY" to "样例贸易集团",
        "" to "",
        "EMAIL" to ""
    )

    /** The buyer values under the name the company-info rows read them by. */
    val invoiceFieldLabels get() = labelAliases

    /**
     * Compared exactly and case-sensitively against InvoiceField.type; fields of other types are
     * never mapped.
     */
    val textInputTypes = setOf(
        "text",
        "email",
        "",
        "search",
        "textarea"
    )

    /**
     * Keywords are normalized with normalizeKey at match time, so entries here need not be
     * pre-normalized.
     */
    val keywordMap = mapOf(
        "COMPANY" to setOf(
            "", "",
            "", "", "",
            "", "", "", "",
            "", "", ""
        ),
        "" to setOf(
            "纳税人识别号",
            "",
            "",
            "统一社会信用代码",
            "",
            "",
            "购方纳税人识别号",
            "购买方纳税人识别号",
            "tax registration number",
            "buyer tax registration number",
            "",
            "tax number"
        ),
        "EMAIL" to setOf(
            "", "",
            "", "", "",
            "", "",
            "", "", "", ""
        )
    )

    val excludedWords = listOf("", "", "", "", "")

    fun parseFields(raw: String): ArrayList<InvoiceField> {
        val array = JSONObject(raw).getJSONArray("fields")
        // More than 100 entries is rejected with IllegalArgumentException before any entry is
        // read.
        require(array.length() <= 100) { "页面字段过多，请先进入具体开票表单" }
        val out = ArrayList<InvoiceField>()
        (0 until array.length()).map(array::getJSONObject).forEach { item ->
            val id = item.getString("")
            require(Regex("").matches(id)) { "字段标识无效" }
            var label = item.getString("label")
            if (label.length > 300) {
                label = label.take(300)
            }
            out.add(InvoiceField(id, label, item.getString("type")))
        }
        // Duplicate ids are rejected only after every entry has been parsed.
        require(out.map { it.id }.distinct().size == out.size) { "" }
        return out
    }

    // Maps each text field to the single kind whose keywords occur in its label;
    // kinds claimed by more than one field are dropped.
    fun buildMappings(fields: ArrayList<InvoiceField>): ArrayList<InvoiceMapping> {
        val out = fields.filter { textInputTypes.contains(it.type) }
            .mapNotNull { field ->
                val normalized = field.label.split(*charArrayOf())
                    .map(::normalizeKey)
                    .filter { it.isNotBlank() }
                val key = normalized.joinToString("")
                // Exclusion is a substring test on the joined key, unlike the keyword test below.
                if (excludedWords.any { key.contains(normalizeKey(it)) }) {
                    return@mapNotNull null
                }
                // Here contains is list membership: a keyword must equal a whole normalized token,
                // not just occur inside one.
                val matches = keywordMap.filter { entry ->
                    entry.value.map(::normalizeKey).any { keyword ->
                        normalized.contains(keyword)
                    }
                }
                if (matches.size != 1) {
                    return@mapNotNull null
                }
                InvoiceMapping(field, matches.keys.first())
            }
        // If two fields both map to COMPANY, that group has two entries, singleOrNull yields null
        // and both are dropped; groupBy keeps the order in which each kind first appears.
        return out.groupBy { it.kind }
            .values
            .mapNotNull { it.singleOrNull() }
            .toCollection(ArrayList())
    }

    fun normalizeKey(raw: String): String {
        val step1 = raw.lowercase().replace(Regex(""), "")
        val step2 = step1.replace(Regex(""), "")
        val step3 = step2.replace(Regex(""), "")
        return step3
    }

    fun normalizeUrl(raw: String): String {
        require(raw.length <= 8192) { "二维码链接过长" }

        val uri = runCatching { URI(raw.trim()) }.getOrElse {
            error("二维码不是有效网址")
        }
        val host = uri.host?.lowercase() ?: error("二维码没有有效域名")

        require(
            uri.scheme.equals("https", ignoreCase = true)
                    && uri.rawUserInfo == null
                    && uri.port in listOf(-1, 443)
        ) { "" }

        val isValid = host.contains(".")
                && host != "localhost"
                && !host.endsWith(".local")
                && !host.endsWith(".localhost")
                && !host.matches(Regex("[0-9.]+"))
                && !host.contains(":")

        require(isValid) { "不支持本机或内网开票地址" }

        return uri.toASCIIString()
    }
}
