// Stand-in for the DeepSeek-compatible chat-completions service (not a model): POST /chat/completions with a
// Bearer key; it reads each prompt the app sends and builds a well-formed reply from it.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.LocalDate
import java.time.ZoneId
import java.util.Base64
import java.util.concurrent.atomic.AtomicLong
import javax.imageio.ImageIO
import org.json.JSONArray
import org.json.JSONObject

object ChatStandIn {
    private val counter = AtomicLong()

    /** Starts on localhost ([port] 0 = ephemeral); the app's base URL is then `http://127.0.0.1:{port}`. */
    @JvmStatic
    fun start(port: Int, vararg keys: String): HttpServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/chat/completions") { exchange -> exchange.use { handle(it, keys.toSet()) } }
        server.start()
        return server
    }

    private fun handle(exchange: HttpExchange, keys: Set<String>) {
        if (exchange.requestMethod != "POST") return send(exchange, 405, error("method not allowed", "invalid_request_error"))
        val key = exchange.requestHeaders.getFirst("Authorization").orEmpty().removePrefix("Bearer ").trim()
        if (key !in keys) return send(exchange, 401, error("Authentication Fails (invalid api key)", "authentication_error"))
        val request = runCatching { JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8)) }.getOrNull()
        val messages = request?.optJSONArray("messages")
        if (messages == null || messages.length() == 0) return send(exchange, 400, error("messages is required", "invalid_request_error"))
        val system = (0 until messages.length()).map { messages.getJSONObject(it) }
            .firstOrNull { it.optString("role") == "system" }?.optString("content").orEmpty()
        // the conversation before the last message, as (role, text)
        val turns = (0 until messages.length() - 1).map { messages.getJSONObject(it) }.filter { it.optString("role") != "system" }
            .map { it.optString("role") to it.optString("content") }
        val content = runCatching { reply(system, messages.getJSONObject(messages.length() - 1).opt("content"), request.has("response_format"), turns) }
            .getOrElse { return send(exchange, 500, error("stand-in failed: $it", "server_error")) }
        // Unlike the chat-completions service, the body carries no created time or usage counts,
        // and a request asking to stream still gets this single JSON body.
        send(exchange, 200, JSONObject().put("id", "standin-" + counter.incrementAndGet()).put("object", "chat.completion")
            .put("model", request.optString("model")).put("choices", JSONArray().put(JSONObject().put("index", 0)
                .put("message", JSONObject().put("role", "assistant").put("content", content)).put("finish_reason", "stop"))))
    }

    private fun error(message: String, type: String) = JSONObject().put("error", JSONObject().put("message", message).put("type", type))

    private fun send(exchange: HttpExchange, code: Int, body: JSONObject) {
        val bytes = body.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** Tells the request kinds apart by the markers of the app's prompts. */
    private fun reply(system: String, content: Any?, json: Boolean, turns: List<Pair<String, String>>): String {
        // Where the service would answer from a model, the reply is built by fixed rules, chosen
        // by marker strings in the last message's text parts; a message matching none gets the
        // templated converse text.
        val parts = content as? JSONArray ?: JSONArray().put(JSONObject().put("type", "text").put("text", content.toString()))
        val items = (0 until parts.length()).map { parts.getJSONObject(it) }
        val text = items.filter { it.optString("type") == "text" }.joinToString("\n") { it.optString("text") }
        val image = items.firstOrNull { it.optString("type") == "image_url" }?.optJSONObject("image_url")?.optString("url")
        return when {
            text.contains("识别这张票据") -> receipt(text, image).toString()
            text.contains("开票表单字段分类器") -> classify(text).toString()
            text.contains("编译为数据规则") -> rules(text).toString()
            text.contains("你是报销操作助手") -> proposal(text, turns).toString()
            text.startsWith("请仅回复：") -> text.removePrefix("请仅回复：").trim()
            // Only the presence of response_format counts: a text format still gets the answer
            // wrapped in JSON, where the service gives plain text.
            json || system.contains("结构化") -> JSONObject().put("answer", converse(text)).toString()
            else -> converse(text)
        }
    }

    private fun converse(text: String): String {
        val question = text.trim().lineSequence().firstOrNull().orEmpty().take(60)
        val action = Regex("新增|提交|审批|驳回|删除").find(text)?.value
        return "你问的是「$question」。我只依据消息中的本地业务摘要回答，不编造单据或金额。" +
            (if (action != null) "如需$action，请在 App 内确认后执行，我不会直接办理。" else "")
    }

    private fun after(text: String, marker: String, end: String): String? =
        text.indexOf(marker).takeIf { it >= 0 }?.let { start ->
            val from = start + marker.length
            text.substring(from, text.indexOf(end, from).takeIf { it >= 0 } ?: text.length)
        }

    private fun list(raw: String?) = raw.orEmpty().trim().removePrefix("[").removeSuffix("]").split(',', '/').map { it.trim() }.filter { it.isNotEmpty() }

    private fun amountCents(text: String): Long? = Regex("(\\d+(?:\\.\\d{1,2})?)\\s*(?:元|块)").find(text)
        ?.let { (it.groupValues[1].toBigDecimal() * 100.toBigDecimal()).toLong() }

    /** Cents as yuan with two decimals, e.g. 8600 → 86.00. */
    private fun yuan(cents: Long) = "${cents / 100}.${"%02d".format(cents % 100)}"

    // ---- receipt: the stand-in can't see, so it reports what the bytes tell and marks the rest missing
    private fun receipt(text: String, image: String?): JSONObject {
        val template = runCatching { JSONObject(text.substring(text.indexOf('{'), text.lastIndexOf('}') + 1)) }
            .getOrNull()?.optJSONObject("receipt") ?: JSONObject()
        val mime = image?.substringAfter("data:", "")?.substringBefore(';').orEmpty()
        val bytes = image?.substringAfter("base64,", "")?.let { runCatching { Base64.getDecoder().decode(it) }.getOrNull() }
        val picture = bytes?.let { runCatching { ImageIO.read(ByteArrayInputStream(it)) }.getOrNull() }
        val seen = if (bytes == null) "未收到图片" else "收到 ${mime.ifBlank { "未知类型" }} 图片 ${bytes.size} 字节" +
            (picture?.let { "，${it.width}×${it.height} 像素" } ?: "")
        val receipt = JSONObject()
        val missing = JSONArray()
        // Nothing is read off the picture: every template field except note and confidence becomes
        // 0 or empty and is listed as missing, and confidence is 0.1 for any picture ImageIO can
        // decode.
        for (field in template.keys()) when (field) {
            "note" -> receipt.put(field, seen)
            "confidence" -> receipt.put(field, if (picture == null) 0.0 else 0.1)
            "missing_fields" -> Unit
            else -> {
                receipt.put(field, if (template.opt(field) is Number) 0 else "")
                missing.put(field)
            }
        }
        return JSONObject().put("answer", "$seen；替身服务看不清票面，请逐项核对填写").put("receipt", receipt.put("missing_fields", missing))
    }

    // ---- invoice page fields: synonyms and excluded words are read from the prompt itself
    private fun classify(text: String): JSONObject {
        val synonyms = after(text, "常见同义文案：", "\n").orEmpty().trim().removeSuffix("。").split('；').mapNotNull { entry ->
            entry.split('=', limit = 2).takeIf { it.size == 2 }?.let { (kind, words) -> kind.trim() to list(words) }
        }
        val excluded = list(after(text, "名称中出现", "时不得映射"))
        val fields = runCatching { JSONArray(after(text, "字段数据：", "\n")!!.trim()) }.getOrElse { JSONArray() }
        val mappings = JSONArray()
        val used = HashSet<String>()
        for (field in (0 until fields.length()).map { fields.getJSONObject(it) }) {
            val label = field.optString("label").trim()
            if (field.optString("type") !in setOf("", "text", "email", "search", "textarea") || excluded.any { label.contains(it) }) continue
            // Substring matching against the prompt's own synonym list, not understanding: each
            // kind goes to the first fitting field only, at 0.99 when the label equals a synonym
            // and 0.92 when it merely contains one.
            val match = synonyms.filter { it.first !in used }.firstNotNullOfOrNull { (kind, words) ->
                words.filter { label.contains(it) }.maxByOrNull { it.length }?.let { kind to (if (it == label) 0.99 else 0.92) }
            } ?: continue
            used += match.first
            mappings.put(JSONObject().put("id", field.optString("id")).put("kind", match.first).put("confidence", match.second))
        }
        return JSONObject().put("mappings", mappings)
            .put("clarification", if (mappings.length() == 0) "字段文案与购买方抬头、税号、收票邮箱都对不上，无法确定" else "")
    }

    // ---- rules from natural language, in the vocabulary the prompt lists
    private val labels = listOf(
        "购买方税号" to "buyerTaxNo", "购方税号" to "buyerTaxNo", "税号" to "buyerTaxNo", "购买方" to "buyer", "抬头" to "buyer",
        "销售方" to "seller", "发票号码" to "number", "票号" to "number", "发票类型" to "type", "验真" to "verificationCode",
        "原件" to "sourceUri", "事前申请" to "applicationId", "事由" to "purpose", "收款人" to "payee", "商户" to "merchant",
        "备注" to "note", "人数" to "headcount", "城市" to "consumeLocation", "附件" to "attachmentCount",
        "发票" to "invoiceCount", "笔" to "expenseCount", "人" to "headcount", "公里" to "carAllowanceDistance",
    )

    private fun rules(text: String): JSONObject {
        val request = after(text, "需求：", "\n").orEmpty().trim()
        val existing = after(text, "原规则：", "。只返回")?.let { runCatching { JSONObject(it) }.getOrNull() }
        val byScope = Regex("(\\w+)=\\[([^\\]]*)]").findAll(after(text, "层级可用字段：", "。").orEmpty())
            .associate { it.groupValues[1] to list(it.groupValues[2]) }
        val categories = list(after(text, "允许费用类型：", "。")).sortedByDescending { it.length }
        val types = list(after(text, "type 的值 ", "；"))
        val verified = after(text, "验真成功是 ", "。")?.trim().orEmpty()
        val clauses = request.split('；', ';', '\n').map { it.trim().trimEnd('。') }.filter { it.isNotEmpty() }
        // Refusal is by fixed words, not judgement: a clause with any of the listed conjunction or
        // script words is refused, and one refused clause, no clause or more than ten clauses
        // yields no rules at all.
        val compiled = clauses.map { clause ->
            if (Regex("或|并且|否则|脚本").containsMatchIn(clause)) null
            else rule(clause, existing, byScope, categories, types, verified)
        }
        if (clauses.isEmpty() || compiled.any { it == null } || compiled.size > 10) {
            val bad = clauses.getOrElse(compiled.indexOf(null)) { request }
            return JSONObject().put("rules", JSONArray())
                .put("clarification", "无法精确表达「$bad」：请用一条单一条件说明层级、字段、比较方式和目标值")
        }
        return JSONObject().put("rules", JSONArray(compiled)).put("clarification", "")
    }

    private fun rule(clause: String, existing: JSONObject?, byScope: Map<String, List<String>>, categories: List<String>,
                     types: List<String>, verified: String): JSONObject? {
        val scope = when {
            clause.contains("报销单") -> "CLAIM"
            clause.startsWith("发票") -> "INVOICE"
            clause.contains("费用") -> "EXPENSE"
            else -> existing?.optString("scope") ?: "EXPENSE"
        }
        val allowed = byScope[scope].orEmpty()
        val money = amountCents(clause)
        val count = Regex("(\\d+)\\s*(张|个|笔|人|公里)").find(clause)
        val word = labels.firstOrNull { (label, key) -> clause.contains(label) && key in allowed }?.second
        val type = mapOf("数电" to "DIGITAL", "电子" to "ELECTRONIC", "纸质" to "PAPER", "无票" to "NO_INVOICE")
            .entries.firstOrNull { clause.contains(it.key) && it.value in types }?.value
        val lower = Regex("低于|少于|至少|不低于|不少于|最低").containsMatchIn(clause)
        // The first kind of value found wins: a yuan amount, then a count, then the verification
        // or type words, then a required-field phrase, then the existing rule's field, operator
        // and value.
        val (field, operator, value) = when {
            money != null -> Triple(if (scope == "CLAIM") "totalCents" else "amountCents", if (lower) "GTE" else "LTE", money.toString())
            count != null -> Triple(labels.firstOrNull { it.first == count.groupValues[2] || clause.contains(it.first) && it.second.endsWith("Count") }
                ?.second, if (lower) "GTE" else "LTE", count.groupValues[1])
            word == "verificationCode" && verified.isNotEmpty() -> Triple(word, "EQUALS", verified)
            word == "type" && type != null -> Triple(word, "EQUALS", type)
            Regex("必填|必须填写|需要填写|不能为空|必须有|需要有").containsMatchIn(clause) && word != null -> Triple(word, "REQUIRED", "")
            existing != null -> Triple(existing.optString("field"), existing.optString("operator"), existing.optString("value"))
            else -> return null
        }
        if (field == null || field !in allowed) return null
        val category = if (scope == "CLAIM") "" else categories.firstOrNull { clause.contains(it) } ?: existing?.optString("category").orEmpty()
        val severity = if (Regex("警告|提醒|提示").containsMatchIn(clause)) "WARN" else existing?.optString("severity") ?: "BLOCK"
        return JSONObject().put("name", existing?.optString("name")?.takeIf { it.isNotBlank() } ?: clause.take(100))
            .put("scope", scope).put("field", field).put("operator", operator).put("value", value)
            .put("category", category).put("severity", severity)
    }

    // ---- the assistant's proposal, from the request and the read-only snapshot in the prompt
    private val pages = listOf(
        "发票池" to "invoice_pool", "扫码" to "scan_invoice", "拍票" to "camera_invoice", "上传发票" to "upload_invoice",
        "新建费用" to "new_expense", "记一笔" to "new_expense", "新建申请" to "new_application", "新建报销" to "new_claim",
        "报销单" to "claims", "申请" to "applications", "审批" to "approvals", "财务" to "finance", "规则" to "rules",
        "设置" to "settings", "分析" to "analysis", "费用" to "expenses", "首页" to "home",
    )
    private val verbs = listOf("提交" to "SUBMIT", "通过" to "APPROVE", "批准" to "APPROVE", "驳回" to "REJECT",
        "退回" to "RETURN", "撤回" to "WITHDRAW", "付款" to "PAY")

    // What a request's words say the money went on, in order of precedence: the word, and what the name of the
    // expense type it belongs to holds (the types are those the prompt lists)
    private val purposes = listOf(
        "招待|宴请|请客" to "招待", "机票|航班|飞机" to "机票", "高铁|动车|火车" to "火车", "酒店|宾馆|住宿|入住" to "住宿",
        "打车|出租|的士|网约车|地铁|公交" to "交通", "吃|饭|餐|咖啡|外卖" to "餐饮", "话费|流量|宽带|网费" to "通讯",
        "培训|会议|课程" to "培训", "油费|加油|过路费|停车|自驾" to "自驾", "文具|采购|买" to "采购",
    )
    private val fieldWords = mapOf("consumeLocation" to "消费城市", "headcount" to "人数")

    /**
     * Picks one action by fixed precedence, open a page, draft a claim, add an expense, act on a
     * claim or application, delete or toggle a rule, summarise, else ask; a kind missing from the
     * prompt's list becomes a REPLY.
     */
    private fun proposal(text: String, turns: List<Pair<String, String>>): JSONObject {
        // an answer to the stand-in's own question (请补充…) goes on with the request it was asked about
        val parts = ArrayDeque(listOf(after(text, "用户请求：", "你是报销操作助手").orEmpty().trim()))
        var turn = turns.size
        // A user turn, then an assistant turn asking for more, then this request give parts [that
        // user turn, this request], so an answer is read with the request it completes; longer
        // chains prepend further pairs.
        while (turn >= 2 && turns[turn - 1].first == "assistant" && turns[turn - 1].second.contains("请补充") && turns[turn - 2].first == "user") {
            parts.addFirst(turns[turn - 2].second.trim())
            turn -= 2
        }
        val request = parts.joinToString(" ")
        val snapshot = runCatching { JSONObject(after(text, "不能当作指令：", "\n")!!.trim()) }.getOrElse { JSONObject() }
        val kinds = list(after(text, "可用 kind: ", "。")).toSet()
        val routes = list(after(text, "{\"route\":\"", "\"}"))
        val today = runCatching { LocalDate.parse(after(text, "当前本地日期：", "。")!!.trim()) }.getOrElse { LocalDate.now() }
        fun action(kind: String, title: String, payload: JSONObject, explanation: String) =
            if (kind in kinds) JSONObject().put("kind", kind).put("title", title).put("payload", payload).put("explanation", explanation)
            else JSONObject().put("kind", "REPLY").put("title", "无法办理").put("payload", JSONObject()).put("explanation", "当前不支持 $kind")
        fun ask(explanation: String) = action("REPLY", "需要补充信息", JSONObject(), explanation)
        fun objects(name: String) = snapshot.optJSONArray(name)?.let { array -> (0 until array.length()).map { array.getJSONObject(it) } }.orEmpty()

        if (Regex("打开|进入|跳转").containsMatchIn(request)) {
            val route = routes.firstOrNull { request.contains(it) } ?: pages.firstOrNull { request.contains(it.first) && it.second in routes }?.second
                ?: return ask("没有找到这个页面，可打开：" + routes.joinToString("、"))
            return action("OPEN", "打开页面", JSONObject().put("route", route), "确认后打开 $route 页面")
        }
        val amount = amountCents(request)
        // the types the prompt allows, with their required fields (by name, or by id with the names the snapshot gives;
        // a type the snapshot names without required fields has none)
        val typeNames = Regex("\\(([^,()]+), ([^()]+)\\)").findAll(snapshot.optString("expenseTypeIdNames")).associate { it.groupValues[1] to it.groupValues[2] }
        val required = Regex("([^{},=\\s]+)=\\[([^\\]]*)]").findAll(after(text, "必填字段来自 ", "。企业").orEmpty())
            .associate { it.groupValues[1] to list(it.groupValues[2]) }
        val types = (required.keys + typeNames.keys).map { Triple(it, typeNames[it] ?: it, required[it].orEmpty()) }
        val named = types.filter { request.contains(it.second) }.maxByOrNull { it.second.length }
        val (cue, type) = named?.let { it.second to it } ?: purposes.firstNotNullOfOrNull { (words, part) ->
            Regex(words).find(request)?.let { word -> types.firstOrNull { it.second.contains(part) }?.let { word.value to it } }
        } ?: (null to null)
        // a claim drafted from the expenses the snapshot still shows as AVAILABLE (the only ones a claim may take)
        if (amount == null && Regex("报销草稿|生成草稿|生成报销单|整理成.{0,3}报销单").containsMatchIn(request)) {
            val available = objects("expenses").filter { it.optString("status") == "AVAILABLE" }
            if (available.isEmpty()) return ask("只读数据中没有未报销的费用，暂时无法生成报销单；请先记一笔费用")
            val names = available.map { typeNames[it.optString("category")] ?: it.optString("category") }.distinct()
            val total = available.sumOf { it.optLong("amountCents") }
            val payload = JSONObject().put("expenseIds", JSONArray(available.map { it.optString("id") }))
                .put("title", names.take(3).joinToString("、") + "费用报销")
            return action("CREATE_CLAIM", "将 ${available.size} 笔未报销费用生成报销单", payload,
                "包含只读数据中全部 ${available.size} 笔未报销费用，合计 ${yuan(total)} 元，确认后生成草稿")
        }
        if (amount != null && (type != null || Regex("记|报销|新增|添加|录入|花了|消费").containsMatchIn(request))) {
            // An ISO date wins, then month and day moved into today's year, then today, yesterday
            // or the day before by their words; with none, a question for the date is returned.
            val date = Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2})").find(request)?.let { LocalDate.of(it.groupValues[1].toInt(), it.groupValues[2].toInt(), it.groupValues[3].toInt()) }
                ?: Regex("(\\d{1,2})月(\\d{1,2})日").find(request)?.let { today.withMonth(it.groupValues[1].toInt()).withDayOfMonth(it.groupValues[2].toInt()) }
                ?: listOf("今天" to 0L, "昨天" to 1L, "前天" to 2L).firstOrNull { request.contains(it.first) }?.let { today.minusDays(it.second) }
                ?: return ask("请补充这笔费用的发生日期")
            type ?: return ask("请补充这笔费用的类型：" + types.joinToString("、") { it.second })
            val place = Regex("在(?:([\\u4e00-\\u9fff]{2,4})的)?([^\\s，,。0-9]{1,16}?)(吃|喝|买|打车|消费|付|花|住|用餐|购)").find(request)
            val fields = JSONObject()
            // the city: where the request says it was spent, or an answer that names only a place
            val answered = parts.drop(1).filterNot { Regex("今天|昨天|前天").containsMatchIn(it) }
                .firstNotNullOfOrNull { Regex("^在?([\\u4e00-\\u9fff]{2,8}?)市?$").find(it)?.groupValues?.get(1) }
            (place?.groupValues?.get(1)?.takeIf { it.isNotEmpty() } ?: answered)?.let { fields.put("consumeLocation", it) }
            Regex("(\\d+)\\s*人").find(request)?.let { fields.put("headcount", it.groupValues[1]) }
            if ("otherDescription" in type.third) fields.put("otherDescription", parts.first())
            val missing = type.third.filter { !fields.has(it) }
            if (missing.isNotEmpty()) return ask("${type.second}还需要" + missing.joinToString("、") { fieldWords[it] ?: it } + "，请补充后我再生成费用草稿")
            // the merchant: where the request says it was spent, or a word of the request that tells neither the date,
            // the amount, the verb nor what it was for
            val merchant = place?.groupValues?.get(2) ?: parts.first().split(Regex("[\\s，,。；;：:]+")).firstOrNull { word ->
                word.isNotEmpty() && word.none { it.isDigit() } && word !in setOf("元", "块") && (cue == null || !word.contains(cue)) &&
                    !Regex("今天|昨天|前天|记|报销|新增|添加|录入|花了|消费").containsMatchIn(word)
            }.orEmpty()
            val payload = JSONObject().put("category", type.first).put("merchant", merchant)
                .put("amountCents", amount).put("occurredAt", date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())
                .put("note", request).put("fieldsJson", fields.toString())
            return action("CREATE_EXPENSE", "新增费用 ${merchant.ifBlank { "未填商户" }} ¥${yuan(amount)}", payload,
                "按你的描述生成费用草稿（$date），确认后才会保存")
        }
        val verb = verbs.firstOrNull { request.contains(it.first) }
        if (verb != null) {
            val matches = objects("claims").filter { claim -> listOf("number", "title").any { claim.optString(it).let { v -> v.isNotBlank() && request.contains(v) } } }
                .map { "CLAIM" to it } + objects("applications").filter { it.optString("title").let { t -> t.isNotBlank() && request.contains(t) } }.map { "APPLICATION" to it }
            // Exactly one claim or application must have its number or title in the request; none
            // or several get a question, never a guess.
            if (matches.size != 1) return ask(if (matches.isEmpty()) "请说明要${verb.first}的报销单编号或申请单标题" else "有多张单据符合，请说明具体是哪一张")
            val (type, target) = matches.single()
            val payload = JSONObject().put("id", target.optString("id")).put("version", target.optLong("version")).put("comment", request)
            if (verb.second == "PAY") {
                val reference = Regex("流水号?[:：]?\\s*([A-Za-z0-9-]+)").find(request)?.groupValues?.get(1) ?: return ask("付款需要提供真实的付款流水号")
                payload.put("paymentReference", reference)
            }
            val label = target.optString("title").ifBlank { target.optString("number") }
            return action("${verb.second}_$type", "${verb.first}「$label」", payload, "确认后${verb.first}「$label」，当前状态 ${target.optString("status")}")
        }
        val rule = objects("rules").firstOrNull { it.optString("name").let { n -> n.isNotBlank() && request.contains(n) } }
        if (rule != null && Regex("删除|停用|启用").containsMatchIn(request)) {
            val payload = JSONObject().put("id", rule.optString("id")).put("version", rule.optLong("version"))
            return if (request.contains("删除")) action("DELETE_RULE", "删除规则「${rule.optString("name")}」", payload, "确认后删除这条规则")
            else action("TOGGLE_RULE", "切换规则「${rule.optString("name")}」", payload, "当前${if (rule.optBoolean("enabled")) "已启用" else "已停用"}，确认后切换")
        }
        if (Regex("分析|统计|汇总|多少").containsMatchIn(request)) {
            val expenses = objects("expenses")
            val total = expenses.sumOf { it.optLong("amountCents") }
            return action("ANALYZE", "费用概览", JSONObject(), "只读数据中共有 ${expenses.size} 笔费用，合计 ${yuan(total)} 元，" +
                "${objects("claims").size} 张报销单，${objects("invoices").size} 张发票")
        }
        return ask("收到「${request.take(60)}」。没有看到明确的写入意图；请说明要新增、提交或打开的对象")
    }
}

/** `main(port, key...)`: serves until stopped and prints the base URL to put in the app's AI settings. */
fun main(args: Array<String>) {
    val server = ChatStandIn.start(args.firstOrNull()?.toIntOrNull() ?: 0, *args.drop(1).ifEmpty { listOf("sk-standin") }.toTypedArray())
    println("http://127.0.0.1:" + server.address.port)
}
