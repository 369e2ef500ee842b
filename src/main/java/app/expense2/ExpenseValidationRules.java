/*
 * Defines a fixed catalogue of nineteen validation rules as one constant list of RuleDescriptor
 * entries, built once when the class loads. The class is abstract and has no other members, so it
 * serves only as a holder for that list.
 */
package app.expense2;

import app.collections.ListFactory;

import java.util.List;

public abstract class ExpenseValidationRules {
    /**
     * Each entry gives a rule code, a Chinese title, a group (费用 expense, 发票 invoice, 报销 claim, 系统
     * system) and a Chinese description, followed by two flags, and entries are listed group by
     * group. The first flag is true for the six rules whose descriptions refer to a configured
     * limit, threshold or policy, such as amount.over_limit and claim.minimum_items. The second
     * flag is true only for "field.", the one code that ends in a dot.
     */
    public static final List RULES = ListFactory.listOf(new RuleDescriptor[]{
            new RuleDescriptor("amount.invalid", "金额合法性", "费用", "金额必须为大于零且可精确换算为分的人民币数值。", false, false),
            new RuleDescriptor("amount.over_limit", "单笔费用上限", "费用", "超过当前本机或企业配置的单笔金额上限会被拦截。", true, false),
            new RuleDescriptor("attachment.required", "大额凭证要求", "费用", "达到配置阈值时，至少需要一张发票原件或附件。", true, false),
            new RuleDescriptor("merchant.required", "商户必填", "费用", "当前策略要求费用填写商户或收款方。", true, false),
            new RuleDescriptor("note.required", "备注必填", "费用", "当前策略要求费用填写业务备注。", true, false),
            new RuleDescriptor("category.required", "费用类型必填", "费用", "保存费用前必须选择内置费用类型。", false, false),
            new RuleDescriptor("category.invalid", "费用类型兼容性", "费用", "历史类型可只读兼容；新增或修改必须使用当前费用目录。", false, false),
            new RuleDescriptor("field.", "费用类型字段", "费用", "当前费用类型要求的字段未填写或格式不正确。", false, true),
            new RuleDescriptor("invoice.duplicate", "重复发票保护", "发票", "同一票号不能重复进入费用或再次报销。", false, false),
            new RuleDescriptor("invoice.type.digital_required", "数电发票策略", "发票", "启用后，费用关联的所有发票必须是数电发票。", true, false),
            new RuleDescriptor("invoice.not_found", "发票验真异常", "发票", "验真服务明确返回不存在的发票不能提交。", false, false),
            new RuleDescriptor("claim.minimum_items", "最少费用笔数", "报销", "报销单至少包含当前策略要求的费用笔数。", true, false),
            new RuleDescriptor("claim.total", "报销金额一致性", "报销", "报销总额必须等于关联费用金额之和。", false, false),
            new RuleDescriptor("expense.occupied", "费用占用保护", "报销", "同一笔费用不能同时被多张报销单占用。", false, false),
            new RuleDescriptor("application.not_approved", "申请关联状态", "报销", "关联事前申请必须已批准。", false, false),
            new RuleDescriptor("application.budget", "申请预算余额", "报销", "累计提交、批准或付款的报销不能超过申请剩余额度。", false, false),
            new RuleDescriptor("version.conflict", "版本冲突保护", "系统", "对象已变化时必须重新读取后再确认，避免覆盖他人或旧页面的修改。", false, false),
            new RuleDescriptor("state.invalid", "状态机保护", "系统", "只能按允许的单据流程状态推进。", false, false),
            new RuleDescriptor("operation.conflict", "幂等操作保护", "系统", "同一个操作标识不能被用于不同业务载荷。", false, false)});
}
