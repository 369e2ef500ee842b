/*
 * Builds and sends chat-completion requests to an AI endpoint over HttpURLConnection, then turns
 * the model's output into display text or a Receipt. sendChatRequest assembles plain or
 * text-plus-image content, has buildChatPayload add the system prompt and history, posts the
 * result, and passes the first choice's content to extractReply. extractReply strips code fences,
 * pulls text out of JSON through extractText, and masks key-like tokens. parseReceipt separately
 * reads a fenced or bare JSON receipt object, filling defaults for absent fields.
 */
package app.receipt.ai

import android.util.Base64
import app.data.AiConfig
import app.expense.InvoiceType
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject

object ReceiptAi {

    private const val AI_CONNECT_TIMEOUT_MILLIS = 20000

    private const val AI_READ_TIMEOUT_MILLIS = 45000

    private const val RANGE_START = 200

    private const val RANGE_END = 299

    private const val SYSTEM_PROMPT_STRUCTURED = "你是AI报销的受控结构化助手。只输出合法 JSON。不得编造单据或金额；信息不足要写入 missing_fields。所有新增、提交、审批、驳回、删除动作 requires_confirmation 必须为 true，且不得自行生成业务主键。"

    private const val SYSTEM_PROMPT_CONVERSATION = "你是AI报销的智能助手。请使用简洁、自然的中文直接回答用户，不要输出 JSON、参数、密文、调试信息或接口结构。只能依据消息中提供的本地业务摘要，不得编造单据、金额或政策。建议新增、提交、审批、驳回、删除等业务动作时，明确说明需要用户在 App 内确认，不得声称已经执行。"

    /**
     * Messages go in a fixed order: the system prompt, then the history, then the new user
     * content. Structured mode lowers the temperature from 0.3 to 0.1 and requests a JSON object
     * response. With 20 history turns, only the last 12 are considered, and fewer may be sent
     * after filtering.
     */
    fun buildChatPayload(config: AiConfig, content: Any, structured: Boolean, history: List<AiChatTurn>): JSONObject {
        val messages = JSONArray().put(
            JSONObject().put("role", "system").put(
                "content", if (structured) SYSTEM_PROMPT_STRUCTURED else SYSTEM_PROMPT_CONVERSATION
            )
        )
        // Only the most recent user/assistant turns are sent, each capped in length
        for (turn in history.takeLast(12)) {
            // Turns with any other role are skipped, so the system message built above stays the
            // only one.
            if (turn.role in setOf("user", "assistant")) {
                val text = turn.content
                if (!text.isBlank()) {
                    messages.put(JSONObject().put("role", turn.role).put("content", text.take(4000)))
                }
            }
        }
        // The content is a String for text-only calls, or a JSONArray of text and image parts.
        messages.put(JSONObject().put("role", "user").put("content", content))
        return JSONObject().put("model", config.model).put("temperature", if (structured) 0.1 else 0.3).put(
            "messages", messages
        ).apply {
            if (structured) {
                put("response_format", JSONObject().put("type", "json_object"))
            }
        }
    }

    /**
     * The URL is baseUrl with trailing slashes removed plus "/chat/completions", so "base/v1/"
     * becomes "base/v1/chat/completions". Redirects are not followed, so a 3xx code falls outside
     * 200..299 and ends in an IOException.
     */
    fun sendChatRequest(
        config: AiConfig,
        apiKey: CharArray,
        prompt: String,
        imageBytes: ByteArray? = null,
        mimeType: String = "image/jpeg",
        structured: Boolean = false,
        history: List<AiChatTurn> = emptyList()
    ): AiResponse {
        var connection: HttpURLConnection? = null
        try {
            val url = config.baseUrl.trimEnd('/') + "/chat/completions"
            connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.connectTimeout = AI_CONNECT_TIMEOUT_MILLIS
            connection.readTimeout = AI_READ_TIMEOUT_MILLIS
            connection.doOutput = true
            connection.instanceFollowRedirects = false
            connection.setRequestProperty("Content-Type", "application/json")
            // The finally block zeroes the caller's apiKey array whether the call succeeds or
            // throws, so a caller that needs the key again must pass a copy.
            connection.setRequestProperty("Authorization", "Bearer " + String(apiKey))
            val content: Any = if (imageBytes == null) {
                prompt
            } else {
                // NO_WRAP keeps line breaks out of the base64 data URL inside the JSON string.
                JSONArray().put(JSONObject().put("type", "text").put("text", prompt)).put(
                    JSONObject().put("type", "image_url").put(
                        "image_url", JSONObject().put(
                            "url", "data:" + mimeType + ";base64," + Base64.encodeToString(imageBytes, Base64.NO_WRAP)
                        )
                    )
                )
            }
            val payload = buildChatPayload(config, content, structured, history)
            connection.outputStream.use { output ->
                output.write(payload.toString().toByteArray(Charsets.UTF_8))
            }
            val responseCode = connection.responseCode
            // errorStream can be null, in which case the body falls back to "". On failure only
            // the status code goes into the exception.
            val stream = if (responseCode in RANGE_START..RANGE_END) connection.inputStream else connection.errorStream
            val responseBody = stream?.let {
                BufferedReader(InputStreamReader(it, Charsets.UTF_8), 8 * 1024).use { reader -> reader.readText() }
            } ?: ""
            if (responseCode !in RANGE_START..RANGE_END) {
                throw IOException("DeepSeek 请求失败（HTTP " + responseCode + "）")
            }
            // A missing choices, message or content key throws JSONException rather than
            // IOException.
            val rawContent = JSONObject(responseBody).getJSONArray("choices").getJSONObject(0).getJSONObject("message").getString("content")
            val reply = extractReply(rawContent)
            if (reply.isBlank()) {
                throw IOException("模型没有返回可展示的回答")
            }
            return AiResponse(reply, rawContent)
        } finally {
            // Wipe the key from memory once the request is done
            apiKey.fill('\u0000')
            connection?.disconnect()
        }
    }

