/*
 * Holds fixed Compose content slots for the expense screens: RowScope lambdas that fill a button
 * row with a label, LazyItemScope lambdas that place a status tag or panel in a lazy list, and one
 * ColumnScope block for a panel body. Each is a top-level val, so every caller shares one instance
 * rather than getting a new lambda per composition. The JvmName sets the Java-facing class name to
 * ExpenseActionContent. The Any-typed fields at the end re-export the same instances as static
 * fields under a second set of names.
 */
@file:JvmName("ExpenseActionContent")

package app.expense.ui

import W2.c8
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared content for buttons, list items and panels.

val AddButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "添加")
}

val CancelAddButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "取消")
}

/**
 * Shows the same text as AddButtonContent but is a separate instance, so the alias below that
 * points here is distinct from the one pointing at AddButtonContent.
 */
val AddEntryButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "添加")
}

val SubmitRequestButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "提交申请")
}

val EditRequestButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "修改申请")
}

val AddExpenseButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "添加费用")
}

val CancelRequestButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "取消申请")
}

val ApproveRequestButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "批准申请")
}

val ReturnForEditButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "退回修改")
}

val RejectButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "驳回")
}

val WithdrawRequestButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "撤回申请")
}

/**
 * The LazyItemScope receiver means this can only be emitted as an item of a lazy list, not inside
 * a button row.
 */
val NoSelectableExpenseContent: @Composable LazyItemScope.() -> Unit = {
    StatusTag(text = "暂无可选择费用。可直接新建费用，保存后会返回并加入当前报销草稿。")
}

val AdjustAmountButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "调整本次金额")
}

val CancelAdjustButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "取消")
}

val SaveAmountButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "保存金额")
}

val SubmitExpenseButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "提交报销")
}

val EditExpenseReportButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "修改报销单")
}

/**
 * Reads typography from MaterialTheme when composed, so it follows whichever theme wraps the
 * caller. As a ColumnScope block, the headline and body text stack vertically.
 */
val EnterpriseIntroContent: @Composable ColumnScope.() -> Unit = {
    val titleStyle = MaterialTheme.typography.headlineSmall
    Text(text = "让制度贴合你的企业", style = titleStyle)
    Text(text = "管理成员、表单和审批，让每一次填报有章可循。", style = MaterialTheme.typography.bodyMedium)
}

/**
 * Refers to EnterpriseIntroContent when invoked rather than copying it, so this list item and any
 * direct use of that block show the same text.
 */
val EnterpriseIntroItemContent: @Composable LazyItemScope.() -> Unit = {
    Panel(content = EnterpriseIntroContent)
}

/**
 * This, NoConfigPermissionContent and SwitchToEnterpriseNoticeContent are all one-line StatusTag
 * items for the configuration list, differing only in their message.
 */
val MemberConfigNoticeContent: @Composable LazyItemScope.() -> Unit = {
    StatusTag(text = "企业配置由管理员维护。你可以继续填单，并处理分配给你的审批。")
}

val NoConfigPermissionContent: @Composable LazyItemScope.() -> Unit = {
    StatusTag(text = "当前账号没有配置权限。")
}

val SwitchToEnterpriseNoticeContent: @Composable LazyItemScope.() -> Unit = {
    StatusTag(text = "请切换到企业空间后管理表单和审批流程。这里的配置将作用于本企业所有成员。")
}

val ConfirmAndApplyButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "确认并生效")
}

val DiscardPlanButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "放弃这份方案")
}

val NotNowButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "暂不操作")
}

/**
 * This is the only label with an explicit color. The current scheme's error color sets the discard
 * choice apart from ContinueEditingButtonContent and KeepAndLeaveButtonContent.
 */
val DiscardChangesButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "放弃更改", color = MaterialTheme.colorScheme.error)
}

val ContinueEditingButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "继续编辑")
}

val KeepAndLeaveButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "保留并离开")
}

/**
 * The icon's null contentDescription marks it as decorative, so accessibility services read only
 * the text. The 8.dp spacer separates icon and label, and titleMedium overrides the default button
 * text style.
 */
val StartExpenseButtonContent: @Composable RowScope.() -> Unit = {
    Icon(c8.a(), contentDescription = null)
    Spacer(Modifier.width(8.dp))
    Text(text = "开始报销", style = MaterialTheme.typography.titleMedium)
}

val RecordExpenseButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "记一笔费用")
}

// The holders TypographyLarge, TypographySmall and MaterialTypography read these contents under the
// names below. The kinds run in this file's order and were handed out holder by holder (TypographyLarge,
// TypographySmall, MaterialTypography), each holder's lambdas in the text order of their numbers
// (1, 10, 11, …, 2, 20, …); TripTimeSubmitAction's "添加" and the claim item's "保存金额" bear it out.
@JvmField val largeSuccess: Any = AddButtonContent
/**
 * Each alias copies its source's reference when the file's static initializer runs, and that
 * initializer runs top-level initializers in text order. An alias moved above its source would
 * capture null. Because the fields are typed Any and marked JvmField, Java code reads plain static
 * fields and must cast them back to the composable function type.
 */
@JvmField val largeWarning: Any = CancelAddButtonContent
@JvmField val largeInfo: Any = AddEntryButtonContent
@JvmField val largeMuted: Any = SubmitRequestButtonContent
@JvmField val largeAccent: Any = EditRequestButtonContent
@JvmField val largeLabelLarge: Any = AddExpenseButtonContent
@JvmField val largeStrong: Any = CancelRequestButtonContent
@JvmField val largeSubtle: Any = ApproveRequestButtonContent
@JvmField val largeQuote: Any = ReturnForEditButtonContent
@JvmField val largeTag: Any = RejectButtonContent
@JvmField val largeBadge: Any = WithdrawRequestButtonContent
@JvmField val largeHeadlineLarge: Any = NoSelectableExpenseContent
@JvmField val largeDisplayLarge: Any = AdjustAmountButtonContent
@JvmField val largeDisplayMedium: Any = CancelAdjustButtonContent
@JvmField val largeDisplaySmall: Any = SaveAmountButtonContent
@JvmField val largeHeadlineMedium: Any = SubmitExpenseButtonContent
@JvmField val largeHeadlineSmall: Any = EditExpenseReportButtonContent
@JvmField val smallTitleSmall: Any = EnterpriseIntroContent
@JvmField val smallBodySmall: Any = EnterpriseIntroItemContent
@JvmField val smallLabelSmall: Any = MemberConfigNoticeContent
@JvmField val smallDisplaySmall: Any = NoConfigPermissionContent
@JvmField val smallCaptionSmall: Any = SwitchToEnterpriseNoticeContent
@JvmField val smallOverlineSmall: Any = ConfirmAndApplyButtonContent
@JvmField val smallCodeSmall: Any = DiscardPlanButtonContent
@JvmField val materialLinkBold: Any = NotNowButtonContent
@JvmField val materialHintBold: Any = DiscardChangesButtonContent
@JvmField val materialErrorBold: Any = ContinueEditingButtonContent
@JvmField val materialSuccessBold: Any = KeepAndLeaveButtonContent
@JvmField val materialInfoBold: Any = StartExpenseButtonContent
/**
 * A new content val needs its own declaration above and, if Java holders read it, an alias here
 * placed after that declaration.
 */
@JvmField val materialMutedBold: Any = RecordExpenseButtonContent
