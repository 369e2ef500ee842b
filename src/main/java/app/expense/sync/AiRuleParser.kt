/*
 * Turns an administrator's free-text request into validated BusinessRuleEntity objects by asking a
 * chat model for JSON. parse builds a prompt that lists the form fields, the allowed expense types
 * and the operators, and embeds the rule being adjusted when there is one. It sends the prompt
 * through the service's chatCompletion and strips any code fence from the reply. It then checks
 * the reply's keys, its rule count and each rule against ExpenseRules.validateRule. Any failed
 * check throws, so callers get either 1 to 10 rules or an exception whose message is user-facing
 * text.
 */
package app.expense.sync

import app.expense.BusinessRuleEntity
import app.expense2.ExpenseRules
import app.expense2.ExpenseTypes
import app.json.JsonMapper
import org.json.JSONObject

class AiRuleParser(
    private val service: ClaimViewModel,
    private val existingRule: BusinessRuleEntity?,
    private val request: String,
) {
    suspend fun parse(): List<BusinessRuleEntity> {
        // When adjusting, the serialized existing rule is put into the prompt so the model can
        // keep conditions the request leaves alone; for a new rule the hint is empty.
        val existingHint = if (existingRule == null) "" else """这是调整已存在的一条规则，原规则：${JsonMapper.ruleToJson(existingRule)}。只返回一条完整更新后的规则，保持未要求变化的条件。"""
        val categories = ExpenseTypes.expenseTypeList.map { it.name }
        val prompt = """把下面管理员需求编译为数据规则，只返回 JSON，不执行。需求：$request
                $existingHint
                返回 {"rules":[{"name":"可理解的拦截原因","scope":"CLAIM/EXPENSE/INVOICE","field":"字段","operator":"REQUIRED/LTE/GTE/EQUALS","value":"字符串","category":"仅可填费用类型或空","severity":"BLOCK/WARN"}],"clarification":"不确定时的追问"}。
                层级可用字段：${ExpenseRules.requiredFieldsByForm}。金额单位分。允许费用类型：$categories。type 的值 DIGITAL/ELECTRONIC/PAPER/NO_INVOICE/UNSPECIFIED；验真成功是 VER00000。
                仅表达用户明确要求。无法精确表达全部要求时 rules 必须为空并追问，不可省略条件，不支持组合布尔或执行脚本。
            """.trimIndent()
        // Strip an optional Markdown code fence around the model's JSON reply
        val decoded = JSONObject(service.chatCompletion(prompt,true).raw.trim()
            .removePrefix("```json")
            .removePrefix("```")
            .removeSuffix("```")
            .trim())
        // Any top-level key other than rules, answer or clarification rejects the whole reply; an
        // empty object passes here and then fails on the next line.
        require(decoded.keys().asSequence().all{it in listOf("rules","answer","clarification")}){"模型返回了不支持的字段"}
        // A missing rules array throws, using the model's clarification question as the message or
        // a default request for scope, condition and target value.
        val rulesJson = decoded.optJSONArray("rules") ?: error(decoded.optString("clarification","请补充校验层级、条件和目标值"))
        // An empty array or more than 10 rules throws; for example, zero rules with a
        // clarification question shows that question to the user.
        require(rulesJson.length() in 1..10){decoded.optString("clarification").ifBlank{"未生成规则，请补充明确条件"}}
        return List(rulesJson.length()) { index ->
            val item = rulesJson.getJSONObject(index)
            require(item.keys().asSequence().all{it in listOf("name","scope","field","operator","value","category","severity")}){"模型返回了不支持的规则字段"}
            // name, scope, field and operator are mandatory because getString throws when they are
            // absent. value and category default to empty and severity defaults to BLOCK. The raw
            // request is stored as sourceText.
            val rule = BusinessRuleEntity(name = item.getString("name"), scope = item.getString("scope"),
                field = item.getString("field"), operator = item.getString("operator"),
                value = item.optString("value"), category = item.optString("category"),
                severity = item.optString("severity","BLOCK"),
                sourceText = request,
                source = "DeepSeek")
            // Validation problems are joined into one exception message, so a single bad rule
            // fails the entire list.
            ExpenseRules.validateRule(rule).let { require(it.isEmpty()){it.joinToString("；")} }
            rule
        }
    }
}
