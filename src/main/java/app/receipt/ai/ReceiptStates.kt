/*
 * Reads and writes a "state" field and an embedded "action" object within raw JSON strings. Each
 * helper returns null on null, blank or unparseable input instead of throwing.
 */
package app.receipt.ai

import org.json.JSONObject

object ReceiptStates {
    val VALID_STATES: Set<String> = setOf(
        "PENDING",
        "CONFIRMED",
        "DISMISSED",
        "SUPERSEDED",
        "EXPIRED",
        "LOST"
    )

    /**
     * The "action" object is re-serialized and handed to ActionParser. Any failure, including a
     * missing key, yields null.
     */
    fun parseAction(rawJson: String?): AssistantAction? {
        if (rawJson == null || rawJson.isBlank()) return null
        return runCatching {
            val innerJson = JSONObject(rawJson).getJSONObject("action").toString()
            ActionParser.parseAction(innerJson)
        }.getOrNull()
    }

    fun readState(rawJson: String?): String? {
        if (rawJson == null || rawJson.isBlank()) return null
        val state = runCatching { JSONObject(rawJson).optString("state") }.getOrNull()
        // An absent state reads as "", which is not in the set, so it returns null.
        return if (state != null && state in VALID_STATES) state else null
    }

    /**
     * Any existing state is overwritten and all other keys are kept.
     */
    fun withState(rawJson: String?, state: String): String? {
        if (rawJson == null || rawJson.isBlank()) return null
        return runCatching { JSONObject(rawJson).put("state", state).toString() }.getOrNull()
    }
}
