/*
 * Compiles an administrator's description into pending business rules and stores them in the
 * shared state for review. compile checks that the description is not blank, that a cloud user
 * holds an admin role, and that adjusting an existing rule has an AI provider. Without a provider,
 * only a fixed set of normalized sentences and one amount pattern are recognized. With a provider,
 * the work goes to AiRuleParser on the IO dispatcher. The result lands in pendingRules, which
 * keeps the existing rule's id, enabled flag and creation time when adjusting.
 */
package app.expense.sync

import app.expense.BusinessRuleEntity
import app.expense2.ExpenseTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RuleCompiler(
    private val service: ClaimViewModel,
    private val existingRule: BusinessRuleEntity?,
    private val description: String,
) {
    suspend fun compile() {
        require(description.isNotBlank()){"请描述需要校验的条件"}
        // The role check applies only while cloud mode is active. A null cloud gives a null role,
        // which is not in the list, so it throws.
        if (
            service.stateHolder.value.cloudActive
            && service.stateHolder.value.cloud?.role !in listOf("SUPER_ADMIN", "ADMIN")
        ) {
            throw IllegalArgumentException("当前角色只能查看规则，调整需管理员权限")
        }
        require(existingRule==null||service.hasAiProvider(service.stateHolder.value)){"调整现有规则需要可用的 DeepSeek（企业 AI 服务或个人 Key），以准确保留未修改的条件"}
        // Trimming, dropping a trailing full stop and removing ASCII spaces lets " 费用金额不能超过 500元。"
        // match as "费用金额不能超过500元".
        val normalized=description.trim().removeSuffix("。").replace(" ","")
        // Exact offline grammar, used when no AI provider is available
        val amountRule=Regex("^(报销单|费用|发票)(?:金额|总额)(?:不能超过|不得超过|上限为)([0-9]+(?:\\.[0-9]{1,2})?)元$").matchEntire(normalized)
        val localRules=when {
            amountRule!=null->{
                // For "费用金额不能超过500元", group 1 is 费用, which maps to EXPENSE, and group 2 is "500".
                // The regex accepts at most two decimals.
                val scope=mapOf("报销单" to "CLAIM", "费用" to "EXPENSE", "发票" to "INVOICE").getValue(amountRule.groupValues[1])
                // Claims compare totalCents; expenses and invoices compare amountCents.
                val field=if(scope=="CLAIM")"totalCents" else "amountCents"
                val cents=ExpenseTypes.parseAmountCents(amountRule.groupValues[2]).toString()
                listOf(BusinessRuleEntity(name=normalized,scope=scope,field=field,operator="LTE",value=cents,sourceText=description, source="本地精确语法"))
            }
            normalized=="费用必须填写备注"->listOf(BusinessRuleEntity(name=normalized,scope="EXPENSE",field="note",operator="REQUIRED",value="",sourceText=description, source="本地精确语法"))
            normalized=="发票必须是数电发票"->listOf(BusinessRuleEntity(name=normalized,scope="INVOICE",field="type",operator="EQUALS",value="DIGITAL",sourceText=description, source="本地精确语法"))
            normalized=="费用必须有发票"->listOf(BusinessRuleEntity(name=normalized,scope="EXPENSE",field="invoiceCount",operator="GTE",value="1",sourceText=description, source="本地精确语法"))
            normalized=="发票必须验真成功"->listOf(BusinessRuleEntity(name=normalized,scope="INVOICE",field="verificationCode",operator="EQUALS",value="VER00000",sourceText=description, source="本地精确语法"))
            normalized=="报销单必须关联事前申请"->listOf(BusinessRuleEntity(name=normalized,scope="CLAIM",field="applicationId",operator="REQUIRED",value="",sourceText=description, source="本地精确语法"))
            else->null
        }
        // localRules is always computed but used only without a provider; with one, the model's
        // output wins even for sentences the local grammar covers.
        val compiled=if(!service.hasAiProvider(service.stateHolder.value)){
            localRules ?: error("当前离线语法未覆盖这条需求，请配置 DeepSeek，或明确输入如“费用金额不能超过500元”。没有生成或启用任何规则。")
        }else{
            withContext(Dispatchers.IO) { AiRuleParser(service,existingRule,description).parse() }
        }
        // An adjustment must produce exactly one rule so that rule can take over the existing
        // rule's identity.
        if(existingRule!=null) require(compiled.size==1){"调整单条规则时需返回一条完整规则"}
        service.stateHolder.value=service.stateHolder.value.copy(
            editingRule=existingRule,
            pendingRules=if(existingRule==null) compiled else compiled.map{it.copy(id=existingRule.id, enabled=existingRule.enabled, createdAt=existingRule.createdAt)})
    }
}
