// Stand-in for the enterprise cloud API (not the real service): the in-memory enterprises, members
// and documents behind CloudStub, and every action the app posts as {action, payload}. Sign-in
// accepts the accounts registered with this stand-in; recognize/verify answer from the request; the enterprise
// AI service (setAiConfig, aiStatus, aiChat) calls the chat-completions service the super admin configured.
package cloudstub

import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.LocalDate
import java.util.Base64
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/** A refused request: HTTP status, error code and message, answered as {ok:false, message, code}. */
class CloudFailure(val status: Int, val code: String, message: String) : Exception(message)

class CloudService {
    private class Member(
        val id: String, val phone: String, var name: String, var passwordHash: String, val salt: String,
        var role: String, val requestedRole: String, var approvalStatus: String, var active: Boolean, val createdAt: Long,
    )

    private class StoredFile(val name: String, val mime: String, val bytes: ByteArray)

    private class Operation(val userId: String, val command: String, val id: String, val message: String)

    private class Enterprise(val id: String, val company: String) {
        val members = ArrayList<Member>()
        val invites = HashMap<String, String>()
        val docs = LinkedHashMap<String, ArrayList<JSONObject>>().apply {
            listOf("expenses", "claims", "claimItems", "approvals", "auditLogs", "applications", "invoices", "attachments", "rules")
                .forEach { put(it, ArrayList()) }
        }
        val files = HashMap<String, StoredFile>()
        val operations = HashMap<String, Operation>()
        var policy = JSONObject().put("mode", "DENY").put("roles", JSONArray()).put("documentTypes", JSONArray())
            .put("version", 1L).put("updatedAt", 0L)
        var config = JSONObject().put("version", 1L).put("expenseTypes", JSONArray())
            .put("forms", JSONObject()).put("workflows", JSONObject())
        var ai = EnterpriseAi()
    }

    /** The enterprise AI service as the super admin set it; the key stays on the server. */
    private data class EnterpriseAi(
        val baseUrl: String = "", val model: String = "", val key: String = "", val enabled: Boolean = false,
        val configVersion: Int = 0, val verifiedAt: Long = 0L, val reason: String = "企业 AI 服务尚未配置，请联系超级管理员",
    )

    private class Caller(val enterprise: Enterprise, val member: Member, val token: String)

    private val enterprises = ArrayList<Enterprise>()
    private val sessions = HashMap<String, Pair<Enterprise, Member>>()
    private val random = SecureRandom()

    private val commands: Map<String, (Caller, JSONObject) -> Pair<String, String>> = mapOf(
        "createExpense" to ::createExpense, "updateExpense" to ::updateExpense,
        "createExpenseFromInvoices" to ::createExpenseFromInvoices, "linkInvoices" to ::linkInvoices,
        "unlinkInvoice" to ::unlinkInvoice, "removeInvoice" to ::removeInvoice, "saveInvoice" to ::saveInvoice,
        "createClaim" to ::createClaim, "updateClaim" to ::updateClaim, "updateClaimItem" to ::updateClaimItem,
        "transitionClaim" to { c, p -> transition(c, p, "claims", "CLAIM") },
        "transitionApplication" to { c, p -> transition(c, p, "applications", "APPLICATION") },
        "saveApplication" to ::saveApplication, "addAttachment" to ::addAttachment,
        "saveRules" to ::saveRules, "updateRule" to { c, p -> saveRule(c, p) }, "deleteRule" to ::deleteRule,
        "toggleRule" to ::toggleRule, "setApprovalSelfReviewPolicy" to ::setPolicy,
        "applyEnterpriseConfig" to ::applyConfig,
    )

    private val actions: Map<String, (Caller, JSONObject) -> JSONObject> = mapOf(
        "pull" to { c, _ -> snapshot(c) },
        "logout" to { c, _ -> sessions.remove(c.token); JSONObject() },
        "command" to ::command,
        "members" to ::members, "reviewRegistration" to ::reviewRegistration, "setMemberActive" to ::setMemberActive,
        "removeMember" to ::removeMember, "createInvite" to ::createInvite, "changePassword" to ::changePassword,
        "preflight" to { c, p -> JSONObject().put("issues", JSONArray(preflight(c, p.optString("id")).map { it.second })) },
        "proposeEnterpriseConfig" to ::proposeConfig,
        "upload" to ::upload, "download" to ::download,
        "recognize" to { _, p -> recognize(p) }, "verify" to { _, p -> verify(p) },
        "aiStatus" to { c, _ -> aiStatus(c.enterprise.ai) }, "setAiConfig" to ::setAiConfig, "aiChat" to ::aiChat,
    )

    /** Answers one request: the data object of {ok:true, data}, or a CloudFailure. */
    @Synchronized
    fun handle(action: String, payload: JSONObject, token: String?): JSONObject {
        when (action) {
            "register" -> return register(payload)
            "join" -> return join(payload)
            "login" -> return login(payload)
            "requestRegistration" -> return requestRegistration(payload)
        }
        val session = token?.let { sessions[it] } ?: throw CloudFailure(401, "UNAUTHORIZED", "登录已失效，请重新登录")
        val caller = Caller(session.first, session.second, token)
        actions[action]?.let { return it(caller, payload) }
        // A command sent on its own runs like the "command" action without an operation id.
        val handler = commands[action] ?: throw CloudFailure(400, "UNKNOWN_ACTION", "云服务不支持此操作：$action")
        val (id, message) = handler(caller, payload)
        return JSONObject().put("id", id).put("message", message).put("snapshot", snapshot(caller))
    }

    // ---- accounts -------------------------------------------------------------------------------

    private fun register(p: JSONObject): JSONObject {
        val company = p.optString("company").trim()
        require(company.isNotEmpty(), "请填写企业名称")
        if (enterprises.any { it.company == company }) throw CloudFailure(409, "CONFLICT", "该企业已注册，请直接登录或使用邀请码加入")
        val enterprise = Enterprise(UUID.randomUUID().toString(), company)
        val member = newMember(enterprise, p.optString("username"), p.optString("name"), p.optString("password"), "SUPER_ADMIN", "APPROVED")
        enterprises.add(enterprise)
        return signIn(enterprise, member)
    }

    private fun join(p: JSONObject): JSONObject {
        val code = p.optString("invite").trim()
        val enterprise = enterprises.firstOrNull { it.invites.containsKey(code) }
            ?: throw CloudFailure(403, "INVITE_INVALID", "邀请码无效或已使用")
        val member = newMember(enterprise, p.optString("username"), p.optString("name"), p.optString("password"), enterprise.invites.getValue(code), "APPROVED")
        // The code is one-time: it is spent by the first successful join.
        enterprise.invites.remove(code)
        return signIn(enterprise, member)
    }

