/*
 * Builds, once, the expense category schema and the rule vocabulary from two embedded JSON
 * literals, then turns them into typed lookups. The `init` block must run first: `schema` and
 * `ruleConfig` are assigned there, and the property initializers below it read them in textual
 * order. `categories` holds each category with its ordered field definitions. The legacy sets and
 * the alias map support `normalizeFieldAliases`, which copies values from older field keys onto
 * the current keys in a stored record. The rule sets (`numericFields`, `operators`, `severities`)
 * are parsed from `ruleConfig` and exposed unchanged.
 */
package app.expense.config

import org.json.JSONArray
import org.json.JSONObject

object ExpenseConfig {

    /**
     * Read from the parsed schema, so it tracks the `version` inside the literal rather than being
     * declared separately.
     */
    val version: Int
    val schema: JSONObject
    val ruleConfig: JSONObject

    init {
        schema = JSONObject(
            """
            {
              "version": 1,
              "valueTypes": ["Text", "Integer", "Decimal", "Date", "Enum"],
              "categories": [
                {
                  "name": "机票",
                  "description": "航空出行",
                  "fields": [
                    {"key": "consumeLocation", "label": "消费城市", "type": "Text", "required": true},
                    {"key": "airlineCompany", "label": "航空公司", "type": "Text", "required": true},
                    {"key": "airClass", "label": "舱位级别", "type": "Enum", "required": true, "options": ["头等舱", "商务舱", "经济舱"]}
                  ]
                },
                {
                  "name": "火车",
                  "description": "铁路出行",
                  "fields": [
                    {"key": "consumeLocation", "label": "消费城市", "type": "Text", "required": true},
                    {"key": "trainSeat", "label": "座位类型", "type": "Enum", "required": true, "options": ["商务座", "特等座", "一等座", "二等座", "软卧", "高级软卧", "硬卧", "软座", "硬座", "无座"]}
                  ]
                },
                {
                  "name": "住宿",
                  "description": "住宿支出",
                  "fields": [
                    {"key": "consumeLocation", "label": "消费城市", "type": "Text", "required": true},
                    {"key": "stayStartDate", "label": "入住日期", "type": "Date", "required": true},
                    {"key": "stayEndDate", "label": "离店日期", "type": "Date", "required": true},
                    {"key": "hotel", "label": "酒店名称", "type": "Text", "required": true},
                    {"key": "containBreakfast", "label": "是否含早", "type": "Enum", "required": false, "options": ["是", "否", "未知"]}
                  ]
                },
                {
                  "name": "市内交通",
                  "description": "市内出行",
                  "fields": [
                    {"key": "consumeLocation", "label": "消费城市", "type": "Text", "required": true}
                  ]
                },
                {
                  "name": "餐饮",
                  "description": "餐饮支出",
                  "fields": [
                    {"key": "consumeLocation", "label": "消费城市", "type": "Text", "required": true},
                    {"key": "headcount", "label": "总人数", "type": "Integer", "required": true}
                  ]
                },
                {
                  "name": "业务招待",
                  "description": "业务招待",
                  "fields": [
                    {"key": "consumeLocation", "label": "消费城市", "type": "Text", "required": true},
                    {"key": "headcount", "label": "总人数", "type": "Integer", "required": true}
                  ]
                },
                {
                  "name": "办公采购",
                  "description": "办公或采购",
                  "fields": [
                    {"key": "consumeLocation", "label": "消费城市", "type": "Text", "required": false}
                  ]
                },
                {
                  "name": "通讯网络",
                  "description": "通讯及网络",
                  "fields": [
                    {"key": "consumeLocation", "label": "消费城市", "type": "Text", "required": false}
                  ]
                },
                {
                  "name": "培训会议",
                  "description": "培训或会议",
                  "fields": [
                    {"key": "consumeLocation", "label": "消费城市", "type": "Text", "required": true},
                    {"key": "headcount", "label": "总人数", "type": "Integer", "required": true}
                  ]
                },
                {
                  "name": "自驾差旅",
                  "description": "私车公用",
                  "fields": [
                    {"key": "consumeLocation", "label": "消费城市", "type": "Text", "required": true},
                    {"key": "carAllowanceDistance", "label": "公里数", "type": "Decimal", "required": true},
                    {"key": "carAllowanceUnitPrice", "label": "补贴系数", "type": "Decimal", "required": true}
                  ]
                },
                {
                  "name": "其他费用",
                  "description": "无法归入已有类别的合规支出",
                  "fields": [
                    {"key": "otherDescription", "label": "费用说明", "type": "Text", "required": true}
                  ]
                }
              ],
              "legacyCategories": ["轮船", "长途汽车", "交通", "办公", "招待", "其他"],
              "legacyFieldAliases": {
                "people": "headcount",
                "kilometers": "carAllowanceDistance",
                "quantity": "headcount",
                "nights": "stayNights"
              }
            }
            """.trimIndent()
        )
        version = schema.getInt("version")
        // `ruleConfig` carries its own `version` key. It is not read here; only the three arrays
        // below are read.
        ruleConfig = JSONObject(
            """
            {
              "version": 1,
              "numericFields": ["totalCents", "amountCents", "expenseCount", "invoiceCount", "attachmentCount", "headcount", "carAllowanceDistance", "carAllowanceUnitPrice"],
              "operators": ["REQUIRED", "LTE", "GTE", "EQUALS"],
              "severities": ["BLOCK", "WARN"]
            }
            """.trimIndent()
        )
    }

