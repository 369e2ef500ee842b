/*
 * Turns a JSON array of field objects into ConfigField values, with key and label required and
 * defaults filled in for the rest. The extension form delegates to the same function.
 */
package app.expense3

import app.expense2.ConfigField
import org.json.JSONArray
import org.json.JSONObject

/**
 * 将云端配置中 JSON 格式的字段数组解析为 App 内部 [ConfigField] 列表。
 */
fun parseFormFields(array: JSONArray?): ArrayList<ConfigField> {
    val list = ArrayList<JSONObject>()
    // A null array gives zero iterations, so the !! is reached only when the array is non-null,
    // and the result is an empty list.
    for (i in 0 until (array?.length() ?: 0)) {
        list.add(array!!.getJSONObject(i))
    }

    val units = ArrayList<ConfigField>(list.size)
    for (o in list) {
        // getString throws JSONException when key or label is missing, which aborts the whole
        // parse. Otherwise type defaults to "Text", enabled to true, and required and locked to
        // false. A missing options array gives an empty list.
        units.add(ConfigField(o.getString("key"),
                o.getString("label"),
                o.optString("type", "Text"),
                o.optBoolean("required"),
                o.optBoolean("enabled", true),
                o.optJSONArray("options").toStringList(),
                o.optBoolean("locked")))
    }

    return units
}

/** [parseFormFields] as an extension, as the snapshot loader calls it. */
@JvmName("parseFormFieldsOf")
fun JSONArray?.parseFormFields(): ArrayList<ConfigField> = parseFormFields(this)