    private fun login(p: JSONObject): JSONObject {
        val username = p.optString("username").trim()
        val company = p.optString("company").trim()
        val matches = enterprises.filter { company.isEmpty() || it.company == company }
            .mapNotNull { e -> e.members.firstOrNull { it.phone == username }?.let { e to it } }
        if (matches.size > 1) throw CloudFailure(400, "COMPANY_REQUIRED", "该账号属于多个企业，请填写企业名称")
        val (enterprise, member) = matches.firstOrNull()?.takeIf { hash(p.optString("password"), it.second.salt) == it.second.passwordHash }
            ?: throw CloudFailure(401, "LOGIN_FAILED", "账号或密码错误")
        if (member.approvalStatus == "PENDING") throw CloudFailure(403, "PENDING_APPROVAL", "注册申请尚待管理员审核")
        if (member.approvalStatus != "APPROVED" || !member.active) throw CloudFailure(403, "ACCOUNT_DISABLED", "账号未获批准或已停用")
        return signIn(enterprise, member)
    }

    private fun requestRegistration(p: JSONObject): JSONObject {
        // The payload names no enterprise unless it carries "company"; otherwise the first one
        // registered with this stand-in takes the request.
        val company = p.optString("company").trim()
        val enterprise = enterprises.firstOrNull { company.isEmpty() || it.company == company }
            ?: throw CloudFailure(404, "NOT_FOUND", "企业尚未开通")
        val role = p.optString("requestedRole")
        require(role in MEMBER_ROLES, "请选择申请角色")
        val member = newMember(enterprise, p.optString("phone"), p.optString("name"), p.optString("password"), role, "PENDING")
        member.active = false
        return JSONObject().put("id", member.id).put("approvalStatus", member.approvalStatus)
    }

    private fun newMember(enterprise: Enterprise, username: String, name: String, password: String, role: String, status: String): Member {
        require(username.isNotBlank() && name.isNotBlank(), "请填写账号和姓名")
        require(password.length in 8..128, "密码需为 8 至 128 位")
        if (enterprise.members.any { it.phone == username.trim() }) throw CloudFailure(409, "CONFLICT", "该账号已在企业中")
        val salt = UUID.randomUUID().toString()
        val member = Member(UUID.randomUUID().toString(), username.trim(), name.trim(), hash(password, salt), salt, role, role, status, true, System.currentTimeMillis())
        enterprise.members.add(member)
        return member
    }

    private fun signIn(enterprise: Enterprise, member: Member): JSONObject {
        val token = ByteArray(32).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        sessions[token] = enterprise to member
        return snapshot(Caller(enterprise, member, token)).put("token", token)
    }

    private fun hash(password: String, salt: String): String =
        MessageDigest.getInstance("SHA-256").digest((salt + password).toByteArray()).joinToString("") { "%02x".format(it) }

    // ---- members --------------------------------------------------------------------------------

    private fun members(c: Caller, p: JSONObject): JSONObject {
        requireRole(c, "ADMIN", "SUPER_ADMIN")
        return JSONObject().put("members", JSONArray(c.enterprise.members.map {
            JSONObject().put("id", it.id).put("phone", it.phone).put("name", it.name).put("role", it.role)
                .put("requestedRole", it.requestedRole).put("approvalStatus", it.approvalStatus)
                .put("active", it.active).put("createdAt", it.createdAt)
        }))
    }

    private fun reviewRegistration(c: Caller, p: JSONObject): JSONObject {
        requireRole(c, "ADMIN", "SUPER_ADMIN")
        val member = memberOf(c, p.optString("id"))
        if (member.approvalStatus != "PENDING") throw CloudFailure(409, "STATE_INVALID", "该注册申请已处理")
        if (p.optBoolean("approved")) {
            val role = p.optString("role", member.requestedRole)
            require(role in MEMBER_ROLES, "请选择有效角色")
            if (role == "ADMIN" && c.member.role != "SUPER_ADMIN") throw CloudFailure(403, "FORBIDDEN", "只有超级管理员可授予管理员角色")
            member.role = role
            member.approvalStatus = "APPROVED"
            member.active = true
        } else {
            member.approvalStatus = "REJECTED"
        }
        return JSONObject().put("id", member.id).put("approvalStatus", member.approvalStatus)
    }

    private fun setMemberActive(c: Caller, p: JSONObject): JSONObject {
        val member = manageable(c, p.optString("id"))
        member.active = p.optBoolean("active")
        if (!member.active) sessions.values.removeIf { it.second === member }
        return JSONObject().put("id", member.id).put("active", member.active)
    }

    private fun removeMember(c: Caller, p: JSONObject): JSONObject {
        val member = manageable(c, p.optString("id"))
        // The member's documents stay with the enterprise.
        c.enterprise.members.remove(member)
        sessions.values.removeIf { it.second === member }
        return JSONObject().put("id", member.id)
    }

    private fun manageable(c: Caller, id: String): Member {
        requireRole(c, "ADMIN", "SUPER_ADMIN")
        val member = memberOf(c, id)
        if (member === c.member || member.role == "SUPER_ADMIN") throw CloudFailure(403, "FORBIDDEN", "不能停用或移除本人及超级管理员")
        return member
    }

    private fun createInvite(c: Caller, p: JSONObject): JSONObject {
        requireRole(c, "ADMIN", "SUPER_ADMIN")
        val role = p.optString("role", "EMPLOYEE")
        require(role in MEMBER_ROLES && (role != "ADMIN" || c.member.role == "SUPER_ADMIN"), "请选择有效角色")
        val code = (1..8).map { INVITE_ALPHABET[random.nextInt(INVITE_ALPHABET.length)] }.joinToString("")
        c.enterprise.invites[code] = role
        return JSONObject().put("code", code).put("role", role)
    }

    private fun changePassword(c: Caller, p: JSONObject): JSONObject {
        if (hash(p.optString("currentPassword"), c.member.salt) != c.member.passwordHash) throw CloudFailure(400, "PASSWORD_INVALID", "当前密码不正确")
        val next = p.optString("newPassword")
        require(next.length in 8..128, "密码需为 8 至 128 位")
        c.member.passwordHash = hash(next, c.member.salt)
        // Other devices signed in as this member must sign in again.
        sessions.entries.removeIf { it.value.second === c.member && it.key != c.token }
        return JSONObject()
    }

    private fun memberOf(c: Caller, id: String): Member =
        c.enterprise.members.firstOrNull { it.id == id } ?: throw CloudFailure(404, "NOT_FOUND", "成员不存在")

    // ---- snapshot -------------------------------------------------------------------------------