    /**
     * Absent fields take defaults: merchant, invoice number and note become "", and the amount
     * becomes 0 cents. Confidence is clamped, so 1.4 becomes 1.0. The source value is passed
     * through unchanged.
     */
    fun parseReceipt(raw: String, source: String): Receipt {
        val root = try {
            JSONObject(stripCodeFence(raw))
        } catch (exception: Exception) {
            throw IOException("模型返回格式无法解析", exception)
        }
        // A missing or non-object "receipt" value is reported as an IOException.
        val receipt = root.optJSONObject("receipt") ?: throw IOException("视觉模型未返回票据结构")
        val missing = receipt.optJSONArray("missing_fields") ?: JSONArray()
        val rawCategory = receipt.optString("category", "其他")
        val category = if (rawCategory.isBlank()) "其他" else rawCategory
        val merchant = receipt.optString("merchant")
        val amountCents = receipt.optLong("amount_cents", 0L)
        val invoiceNumber = receipt.optString("invoice_number")
        val note = receipt.optString("note")
        val confidence = receipt.optDouble("confidence", 0.0).coerceIn(0.0, 1.0)
        val missingFields = (0 until missing.length()).map { missing.optString(it) }.filter { it.isNotBlank() }
        // Uppercasing lets a lowercase invoice_type match an InvoiceType entry of the same name.
        val invoiceType = receipt.optString("invoice_type", "UNSPECIFIED").uppercase(Locale.ROOT)
        // Unknown invoice types fall back to UNSPECIFIED
        val knownInvoiceType = invoiceType.takeIf { type -> InvoiceType.entries.any { it.name == type } } ?: "UNSPECIFIED"
        return Receipt(category, merchant, amountCents, invoiceNumber, note, confidence, missingFields, source, knownInvoiceType)
    }

    /**
     * Reply text is resolved in order: text found inside a JSON object, then an unquoted JSON
     * string literal, then the raw text. Literal backslash-n sequences become newlines,
     * backslash-t becomes a space, and escaped quotes are unescaped. A blank result becomes the
     * fallback message. Masking only applies to "bearer" or "sk-" followed by at least 8 letters,
     * digits or . _ - characters.
     */
    fun extractReply(raw: String): String {
        val text = stripCodeFence(raw).trim()
        // Text whose top level is a JSON array fails here and continues to the string-literal
        // branch.
        val parsed = runCatching { JSONObject(text) }.getOrNull()
        val reply = parsed?.let { extractText(0, it) } ?: runCatching {
            // A bare JSON string literal is unquoted by parsing it inside an array
            if (text.startsWith('"') && text.endsWith('"')) JSONArray("[" + text + "]").getString(0) else text
        }.getOrElse { text }
        val message = (if (reply.isBlank()) "模型返回内容无法直接展示，请换一种说法重试。" else reply)
            .replace("\\n", "\n")
            .replace("\\t", " ")
            .replace("\\\"", "\"")
        // Mask anything that looks like a bearer token or API key
        val masked = Pattern.compile("(?i)bearer\\s+[a-z0-9._-]{8,}").matcher(message).replaceAll("Bearer [已隐藏]")
        val sanitized = Pattern.compile("(?i)sk-[a-z0-9_-]{8,}").matcher(masked).replaceAll("[已隐藏敏感信息]")
        return sanitized.trim()
    }

    /**
     * Recursion returns null past depth 5, so at most six nesting levels are searched. Preferred
     * keys are tried in list order, and only if none yields text are all keys tried in iteration
     * order. For example, {"data":{"answer":" hi "}} yields "hi". Numbers and booleans yield null.
     */
    fun extractText(depth: Int, value: Any?): String? {
        if (value == null || value == JSONObject.NULL || depth > 5) return null
        return when (value) {
            is String -> value.trim().takeIf { !it.isBlank() }
            is JSONObject -> listOf(
                "reply", "answer", "message", "content", "text", "summary",
                "result", "response", "output", "analysis"
            ).firstNotNullOfOrNull { key ->
                if (value.has(key)) extractText(depth + 1, value.opt(key)) else null
            } ?: value.keys().asSequence().firstNotNullOfOrNull { key ->
                extractText(depth + 1, value.opt(key))
            }
            is JSONArray -> (0 until value.length())
                .mapNotNull { extractText(depth + 1, value.opt(it)) }
                .joinToString("\n")
                .takeIf { !it.isBlank() }
            else -> null
        }
    }

    /**
     * Only text starting with ``` is changed. "```json\n{}\n```" becomes "{}", while other
     * language tags such as ```text stay at the start of the result.
     */
    fun stripCodeFence(raw: String): String {
        val text = raw.trim()
        if (!text.startsWith("```")) return text
        return text.removePrefix("```json").removePrefix("```JSON").removePrefix("```").removeSuffix("```").trim()
    }
}