    /**
     * Parses each category in array order. `getString`, `getJSONArray` and `getBoolean` throw a
     * JSONException if a key is missing. A field without `options` gets an empty list, so only
     * Enum fields carry choices.
     */
    val categories: List<CategoryDef> = schema.getJSONArray("categories").let { categoriesJson ->
        val list = mutableListOf<CategoryDef>()
        for (i in 0 until categoriesJson.length()) {
            val categoryJson = categoriesJson.getJSONObject(i)
            val name = categoryJson.getString("name")
            val description = categoryJson.getString("description")
            val fieldsJson = categoryJson.getJSONArray("fields")
            val fields = mutableListOf<FieldDef>()
            for (j in 0 until fieldsJson.length()) {
                val fieldJson = fieldsJson.getJSONObject(j)
                fields += FieldDef(
                    key = fieldJson.getString("key"),
                    label = fieldJson.getString("label"),
                    type = fieldJson.getString("type"),
                    required = fieldJson.getBoolean("required"),
                    options = fieldJson.optJSONArray("options")?.toStringList() ?: emptyList()
                )
            }
            list += CategoryDef(name, description, fields)
        }
        list
    }

    val legacyCategories: Set<String> = schema.getJSONArray("legacyCategories").toStringList().toSet()
    /**
     * Maps each old key to its replacement. Two old keys can share a target: `people` and
     * `quantity` both map to `headcount`.
     */
    val legacyFieldAliases: Map<String, String> = schema.getJSONObject("legacyFieldAliases").keys().asSequence().associateWith {
        schema.getJSONObject("legacyFieldAliases").getString(it)
    }
    val numericFields: Set<String> = ruleConfig.getJSONArray("numericFields").toStringList().toSet()
    val operators: Set<String> = ruleConfig.getJSONArray("operators").toStringList().toSet()
    val severities: Set<String> = ruleConfig.getJSONArray("severities").toStringList().toSet()

    /**
     * Parses `raw` (malformed JSON throws a JSONException) and adds each current key that is
     * missing, using its old key's value. The old keys are kept. For example, {"people":3} becomes
     * {"people":3,"headcount":3}. A record already holding `headcount` keeps its own value. When
     * two old keys share a target, whichever alias is visited first fills it, and later ones are
     * skipped because the target now exists.
     */
    fun normalizeFieldAliases(raw: String): JSONObject {
        val json = JSONObject(raw)
        for ((oldKey, newKey) in legacyFieldAliases) {
            if (!json.has(newKey) && json.has(oldKey)) {
                json.put(newKey, json.opt(oldKey))
            }
        }
        return json
    }

    /**
     * Member extension, so it can only be used inside this object. `getString` throws if an
     * element cannot be read as a string.
     */
    fun JSONArray.toStringList(): List<String> =
        List(length()) { i -> getString(i) }
}