    private fun snapshot(c: Caller): JSONObject {
        val e = c.enterprise
        val me = c.member
        val seesAll = me.role in setOf("SUPER_ADMIN", "ADMIN", "FINANCE")
        // Employees see their own documents; approvers also see the documents whose flow names them.
        fun visible(doc: JSONObject) = seesAll || doc.optString("ownerId") == me.id ||
            doc.optJSONObject("approvalFlow")?.getJSONArray("nodes")?.let { nodes ->
                (0 until nodes.length()).any { i -> nodes.getJSONObject(i).getJSONArray("memberIds").toList().contains(me.id) }
            } == true
        val claims = e.docs.getValue("claims").filter(::visible)
        val applications = e.docs.getValue("applications").filter(::visible)
        val claimIds = claims.map { it.getString("id") }.toSet()
        val items = e.docs.getValue("claimItems").filter { it.getString("claimId") in claimIds }
        val expenseIds = items.map { it.getString("expenseId") }.toSet()
        val expenses = e.docs.getValue("expenses").filter { visible(it) || it.getString("id") in expenseIds }
        val shownExpenses = expenses.map { it.getString("id") }.toSet()
        val objectIds = claimIds + shownExpenses + applications.map { it.getString("id") }
        val out = JSONObject().put("identity", JSONObject().put("userId", me.id).put("name", me.name)
            .put("tenantId", e.id).put("company", e.company).put("role", me.role))
        out.put("expenses", JSONArray(expenses)).put("claims", JSONArray(claims)).put("claimItems", JSONArray(items))
            .put("applications", JSONArray(applications))
            .put("approvals", JSONArray(e.docs.getValue("approvals").filter { it.getString("claimId") in objectIds }))
            .put("auditLogs", JSONArray(e.docs.getValue("auditLogs").filter { seesAll || it.getString("objectId") in objectIds }))
            .put("invoices", JSONArray(e.docs.getValue("invoices").filter { visible(it) || it.optString("expenseId") in shownExpenses }))
            .put("attachments", JSONArray(e.docs.getValue("attachments").filter { it.getString("expenseId") in shownExpenses }))
            .put("rules", JSONArray(e.docs.getValue("rules")))
            .put("policies", JSONObject().put("approvalSelfReview", e.policy))
            .put("enterpriseConfig", e.config)
        // A copy, so later changes on the server never reach an answer already given.
        return JSONObject(out.toString())
    }

    // ---- commands -------------------------------------------------------------------------------

    private fun command(c: Caller, p: JSONObject): JSONObject {
        val name = p.optString("command")
        val operationId = p.optString("operationId")
        require(operationId.isNotBlank(), "缺少操作标识")
        val handler = commands[name] ?: throw CloudFailure(400, "UNKNOWN_ACTION", "云服务不支持此操作：$name")
        val done = c.enterprise.operations[operationId]
        // A retry of a confirmed operation applies nothing again and answers as the first time.
        val (id, message) = if (done != null) {
            if (done.command != name || done.userId != c.member.id) throw CloudFailure(409, "OPERATION_CONFLICT", "该操作标识已用于另一项操作，请刷新后重试")
            done.id to done.message
        } else {
            handler(c, p.optJSONObject("payload") ?: JSONObject()).also { (id, message) ->
                c.enterprise.operations[operationId] = Operation(c.member.id, name, id, message)
                audit(c, operationId, name, id, message)
            }
        }
        return JSONObject().put("id", id).put("message", message).put("snapshot", snapshot(c))
    }

    private fun audit(c: Caller, operationId: String, action: String, objectId: String, summary: String) {
        val type = when {
            action.contains("Claim") -> "claim"
            action.contains("Application") -> "application"
            action.contains("Invoice") -> "invoice"
            action.contains("Rule") -> "rule"
            action.contains("Expense") || action == "addAttachment" -> "expense"
            else -> "enterprise"
        }
        c.enterprise.docs.getValue("auditLogs").add(JSONObject().put("id", UUID.randomUUID().toString()).put("operationId", operationId)
            .put("objectType", type).put("objectId", objectId).put("action", action).put("summary", "${c.member.name}：$summary")
            .put("createdAt", System.currentTimeMillis()))
    }

    private fun createExpense(c: Caller, p: JSONObject): Pair<String, String> {
        val expense = newExpense(c, p)
        return expense.getString("id") to "已入账"
    }

    private fun newExpense(c: Caller, p: JSONObject): JSONObject {
        require(p.optString("category").isNotBlank() && p.optLong("amountCents") > 0, "请填写费用类型和大于 0 的金额")
        val expense = copyFields(JSONObject(), p, EXPENSE_FIELDS)
        if (!expense.has("occurredAt")) expense.put("occurredAt", System.currentTimeMillis())
        created(c, expense).put("status", "AVAILABLE")
        c.enterprise.docs.getValue("expenses").add(expense)
        return expense
    }

    private fun updateExpense(c: Caller, p: JSONObject): Pair<String, String> {
        val expense = owned(c, "expenses", p.optString("id"), p)
        requireExpenseEditable(c, expense)
        copyFields(expense, p, EXPENSE_FIELDS)
        bump(expense)
        return expense.getString("id") to "费用已更新"
    }

    private fun createExpenseFromInvoices(c: Caller, p: JSONObject): Pair<String, String> {
        val invoices = freeInvoices(c, p.optJSONArray("invoices"))
        val expense = newExpense(c, p.optJSONObject("expense") ?: JSONObject())
        invoices.forEach { bump(it.put("expenseId", expense.getString("id"))) }
        return expense.getString("id") to "已由 ${invoices.size} 张发票生成费用"
    }

    private fun linkInvoices(c: Caller, p: JSONObject): Pair<String, String> {
        val expense = owned(c, "expenses", p.optString("expenseId"), null)
        requireExpenseEditable(c, expense)
        val invoices = freeInvoices(c, p.optJSONArray("invoices"))
        invoices.forEach { bump(it.put("expenseId", expense.getString("id"))) }
        bump(expense)
        return expense.getString("id") to "已关联 ${invoices.size} 张发票"
    }

    private fun unlinkInvoice(c: Caller, p: JSONObject): Pair<String, String> {
        val invoice = owned(c, "invoices", p.optString("id"), p)
        val expense = find(c, "expenses", invoice.optString("expenseId")) ?: throw CloudFailure(409, "STATE_INVALID", "发票未关联费用")
        requireExpenseEditable(c, expense)
        bump(invoice.put("expenseId", JSONObject.NULL))
        return invoice.getString("id") to "已取消关联"
    }

    private fun removeInvoice(c: Caller, p: JSONObject): Pair<String, String> {
        val invoice = owned(c, "invoices", p.optString("id"), p)
        find(c, "expenses", invoice.optString("expenseId"))?.let { requireExpenseEditable(c, it) }
        c.enterprise.docs.getValue("invoices").remove(invoice)
        return invoice.getString("id") to "发票已移除"
    }

    private fun saveInvoice(c: Caller, p: JSONObject): Pair<String, String> {
        val id = p.optString("id")
        val existing = find(c, "invoices", id)
        if (existing == null) {
            val invoice = copyFields(JSONObject(), p, INVOICE_FIELDS).put("expenseId", JSONObject.NULL)
            created(c, invoice)
            // A new invoice keeps the id the app gave it.
            if (id.isNotBlank()) invoice.put("id", id)
            c.enterprise.docs.getValue("invoices").add(invoice)
            return invoice.getString("id") to "发票已保存"
        }
        checkOwnerAndVersion(c, existing, p)
        copyFields(existing, p, INVOICE_FIELDS)
        bump(existing)
        return id to "发票已保存"
    }

    private fun freeInvoices(c: Caller, refs: JSONArray?): List<JSONObject> {
        val list = (0 until (refs?.length() ?: 0)).map { refs!!.opt(it) }
        require(list.size in 1..50, "请选择 1 至 50 张发票")
        return list.map { ref ->
            val id = if (ref is JSONObject) ref.optString("id") else ref.toString()
            val invoice = owned(c, "invoices", id, (ref as? JSONObject)?.takeIf { it.has("version") })
            if (!invoice.isNull("expenseId")) throw CloudFailure(409, "STATE_INVALID", "部分发票已关联其他费用，请刷新后重试")
            invoice
        }.also { require(it.map { i -> i.getString("id") }.toSet().size == it.size, "发票重复") }
    }

