/*
 * Renders extra invoice details from a JSONObject in Compose: caseIndex 0 emits the body, and any
 * other value wraps a new caseIndex-0 instance in a ComposeRuntimeHelper.Panel. The body first
 * shows top-level fields from a fixed key-to-label map. It then walks the invoice_items and
 * transports arrays, giving each element a numbered heading followed by its own matching fields.
 * Each R call on the composer is paired with a p(false) on every path, including when a key or
 * array is missing.
 */
package app.expense.ui

import org.json.JSONObject
import s0.*
import p0.*

class InvoiceDetailLambda(
    val invoiceJson: JSONObject,
    val caseIndex: Int,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val `$composer` = p2 as s0.o_2
                val `$changed` = (p3 as Number).toInt()

                // Drawing is skipped only when bits 0x11 of $changed equal 16 and $composer.y() is
                // true; for example, $changed 16 with y() true goes to M(), while $changed 0
                // always draws.
                if ((`$changed` and 0x11) != 16 || !`$composer`.y()) {
                    // 票面关键字段：仅显示 JSON 中存在的字段
                    val fields = mapOf(
                        "seller_tax_no" to "销方税号",
                        "remark" to "备注",
                        "pre_tax_amount" to "不含税金额",
                        "tax_rate" to "税率",
                        "seller_address_phone" to "销方地址电话",
                        "buyer_address_phone" to "购方地址电话",
                    )
                    `$composer`.R(924563258)
                    // mapOf keeps insertion order, so rows appear in the order listed above
                    // whatever the key order in the JSON.
                    for (entry in fields) {
                        val key = entry.key
                        val label = entry.value
                        `$composer`.R(924563908)
                        // has() is checked first so a missing key produces no row at all, rather
                        // than an empty value from optString.
                        if (invoiceJson.has(key)) {
                            ComposeRuntimeHelper.InfoRow(label, invoiceJson.optString(key), `$composer`, 0)
                        }
                        `$composer`.p(false)
                    }
                    `$composer`.p(false)
                    // 商品与行程明细，每条带序号标题
                    val listsJson = listOf("invoice_items", "transports")
                    for (array in listsJson) {
                        // optJSONArray yields null when the key is absent or is not an array, and
                        // that list is then skipped.
                        val arr = invoiceJson.optJSONArray(array)
                        `$composer`.R(924568843)
                        if (arr != null) {
                            for (index in 0 until arr.length()) {
                                // getJSONObject throws JSONException if an element is not an
                                // object, so a non-object element ends this invoke with an
                                // exception.
                                val obj = arr.getJSONObject(index)
                                // The heading uses the one-based index, so the first element of a
                                // list is titled with 1 after the section word.
                                val sectionTitle = if (array == "invoice_items") "商品" else "行程"
                                p0.x2.b(
                                    "$sectionTitle ${index + 1}",
                                    null,
                                    0L,
                                    0L,
                                    null,
                                    null,
                                    null,
                                    0L,
                                    null,
                                    null,
                                    0L,
                                    0,
                                    false,
                                    0,
                                    0,
                                    null,
                                    (`$composer`.k(p0.A2_2.a) as p0.z2_2).i,
                                    `$composer`,
                                    0,
                                    0,
                                    65534,
                                )
                                // One shared key map covers both goods and trip entries; each
                                // object shows only the keys it actually carries, so an item never
                                // lists departure or train_number unless they are present.
                                val fieldsJson = mapOf(
                                    "item_name" to "名称",
                                    "quantity" to "数量",
                                    "unit_price" to "单价",
                                    "amount" to "金额",
                                    "tax_amount" to "税额",
                                    "departure" to "出发",
                                    "arrival" to "到达",
                                    "date" to "日期",
                                    "seat_type" to "席别",
                                    "train_number" to "车次",
                                    "flight_number" to "航班",
                                )
                                `$composer`.R(924581862)
                                for (entry in fieldsJson) {
                                    val key = entry.key
                                    val label = entry.value
                                    `$composer`.R(924582326)
                                    if (obj.has(key)) {
                                        ComposeRuntimeHelper.InfoRow(label, obj.optString(key), `$composer`, 0)
                                    }
                                    `$composer`.p(false)
                                }
                                `$composer`.p(false)
                            }
                        }
                        `$composer`.p(false)
                    }
                } else {
                    `$composer`.M()
                }
                return Unit
            }
            else -> {
                val `$composer` = p2 as s0.o_2
                val `$changed` = (p3 as Number).toInt()

                // This inverts the skip test of case 0 and passes a fresh caseIndex-0 instance,
                // with the same invoiceJson, as the panel content, so the body is only reached
                // through the panel.
                if ((`$changed` and 0x11) == 16 && `$composer`.y()) {
                    `$composer`.M()
                } else {
                    ComposeRuntimeHelper.Panel(
                        "票面其他明细",
                        A0.i_2.b(-1824818698, InvoiceDetailLambda(invoiceJson, 0), `$composer`),
                        `$composer`,
                        54,
                        0,
                    )
                }
                return Unit
            }
        }
    }
}
