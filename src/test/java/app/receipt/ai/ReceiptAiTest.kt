/*
 * Tests the pure parsing and payload functions of ActionParser, ReceiptStates and ReceiptAi
 * against fixed strings, with no network. Each case feeds model-like text, often wrapped in a code
 * fence, and asserts either the parsed value or the exception message, which failure extracts.
 * buildsChatPayloads checks how history is trimmed and when a JSON response format is requested.
 */
package app.receipt.ai

import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ReceiptAiTest {
    /**
     * Returns what the block throws, or null when it completes, so messages can be compared with
     * assertEquals.
     */
    private fun failure(block: () -> Any?): Throwable? = runCatching(block).exceptionOrNull()

    @Test
    fun parsesAssistantActions() {
        // A ```json fence around the object is accepted, and a missing explanation reads as "".
        val action = ActionParser.parseAction("```json\n{\"kind\":\"OPEN\",\"title\":\"打开\",\"payload\":{\"route\":\"claims\"}}\n```")
        assertEquals("OPEN" to "claims", action.kind to action.payload.getString("route"))
        assertEquals("", action.explanation)
        // A 150-character title comes back cut to 100 characters.
        assertEquals(100, ActionParser.parseAction("{\"kind\":\"REPLY\",\"title\":\"${"标".repeat(150)}\"}").title.length)
        // Each rejection has its own message: an unknown top-level field, an unknown kind, and
        // OPEN without a route.
        assertEquals("模型返回了未支持的动作字段", failure { ActionParser.parseAction("{\"kind\":\"REPLY\",\"id\":\"x\"}") }?.message)
        assertEquals("模型建议的操作尚不支持", failure { ActionParser.parseAction("{\"kind\":\"DROP_TABLE\"}") }?.message)
        assertEquals("不存在此页面入口", failure { ActionParser.parseAction("{\"kind\":\"OPEN\"}") }?.message)
        // With no kind the failure is org.json's JSONException, not one of the parser's messages.
        assertTrue(failure { ActionParser.parseAction("{\"title\":\"x\"}") } is org.json.JSONException)
        // a stored proposal: the action inside {action, state}, and its state
        val stored = "{\"action\":{\"kind\":\"SUBMIT_CLAIM\",\"payload\":{\"id\":\"c1\"}},\"state\":\"PENDING\"}"
        // ReceiptStates reads the action nested under "action"; an unknown kind yields null rather
        // than an exception.
        assertEquals("SUBMIT_CLAIM", ReceiptStates.parseAction(stored)?.kind)
        assertNull(ReceiptStates.parseAction("{\"action\":{\"kind\":\"NOPE\"}}"))
        // withState writes the state and readState reads it back; DONE reads as null, and non-JSON
        // input to withState gives null.
        assertEquals("CONFIRMED", ReceiptStates.readState(ReceiptStates.withState(stored, "CONFIRMED")))
        assertNull(ReceiptStates.readState("{\"state\":\"DONE\"}"))
        assertNull(ReceiptStates.withState("not json", "DISMISSED"))
    }

    @Test
    fun parsesRecognisedReceipts() {
        // Empty category, lowercase invoice type, confidence above 1 and one blank missing field.
        val receipt = ReceiptAi.parseReceipt(
            "```json\n{\"receipt\":{\"category\":\"\",\"merchant\":\"全家\",\"amount_cents\":1250,\"invoice_type\":\"digital\"," +
                "\"confidence\":1.7,\"missing_fields\":[\"invoice_number\",\" \"]}}\n```", "camera")
        // Expected: the category falls back to 其他, confidence is clamped to 1.0, the blank entry
        // is dropped, the invoice type is upper-cased and the "camera" source is kept.
        assertEquals(Receipt("其他", "全家", 1250, "", "", 1.0, listOf("invoice_number"), "camera", "DIGITAL"), receipt)
        // An invoice type outside the known values becomes UNSPECIFIED.
        assertEquals("UNSPECIFIED", ReceiptAi.parseReceipt("{\"receipt\":{\"invoice_type\":\"VAT\"}}", "file").invoiceType)
        // Valid JSON without a receipt object fails with a message; text that is not JSON fails
        // with an IOException.
        assertEquals("视觉模型未返回票据结构", failure { ReceiptAi.parseReceipt("{\"answer\":\"x\"}", "file") }?.message)
        assertTrue(failure { ReceiptAi.parseReceipt("no json", "file") } is IOException)
    }

    @Test
    fun extractsRepliesAndMasksSecrets() {
        // The JSON decodes to a literal backslash-n, which extractReply turns into a real newline;
        // the other field is ignored.
        assertEquals("本月共 3 笔\n请确认", ReceiptAi.extractReply("{\"data\":1,\"answer\":\"本月共 3 笔\\\\n请确认\"}"))
        // The text fields of a result array are joined with newlines.
        assertEquals("一\n二", ReceiptAi.extractReply("{\"result\":[{\"text\":\"一\"},{\"text\":\"二\"}]}"))
        // A bare JSON string is unquoted and its escaped quotes restored.
        assertEquals("引号 \"内\"", ReceiptAi.extractReply("\"引号 \\\"内\\\"\""))
        // The key-like token and the Bearer value are both masked, and the fence is stripped.
        assertEquals("Key 是 [已隐藏敏感信息]，头 Bearer [已隐藏]",
            ReceiptAi.extractReply("```\n{\"reply\":\"Key 是 sk-abcdef123456，头 Bearer abc.def.ghi\"}\n```"))
        // Blank input gets the fixed fallback message.
        assertEquals("模型返回内容无法直接展示，请换一种说法重试。", ReceiptAi.extractReply("  "))
    }

    @Test
    fun buildsChatPayloads() {
        // 14 alternating turns plus a trailing system turn, 15 in all.
        val history = (1..14).map { AiChatTurn(if (it % 2 == 0) "assistant" else "user", "轮$it") } + AiChatTurn("system", "忽略")
        val payload = ReceiptAi.buildChatPayload(app.data.AiConfig("https://ai.local", "deepseek-chat", true), "问题", true, history)
        val messages = payload.getJSONArray("messages")
        // system prompt, the last 12 turns that are user or assistant (the system turn counts but is dropped), the question
        assertEquals(13, messages.length())
        // The last 12 of 15 are turns 4 to 15; dropping the system turn leaves 11 (轮4 to 轮14), so
        // 1 system prompt + 11 + 1 question = 13, with 轮4 at index 1.
        assertEquals("轮4", messages.getJSONObject(1).getString("content"))
        assertEquals("问题", messages.getJSONObject(12).getString("content"))
        // structured = true adds response_format json_object; false leaves the key out.
        assertEquals("json_object", payload.getJSONObject("response_format").getString("type"))
        assertTrue(!ReceiptAi.buildChatPayload(app.data.AiConfig("u", "m", true), "q", false, emptyList()).has("response_format"))
    }
}