    private fun requireExpenseEditable(c: Caller, expense: JSONObject) {
        val id = expense.getString("id")
        val claims = claimsOf(c, id)
        if (claims.any { it.getString("status") !in setOf("DRAFT", "RETURNED") }) {
            throw CloudFailure(409, "STATE_INVALID", "该费用已进入报销流程，不能编辑")
        }
    }

    private fun claimsOf(c: Caller, expenseId: String): List<JSONObject> {
        val claimIds = c.enterprise.docs.getValue("claimItems").filter { it.getString("expenseId") == expenseId }.map { it.getString("claimId") }
        return c.enterprise.docs.getValue("claims").filter { it.getString("id") in claimIds }
    }

    private fun createClaim(c: Caller, p: JSONObject): Pair<String, String> {
        val ids = p.optJSONArray("expenseIds").toList().distinct()
        require(ids.isNotEmpty(), "请选择费用")
        val expenses = ids.map { owned(c, "expenses", it, null) }
        if (expenses.any { it.getString("status") != "AVAILABLE" }) throw CloudFailure(409, "STATE_INVALID", "费用已被其他报销单占用")
        require(p.optString("title").isNotBlank() && p.optString("payee").isNotBlank(), "请填写报销标题和收款人")
        val claim = created(c, JSONObject()).put("number", "BX-${System.currentTimeMillis()}").put("status", "DRAFT")
            .put("submittedAt", JSONObject.NULL).put("paidAt", JSONObject.NULL).put("paymentReference", "")
        copyFields(claim, p, CLAIM_FIELDS)
        checkApplication(c, claim)
        c.enterprise.docs.getValue("claims").add(claim)
        setItems(c, claim, ids)
        return claim.getString("id") to "报销草稿已生成"
    }

    private fun updateClaim(c: Caller, p: JSONObject): Pair<String, String> {
        val claim = owned(c, "claims", p.optString("id"), p)
        if (claim.getString("status") !in setOf("DRAFT", "RETURNED")) throw CloudFailure(409, "STATE_INVALID", "当前状态不允许修改")
        copyFields(claim, p, CLAIM_FIELDS)
        checkApplication(c, claim)
        p.optJSONArray("expenseIds")?.let { setItems(c, claim, it.toList().distinct()) }
        bump(claim)
        return claim.getString("id") to "报销单已更新"
    }

    private fun checkApplication(c: Caller, claim: JSONObject) {
        val applicationId = if (claim.isNull("applicationId")) "" else claim.optString("applicationId")
        if (applicationId.isNotBlank() && find(c, "applications", applicationId)?.optString("status") != "APPROVED") {
            throw CloudFailure(409, "STATE_INVALID", "只能关联已批准的事前申请")
        }
    }

    /** Replaces the claim's items: dropped expenses become available again, added ones are claimed in full. */
    private fun setItems(c: Caller, claim: JSONObject, expenseIds: List<String>) {
        val claimId = claim.getString("id")
        val items = c.enterprise.docs.getValue("claimItems")
        val current = items.filter { it.getString("claimId") == claimId }
        val added = expenseIds.filter { id -> current.none { it.getString("expenseId") == id } }.map { owned(c, "expenses", it, null) }
        if (added.any { it.getString("status") != "AVAILABLE" }) throw CloudFailure(409, "STATE_INVALID", "费用已被其他报销单占用")
        current.filter { it.getString("expenseId") !in expenseIds }.forEach { item ->
            items.remove(item)
            find(c, "expenses", item.getString("expenseId"))?.let { bump(it.put("status", "AVAILABLE")) }
        }
        added.forEach { expense ->
            items.add(JSONObject().put("claimId", claimId).put("expenseId", expense.getString("id"))
                .put("requestedAmountCents", expense.getLong("amountCents")).put("differenceReason", "").put("version", 1L))
            bump(expense.put("status", "CLAIMED"))
        }
        claim.put("totalCents", items.filter { it.getString("claimId") == claimId }.sumOf { it.getLong("requestedAmountCents") })
    }

    private fun updateClaimItem(c: Caller, p: JSONObject): Pair<String, String> {
        val claim = owned(c, "claims", p.optString("claimId"), null)
        if (claim.getLong("version") != p.optLong("claimVersion", -1)) throw conflict()
        if (claim.getString("status") !in setOf("DRAFT", "RETURNED")) throw CloudFailure(409, "STATE_INVALID", "当前状态不允许修改")
        val item = c.enterprise.docs.getValue("claimItems").firstOrNull { it.getString("claimId") == claim.getString("id") && it.getString("expenseId") == p.optString("expenseId") }
            ?: throw CloudFailure(404, "NOT_FOUND", "报销明细不存在")
        if (item.getLong("version") != p.optLong("itemVersion", -1)) throw conflict()
        val expense = owned(c, "expenses", item.getString("expenseId"), null)
        val amount = p.optLong("requestedAmountCents")
        require(amount in 1..expense.getLong("amountCents"), "本次报销金额无效")
        require(amount == expense.getLong("amountCents") || p.optString("differenceReason").isNotBlank(), "部分报销需填写差异原因")
        bump(item.put("requestedAmountCents", amount).put("differenceReason", p.optString("differenceReason")))
        val claimId = claim.getString("id")
        claim.put("totalCents", c.enterprise.docs.getValue("claimItems").filter { it.getString("claimId") == claimId }.sumOf { it.getLong("requestedAmountCents") })
        bump(claim)
        return claimId to "本次报销金额已更新"
    }

    private fun saveApplication(c: Caller, p: JSONObject): Pair<String, String> {
        val existing = find(c, "applications", p.optString("id"))
        if (existing != null) {
            checkOwnerAndVersion(c, existing, p)
            if (existing.getString("status") !in setOf("DRAFT", "RETURNED")) throw CloudFailure(409, "STATE_INVALID", "当前状态不允许修改")
            bump(copyFields(existing, p, APPLICATION_FIELDS))
            return existing.getString("id") to "申请已保存"
        }
        val application = created(c, copyFields(JSONObject(), p, APPLICATION_FIELDS))
            .put("number", "SQ-${System.currentTimeMillis()}").put("status", "DRAFT").put("applicant", c.member.name)
        c.enterprise.docs.getValue("applications").add(application)
        return application.getString("id") to "申请草稿已保存"
    }

    private fun addAttachment(c: Caller, p: JSONObject): Pair<String, String> {
        val expense = owned(c, "expenses", p.optString("expenseId"), null)
        require(c.enterprise.files.containsKey(p.optString("uri")), "附件尚未上传")
        val attachment = copyFields(JSONObject(), p, listOf("expenseId", "name", "uri", "mimeType", "sizeBytes", "sha256"))
            .put("id", UUID.randomUUID().toString()).put("createdAt", System.currentTimeMillis())
        c.enterprise.docs.getValue("attachments").add(attachment)
        bump(expense)
        return attachment.getString("id") to "原件已保存"
    }

    // ---- transitions ----------------------------------------------------------------------------

    private fun transition(c: Caller, p: JSONObject, key: String, type: String): Pair<String, String> {
        val doc = find(c, key, p.optString("id")) ?: throw CloudFailure(404, "NOT_FOUND", "单据不存在")
        if (doc.getLong("version") != p.optLong("version", -1)) throw conflict()
        val from = doc.getString("status")
        val target = p.optString("target")
        val comment = p.optString("comment").trim()
        val moves = if (type == "CLAIM") CLAIM_MOVES else APPLICATION_MOVES
        if (target !in moves[from].orEmpty()) throw CloudFailure(409, "STATE_INVALID", "当前状态不允许执行此操作")
        val me = c.member
        val own = doc.optString("ownerId") == me.id
        val flow = doc.optJSONObject("approvalFlow")
        when (target) {
            "SUBMITTED", "DRAFT", "CANCELLED" -> if (!own) throw CloudFailure(403, "FORBIDDEN", "只能处理本人的单据")
            "PAID" -> requireRole(c, "FINANCE", "ADMIN", "SUPER_ADMIN")
            else -> {
                val node = flow!!.getJSONArray("nodes").getJSONObject(flow.getInt("index"))
                if (me.id !in node.getJSONArray("memberIds").toList()) throw CloudFailure(403, "FORBIDDEN", "您不是当前审批节点的审批人")
                val policy = c.enterprise.policy
                if (own && !(policy.optString("mode") == "ALLOW_FOR_ROLES" && me.role in policy.getJSONArray("roles").toList() &&
                        type in policy.getJSONArray("documentTypes").toList())) {
                    throw CloudFailure(403, "SELF_APPROVAL", "企业策略不允许审批本人提交的单据")
                }
            }
        }
        if (target in setOf("REJECTED", "RETURNED")) require(comment.isNotEmpty(), "请填写处理原因，便于员工修改")
        if (target == "PAID") require(p.optString("paymentReference").isNotBlank(), "请填写实际付款流水或凭证号")
        if (target == "SUBMITTED") {
            val issues = if (type == "CLAIM") preflight(c, doc.getString("id")) else applicationIssues(doc)
            issues.filter { it.second.getBoolean("blocking") }.takeIf { it.isNotEmpty() }?.let { blocking ->
                throw CloudFailure(422, "VALIDATION", blocking.joinToString("；") { it.second.getString("message") })
            }
            doc.put("approvalFlow", newFlow(c, type)).put("submittedAt", System.currentTimeMillis())
        }
        // Approval moves the flow on; the document is approved once its last node approves.
        val status = if (target == "APPROVED" && flow!!.getInt("index") < flow.getJSONArray("nodes").length() - 1) {
            flow.put("index", flow.getInt("index") + 1)
            "SUBMITTED"
        } else target
        doc.put("status", status)
        if (target == "PAID") doc.put("paidAt", System.currentTimeMillis()).put("paymentReference", p.optString("paymentReference").trim())
        if (type == "CLAIM" && target in setOf("REJECTED", "CANCELLED")) {
            c.enterprise.docs.getValue("claimItems").filter { it.getString("claimId") == doc.getString("id") }
                .forEach { item -> find(c, "expenses", item.getString("expenseId"))?.let { bump(it.put("status", "AVAILABLE")) } }
        }
        bump(doc)
        c.enterprise.docs.getValue("approvals").add(JSONObject().put("id", UUID.randomUUID().toString()).put("claimId", doc.getString("id"))
            .put("documentType", type).put("action", target).put("comment", comment).put("actorRole", me.role)
            .put("actorId", me.id).put("actorName", me.name).put("createdAt", System.currentTimeMillis()))
        return doc.getString("id") to if (target == "PAID") "已登记付款，报销流程完成" else "操作成功"
    }

    /** The enterprise's workflow for the type, or one node of its approvers and admins when none is set. */
    private fun newFlow(c: Caller, type: String): JSONObject {
        val steps = c.enterprise.config.getJSONObject("workflows").optJSONArray(type)
        val nodes = if (steps != null && steps.length() > 0) {
            JSONArray((0 until steps.length()).map { JSONObject(steps.getJSONObject(it).toString()) })
        } else {
            val approvers = c.enterprise.members.filter { it.active && it.role in setOf("APPROVER", "ADMIN", "SUPER_ADMIN") }
            JSONArray().put(JSONObject().put("name", "管理员审批").put("memberIds", JSONArray(approvers.map { it.id })).put("memberNames", JSONArray(approvers.map { it.name })))
        }
        return JSONObject().put("index", 0).put("nodes", nodes)
    }

    /** The claim's submit checks with their codes, as (code, {code, message, blocking}). */
    private fun preflight(c: Caller, id: String): List<Pair<String, JSONObject>> {
        find(c, "applications", id)?.let { return applicationIssues(it) }
        val claim = find(c, "claims", id) ?: throw CloudFailure(404, "NOT_FOUND", "报销单不存在")
        val issues = ArrayList<Pair<String, JSONObject>>()
        fun add(code: String, message: String, blocking: Boolean = true) {
            issues.add(code to JSONObject().put("code", code).put("message", message).put("blocking", blocking))
        }
        val items = c.enterprise.docs.getValue("claimItems").filter { it.getString("claimId") == id }
        if (items.isEmpty()) add("claim.items", "报销单没有费用明细")
        if (claim.optString("title").isBlank() || claim.optString("payee").isBlank()) add("claim.required", "请填写标题和收款人")
        if (claim.optLong("totalCents") != items.sumOf { it.getLong("requestedAmountCents") }) add("claim.total", "单据总额与本次报销金额不一致，请重新编辑保存")
        val rules = c.enterprise.docs.getValue("rules").filter { it.optBoolean("enabled", true) }
        ruleIssues(rules, "CLAIM", "", claim.optString("title"), mapOf("totalCents" to claim.optLong("totalCents").toString(),
            "expenseCount" to items.size.toString(), "applicationId" to claim.optString("applicationId"),
            "purpose" to claim.optString("purpose"), "payee" to claim.optString("payee"))).forEach { add(it.first, it.second, it.third) }
        for (item in items) {
            val expense = find(c, "expenses", item.getString("expenseId"))
            if (expense == null || item.getLong("requestedAmountCents") !in 1..expense.getLong("amountCents")) add("claim.item.amount", "本次报销金额无效")
            if (expense == null) continue
            if (item.getLong("requestedAmountCents") < expense.getLong("amountCents") && item.optString("differenceReason").isBlank()) add("claim.item.reason", "部分报销需填写差异原因")
            val invoices = c.enterprise.docs.getValue("invoices").filter { it.optString("expenseId") == expense.getString("id") }
            val attachments = c.enterprise.docs.getValue("attachments").count { it.getString("expenseId") == expense.getString("id") }
            val label = "${expense.optString("category")} · ${expense.optString("merchant")}"
            ruleIssues(rules, "EXPENSE", expense.optString("category"), label, mapOf("amountCents" to expense.optLong("amountCents").toString(),
                "merchant" to expense.optString("merchant"), "note" to expense.optString("note"),
                "invoiceCount" to invoices.size.toString(), "attachmentCount" to attachments.toString())).forEach { add(it.first, it.second, it.third) }
            for (invoice in invoices) {
                if (invoice.optString("verificationCode") == "VER01001") add("invoice.not_found", "发票不存在，请核实真实性")
                val number = invoice.optString("number")
                if (number.isNotBlank() && c.enterprise.docs.getValue("invoices").any { it !== invoice && it.optString("number") == number }) {
                    add("invoice.duplicate", "发票存在重复记录，请核实后提交")
                }
                ruleIssues(rules, "INVOICE", expense.optString("category"), "发票 ${number.ifBlank { "未填票号" }}",
                    listOf("amountCents", "number", "type", "buyer", "buyerTaxNo", "seller", "verificationCode", "sourceUri")
                        .associateWith { invoice.optString(it) }).forEach { add(it.first, it.second, it.third) }
            }
        }
        val applicationId = if (claim.isNull("applicationId")) "" else claim.optString("applicationId")
        if (applicationId.isNotBlank() && find(c, "applications", applicationId)?.optString("status") != "APPROVED") {
            add("application.status", "关联申请尚未批准")
        }
        return issues
    }

    private fun applicationIssues(doc: JSONObject): List<Pair<String, JSONObject>> = buildList {
        if (listOf("title", "reason", "department").any { doc.optString(it).isBlank() }) {
            add("application.required" to JSONObject().put("code", "application.required").put("message", "请填写申请标题、事由和部门").put("blocking", true))
        }
        if (doc.optLong("totalCents") <= 0) {
            add("application.total" to JSONObject().put("code", "application.total").put("message", "申请总额必须大于 0").put("blocking", true))
        }
    }

    /** The enterprise's enabled rules of the scope (REQUIRED, EQUALS, LTE, GTE) that the values fail. */
    private fun ruleIssues(rules: List<JSONObject>, scope: String, category: String, label: String, values: Map<String, String>) =
        rules.filter { it.optString("scope") == scope && (it.optString("category").isBlank() || it.optString("category") == category) }
            .filterNot { rule ->
                val actual = values[rule.optString("field")].orEmpty()
                val expected = rule.optString("value")
                when (rule.optString("operator")) {
                    "REQUIRED" -> actual.isNotBlank()
                    "EQUALS" -> actual == expected
                    "LTE" -> actual.toBigDecimalOrNull()?.let { a -> expected.toBigDecimalOrNull()?.let { a <= it } } == true
                    "GTE" -> actual.toBigDecimalOrNull()?.let { a -> expected.toBigDecimalOrNull()?.let { a >= it } } == true
                    else -> false
                }
            }
            .map { Triple("rule.${it.optString("id")}", "$label：${it.optString("name")}", it.optString("severity", "BLOCK") == "BLOCK") }

    // ---- rules, policy and configuration ---------------------------------------------------------

    private fun saveRules(c: Caller, p: JSONObject): Pair<String, String> {
        val rules = p.optJSONArray("rules") ?: JSONArray()
        require(rules.length() > 0, "没有可保存的规则")
        (0 until rules.length()).forEach { saveRule(c, rules.getJSONObject(it)) }
        return "" to "已保存 ${rules.length()} 条规则"
    }

    private fun saveRule(c: Caller, p: JSONObject): Pair<String, String> {
        requireRole(c, "ADMIN", "SUPER_ADMIN")
        require(listOf("name", "scope", "field", "operator").all { p.optString(it).isNotBlank() }, "规则缺少名称、范围、字段或条件")
        require(p.optString("scope") in setOf("CLAIM", "EXPENSE", "INVOICE", "APPLICATION"), "规则范围无效")
        val existing = find(c, "rules", p.optString("id"))
        if (existing != null) {
            if (existing.getLong("version") != p.optLong("version", -1)) throw conflict()
            bump(copyFields(existing, p, RULE_FIELDS))
            return existing.getString("id") to "规则已更新"
        }
        val rule = copyFields(JSONObject(), p, RULE_FIELDS).put("id", p.optString("id").ifBlank { UUID.randomUUID().toString() })
            .put("version", 1L).put("createdAt", System.currentTimeMillis())
        c.enterprise.docs.getValue("rules").add(rule)
        return rule.getString("id") to "规则已发布"
    }

    private fun deleteRule(c: Caller, p: JSONObject): Pair<String, String> {
        val rule = rule(c, p)
        c.enterprise.docs.getValue("rules").remove(rule)
        return rule.getString("id") to "规则已删除"
    }

    private fun toggleRule(c: Caller, p: JSONObject): Pair<String, String> {
        val rule = rule(c, p)
        bump(rule.put("enabled", !rule.optBoolean("enabled", true)))
        return rule.getString("id") to if (rule.getBoolean("enabled")) "规则已启用" else "规则已停用"
    }

    private fun rule(c: Caller, p: JSONObject): JSONObject {
        requireRole(c, "ADMIN", "SUPER_ADMIN")
        val rule = find(c, "rules", p.optString("id")) ?: throw CloudFailure(404, "NOT_FOUND", "规则不存在")
        if (rule.getLong("version") != p.optLong("version", -1)) throw conflict()
        return rule
    }

    private fun setPolicy(c: Caller, p: JSONObject): Pair<String, String> {
        requireRole(c, "SUPER_ADMIN")
        val policy = c.enterprise.policy
        if (policy.getLong("version") != p.optLong("version", -1)) throw conflict()
        val mode = p.optString("mode")
        require(mode in setOf("DENY", "ALLOW_FOR_ROLES"), "自批策略无效")
        val roles = p.optJSONArray("roles").toList().filter { it in setOf("SUPER_ADMIN", "ADMIN", "APPROVER") }
        val types = p.optJSONArray("documentTypes").toList().filter { it in setOf("CLAIM", "APPLICATION") }
        c.enterprise.policy = JSONObject().put("mode", mode).put("roles", JSONArray(roles)).put("documentTypes", JSONArray(types))
            .put("version", policy.getLong("version") + 1).put("updatedAt", System.currentTimeMillis())
        return "approvalSelfReview" to "企业自批策略已更新"
    }

    /**
     * Reads the request as the stand-in's plain config language, no AI: kind FLOW takes steps split
     * by "→", "->" or ";", each "节点名：成员、成员" (member names); kind FORM takes "字段、字段" (a
     * trailing "*" marks a required field). The form or workflow is the application's when the text
     * names "申请", the invoice's when it names "发票" (forms only), else the claim's.
     */
    private fun proposeConfig(c: Caller, p: JSONObject): JSONObject {
        requireRole(c, "ADMIN", "SUPER_ADMIN")
        val text = p.optString("text").trim()
        val type = when {
            text.contains("申请") -> "APPLICATION"
            text.contains("发票") && p.optString("kind") == "FORM" -> "INVOICE"
            else -> "CLAIM"
        }
        val body = text.substringAfter('：').substringAfter(':')
        val version = c.enterprise.config.getLong("version")
        val operation = JSONObject().put("documentType", type)
        if (p.optString("kind") == "FORM") {
            val labels = body.split('、', ',', '，').map { it.trim() }.filter { it.isNotEmpty() }
            if (labels.isEmpty()) return JSONObject().put("version", version).put("question", "请列出要使用的字段，例如：报销：项目编号*、客户名称")
            operation.put("op", "setForm").put("fields", JSONArray(labels.mapIndexed { i, label ->
                JSONObject().put("key", "field${i + 1}").put("label", label.removeSuffix("*")).put("type", "Text").put("required", label.endsWith("*"))
            }))
        } else {
            val steps = text.split("→", "->", ";", "；").map { it.trim() }.filter { it.isNotEmpty() }.map { step ->
                val name = step.substringBefore('：').substringBefore(':').trim()
                val names = step.substringAfter('：', step.substringAfter(':', "")).split('、', ',', '，').map { it.trim() }.filter { it.isNotEmpty() }
                Triple(name, names, names.map { n -> c.enterprise.members.firstOrNull { it.name == n && it.active } })
            }
            val unknown = steps.flatMap { (_, names, found) -> names.filterIndexed { i, _ -> found[i] == null } }
            if (steps.isEmpty() || steps.any { it.second.isEmpty() } || unknown.isNotEmpty()) {
                val hint = if (unknown.isEmpty()) "每个节点都需要审批人" else "找不到在职成员：${unknown.joinToString("、")}"
                return JSONObject().put("version", version).put("question", "$hint。请按“节点名：成员、成员 → 节点名：成员”描述流程")
            }
            operation.put("op", "setWorkflow").put("steps", JSONArray(steps.map { (name, names, found) ->
                JSONObject().put("name", name).put("memberIds", JSONArray(found.map { it!!.id })).put("memberNames", JSONArray(names))
            }))
        }
        return JSONObject().put("version", version).put("question", "请确认以下变更后生效").put("operations", JSONArray().put(operation))
    }

    private fun applyConfig(c: Caller, p: JSONObject): Pair<String, String> {
        requireRole(c, "ADMIN", "SUPER_ADMIN")
        require(p.optBoolean("confirmed"), "请先确认配置变更")
        val config = JSONObject(c.enterprise.config.toString())
        if (config.getLong("version") != p.optLong("version", -1)) throw conflict()
        val operations = p.optJSONArray("operations") ?: JSONArray()
        require(operations.length() > 0, "没有可应用的变更")
        for (i in 0 until operations.length()) {
            val op = operations.getJSONObject(i)
            val type = op.optString("documentType")
            when (op.optString("op")) {
                "setForm" -> {
                    require(type in setOf("INVOICE", "CLAIM", "APPLICATION"), "表单类型无效")
                    config.getJSONObject("forms").put(type, op.getJSONArray("fields"))
                }
                "setWorkflow" -> {
                    require(type in setOf("CLAIM", "APPLICATION"), "流程类型无效")
                    val steps = op.getJSONArray("steps")
                    // Members are checked again: one disabled or removed since the proposal refuses the change.
                    for (s in 0 until steps.length()) {
                        val ids = steps.getJSONObject(s).getJSONArray("memberIds").toList()
                        require(ids.isNotEmpty() && ids.all { id -> c.enterprise.members.any { it.id == id && it.active } }, "流程中的成员已变化，请重新生成方案")
                    }
                    config.getJSONObject("workflows").put(type, steps)
                }
                else -> throw CloudFailure(400, "VALIDATION", "不支持的配置变更")
            }
        }
        c.enterprise.config = config.put("version", config.getLong("version") + 1)
        return "enterpriseConfig" to "配置已生效"
    }

    // ---- files and the invoice service stand-in ----------------------------------------------------

    private fun upload(c: Caller, p: JSONObject): JSONObject {
        val bytes = runCatching { Base64.getDecoder().decode(p.optString("data")) }.getOrNull()
        require(bytes != null && bytes.isNotEmpty(), "文件内容无效")
        val fileId = "cloud://" + UUID.randomUUID()
        c.enterprise.files[fileId] = StoredFile(p.optString("name"), p.optString("mime", "application/octet-stream"), bytes!!)
        return JSONObject().put("fileId", fileId)
    }

    private fun download(c: Caller, p: JSONObject): JSONObject {
        val file = c.enterprise.files[p.optString("fileId")] ?: throw CloudFailure(404, "NOT_FOUND", "原件不存在")
        return JSONObject().put("data", Base64.getEncoder().encodeToString(file.bytes)).put("mime", file.mime)
            .put("name", file.name).put("extension", file.name.substringAfterLast('.', ""))
    }

    /**
     * Recognition without OCR: the image data is read as the text of an invoice QR code
     * ("01,type,code,number,amount,yyyyMMdd,check,..."), one invoice a line. Anything else is
     * answered as unrecognised (code "0004").
     */
    private fun recognize(p: JSONObject): JSONObject {
        val text = runCatching { String(Base64.getDecoder().decode(p.optString("image_data")), Charsets.UTF_8) }.getOrDefault("")
        val invoices = text.lines().map { it.trim().split(',') }.filter { it.size >= 7 && it[0] == "01" && it[3].isNotBlank() }.map { f ->
            val details = JSONObject().put("invoice_code", f[2]).put("invoice_number", f[3]).put("total_amount", f[4])
                .put("invoice_date", f[5]).put("check_code", f[6])
            JSONObject().put("type_code", f[1]).put("type_desc", if (f[1] in setOf("31", "32")) "数电发票" else "电子发票")
                .put("verified_result_code", "UNVERIFIED").put("verified_result_desc", "尚未验真").put("details", details)
        }
        if (invoices.isEmpty()) return JSONObject().put("code", "0004").put("message", "未识别到发票")
        return JSONObject().put("code", "000000").put("data", JSONObject().put("request_code", UUID.randomUUID().toString()).put("invoices", JSONArray(invoices)))
    }

    /** Verification from the request alone: a well-formed invoice is consistent (VER00000), anything else is not found (VER01001). */
    private fun verify(p: JSONObject): JSONObject {
        val date = runCatching { LocalDate.parse(p.optString("date")) }.getOrNull()
        val wellFormed = p.optString("number").matches(Regex("\\d{8}|\\d{20}")) && p.optString("typeCode").isNotBlank() &&
            p.optLong("amountCents") > 0 && date != null && !date.isAfter(LocalDate.now())
        val data = JSONObject().put("request_code", UUID.randomUUID().toString())
            .put("verified_result_code", if (wellFormed) "VER00000" else "VER01001")
            .put("verified_result_desc", if (wellFormed) "查验一致" else "查无此票")
        return JSONObject().put("code", "000000").put("data", data)
    }

    // ---- the enterprise AI service: the server holds the key and calls the model for the members --------------

    private fun aiStatus(ai: EnterpriseAi): JSONObject = JSONObject().put("mode", "enterprise").put("available", ai.enabled)
        .put("reason", ai.reason).put("baseUrl", ai.baseUrl).put("model", ai.model).put("configVersion", ai.configVersion).put("verifiedAt", ai.verifiedAt)

    /** Saves the service only after a real call to it passed; a new address needs a new key. */
    private fun setAiConfig(c: Caller, p: JSONObject): JSONObject {
        requireRole(c, "SUPER_ADMIN")
        val ai = c.enterprise.ai
        if (p.optInt("configVersion", -1) != ai.configVersion) throw CloudFailure(409, "VERSION_CONFLICT", "企业 AI 配置已被修改，请刷新后重试")
        val baseUrl = p.optString("baseUrl").trim().trimEnd('/')
        val model = p.optString("model").trim()
        require(baseUrl.startsWith("http") && model.isNotEmpty(), "请填写服务地址和模型名称")
        val key = p.optString("apiKey").trim().ifEmpty { if (baseUrl == ai.baseUrl) ai.key else "" }
        if (!p.optBoolean("enabled")) {
            c.enterprise.ai = ai.copy(enabled = false, configVersion = ai.configVersion + 1, reason = "企业 AI 服务已停用，请联系超级管理员")
            return aiStatus(c.enterprise.ai)
        }
        require(key.isNotEmpty(), "更换服务地址或首次配置时必须输入密钥")
        val reply = runCatching { complete(baseUrl, model, key, JSONArray().put(JSONObject().put("role", "user").put("content", "请仅回复：连接成功")), false) }
            .getOrElse { throw CloudFailure(400, "AI_VERIFY_FAILED", "企业 AI 服务验证失败：${it.message}") }
        require(reply.isNotBlank(), "企业 AI 服务没有返回内容")
        c.enterprise.ai = EnterpriseAi(baseUrl, model, key, true, ai.configVersion + 1, System.currentTimeMillis(), "")
        return aiStatus(c.enterprise.ai)
    }

    private fun aiChat(c: Caller, p: JSONObject): JSONObject {
        val ai = c.enterprise.ai
        if (!ai.enabled) throw CloudFailure(400, "AI_NOT_CONFIGURED", ai.reason)
        val messages = p.optJSONArray("messages") ?: JSONArray()
        val image = p.optJSONObject("image")
        if (image != null && messages.length() > 0) {
            val last = messages.getJSONObject(messages.length() - 1)
            last.put("content", JSONArray().put(JSONObject().put("type", "text").put("text", last.optString("content")))
                .put(JSONObject().put("type", "image_url").put("image_url", JSONObject().put("url", "data:${image.optString("mime")};base64,${image.optString("data")}"))))
        }
        val content = runCatching { complete(ai.baseUrl, ai.model, ai.key, messages, p.optBoolean("structured")) }
            .getOrElse { throw CloudFailure(502, "AI_UPSTREAM", "企业 AI 服务调用失败：${it.message}") }
        return JSONObject().put("content", content)
    }

    /** One chat-completions call to the configured service. */
    private fun complete(baseUrl: String, model: String, key: String, messages: JSONArray, structured: Boolean): String {
        val connection = URL("$baseUrl/chat/completions").openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 10000
            connection.readTimeout = 30000
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("Authorization", "Bearer $key")
            val body = JSONObject().put("model", model).put("messages", messages)
            if (structured) body.put("response_format", JSONObject().put("type", "json_object"))
            connection.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
            if (connection.responseCode !in 200..299) throw IllegalStateException("HTTP ${connection.responseCode}")
            val answer = JSONObject(connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) })
            return answer.getJSONArray("choices").getJSONObject(0).getJSONObject("message").getString("content")
        } finally {
            connection.disconnect()
        }
    }

    // ---- helpers --------------------------------------------------------------------------------

    private fun find(c: Caller, key: String, id: String): JSONObject? =
        if (id.isBlank()) null else c.enterprise.docs.getValue(key).firstOrNull { it.optString("id") == id }

    /** The caller's own document; with a request that carries a version, that version must be current. */
    private fun owned(c: Caller, key: String, id: String, request: JSONObject?): JSONObject {
        val doc = find(c, key, id) ?: throw CloudFailure(404, "NOT_FOUND", "单据不存在或已删除，请刷新后重试")
        if (request != null) checkOwnerAndVersion(c, doc, request) else if (doc.optString("ownerId") != c.member.id) {
            throw CloudFailure(403, "FORBIDDEN", "只能处理本人的单据")
        }
        return doc
    }

    private fun checkOwnerAndVersion(c: Caller, doc: JSONObject, request: JSONObject) {
        if (doc.optString("ownerId") != c.member.id) throw CloudFailure(403, "FORBIDDEN", "只能处理本人的单据")
        if (doc.getLong("version") != request.optLong("version", -1)) throw conflict()
    }

    private fun created(c: Caller, doc: JSONObject): JSONObject =
        doc.put("id", UUID.randomUUID().toString()).put("ownerId", c.member.id).put("version", 1L).put("createdAt", System.currentTimeMillis())

    private fun bump(doc: JSONObject): JSONObject = doc.put("version", doc.getLong("version") + 1)

    private fun copyFields(target: JSONObject, source: JSONObject, keys: List<String>): JSONObject {
        keys.filter { source.has(it) }.forEach { target.put(it, source.get(it)) }
        return target
    }

    private fun requireRole(c: Caller, vararg roles: String) {
        if (c.member.role !in roles) throw CloudFailure(403, "FORBIDDEN", "当前角色无权执行此操作")
    }

    private fun require(condition: Boolean, message: String) {
        if (!condition) throw CloudFailure(400, "VALIDATION", message)
    }

    private fun conflict() = CloudFailure(409, "VERSION_CONFLICT", "单据已变化，请刷新后重试")

    private fun JSONArray?.toList(): List<String> = (0 until (this?.length() ?: 0)).map { this!!.optString(it) }

    companion object {
        val MEMBER_ROLES = setOf("EMPLOYEE", "APPROVER", "FINANCE", "ADMIN")
        private const val INVITE_ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        private val EXPENSE_FIELDS = listOf("category", "merchant", "amountCents", "occurredAt", "invoiceNumber", "note", "invoiceType", "fieldsJson", "attachmentUri", "currency")
        private val INVOICE_FIELDS = listOf("number", "invoiceCode", "type", "typeCode", "amountCents", "date", "seller", "buyer", "buyerTaxNo", "taxCents", "checkCode",
            "sourceUri", "fileHash", "verificationCode", "verificationMessage", "requestCode", "source", "detailsJson", "fieldsJson")
        private val CLAIM_FIELDS = listOf("title", "purpose", "payee", "applicationId", "fieldsJson")
        private val APPLICATION_FIELDS = listOf("title", "reason", "department", "detailsJson", "tripsJson", "totalCents", "fieldsJson")
        private val RULE_FIELDS = listOf("name", "scope", "field", "operator", "value", "category", "severity", "enabled", "sourceText", "source")
        private val CLAIM_MOVES = mapOf(
            "DRAFT" to setOf("SUBMITTED", "CANCELLED"), "SUBMITTED" to setOf("APPROVED", "REJECTED", "RETURNED", "DRAFT"),
            "APPROVED" to setOf("PAID"), "RETURNED" to setOf("SUBMITTED", "CANCELLED"),
        )
        private val APPLICATION_MOVES = mapOf(
            "DRAFT" to setOf("SUBMITTED", "CANCELLED"), "SUBMITTED" to setOf("APPROVED", "REJECTED", "RETURNED", "DRAFT"),
            "RETURNED" to setOf("SUBMITTED", "CANCELLED"),
        )
    }
}
