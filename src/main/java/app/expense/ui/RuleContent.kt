/*
 * Renders pieces of the rules and enterprise-configuration screens from one AppUiState, with
 * caseIndex choosing which piece an instance draws. Each instance is a three-argument composable
 * lambda: invoke hands the scope, Composer and change flags to content, which switches on
 * caseIndex. Several branches wrap another instance of this class or of RuleCardContent in
 * composableLambda, so panels nest: case 6 shows case 5, case 10 shows case 9 and case 12 shows
 * case 11. Only case 0 reads the first argument, as a LazyItemScope; the other branches ignore it.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.expense.sync.AppUiState
import app.expense.widgets.InfoCallout as AppConfirmDialog
import app.expense3.SettingsScreens.AssistantPanel as MascotFace
import app.assistant.ui.BrandTokens as AppSurfaceStyle
import app.assistant.ui.MascotComposables
import app.assistant.ui.ProcessFlow as MascotExpression
import androidx.compose.runtime.Composable
import app.expense.ui.InfoRow as infoRow
import app.expense.ui.SmallLabel as smallLabel
import kotlinx.coroutines.delay

/**
 * rule is read on every call, so each branch reflects the state object the instance was built
 * with; a caseIndex below 0 or above 12 falls to the final branch.
 */
class RuleContent(
    val rule: AppUiState,
    val caseIndex: Int,
) : (Any?, Any?, Any?) -> Any {
    /**
     * Returns Unit because the function type requires Any; the real output is what content emits
     * through the composer.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any { (p2 as Composer).compose { content(p1, p2, p3) }; return Unit }

    @Composable
    private fun content(p1: Any?, p2: Any?, p3: Any?) {
        when (caseIndex) {
            0 -> {
                val it = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Shared by every branch: when the change flags masked with 17 equal 16 and the
                // composer reports skipping, the group ends without emitting anything new, so the
                // earlier output stays.
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val busy = rule.busy
                // remember keeps the index across recompositions, so recomposing on a busy change
                // does not reset the cycle.
                val cycleIndex = remember { mutableIntStateOf(0) }
                // Steps through the idle expressions, each shown for its paired duration
                LaunchedEffect(Unit) {
                    // The effect is keyed on Unit, so this loop starts once when the item enters
                    // composition and stops only when it leaves; it keeps ticking even while busy
                    // or reduced motion hides the cycled expression.
                    while (true) {
                        delay(MascotComposables.expressionDurations[cycleIndex.intValue].second.toLong())
                        // The modulo wraps the index: with three entries it goes 0, 1, 2, 0.
                        // expressionDurations must be non-empty, as the first delay already
                        // indexes it.
                        cycleIndex.intValue =
                            (cycleIndex.intValue + 1) % MascotComposables.expressionDurations.size
                    }
                }
                // Reduced motion never shows the cycle, only THINK or CALM; otherwise busy wins
                // and the idle state shows the current cycle entry.
                val expression = if (MascotComposables.isReducedMotion()) {
                    if (busy) MascotExpression.THINK else MascotExpression.CALM
                } else if (busy) {
                    MascotExpression.THINK
                } else {
                    MascotComposables.expressionDurations[cycleIndex.intValue].first
                }
                MascotFace(expression)
                return Unit
            }

            1 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Unlike case 0, this mascot is fixed to THINK at size 30 with animation and
                // backdrop off, a static badge beside the status text.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    MascotComposables.Mascot(
                        expression = MascotExpression.THINK,
                        size = 30f,
                        animated = false,
                        showBackdrop = false,
                    )
                    val message = rule.message
                    // A null or blank message falls back to a fixed placeholder, so the row never
                    // shows empty text.
                    Text(
                        text = if (message.isNullOrBlank()) "正在思考…" else message,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                return Unit
            }

            2 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val syncedAt = rule.lastSyncedAt
                // A null lastSyncedAt shows fixed not-yet-synced text instead of calling dateTime.
                val syncedText = syncedAt?.let { dateTime(it) } ?: "尚未同步"
                Text(
                    text = "最近同步：" + syncedText + " · 提交与审批始终读取云端最新规则",
                    style = MaterialTheme.typography.bodySmall,
                )
                return Unit
            }

            3 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // A null editingRule picks the first label and a rule being edited picks the second.
                Text(if (rule.editingRule == null) "确认发布规则" else "确认更新规则")
                return Unit
            }

            4 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Counts enabled rules against the full list: five rules with three enabled yields
                // 3 and 5 in the title.
                val enabled = rule.rules.count { it.enabled }
                sectionTitle(
                    title = "当前规则 · $enabled 条生效 / ${rule.rules.size} 条总计",
                )
                return Unit
            }

            5 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Both limits are stored in cents and formatted by money; the last two rows are
                // fixed text rather than values from validationRules.
                val inv = rule.validationRules
                infoRow("单笔费用上限", money(inv.singleExpenseLimitCents))
                infoRow("达到金额需票据或附件", money(inv.attachmentThresholdCents))
                infoRow("重复发票", "禁止重复票号")
                infoRow("校验时机", "提交与同意前，读取最新规则")
                return Unit
            }

            6 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // The panel body is another RuleContent with index 5 on the same rule, so its rows
                // come from that branch; the fixed key identifies this lambda's group across
                // recompositions.
                Panel(
                    title = "基础校验",
                    content = composableLambda(
                        composer = composer,
                        key = 1673852114,
                        tracked = true,
                        block = RuleContent(rule, 5),
                    ),
                )
                return Unit
            }

            7 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Draws the card body from RuleCardContent index 1 inside a rounded surface,
                // followed by a warning callout with a schedule icon and its last three arguments
                // left null.
                Surface(
                    shape = RoundedCornerShape(14.dp),
                    color = MaterialTheme.colorScheme.surfaceContainerHighest,
                    content = composableLambda(
                        composer = composer,
                        key = -1075246487,
                        tracked = true,
                        block = RuleCardContent(rule, 1),
                    ),
                )
                AppConfirmDialog(
                    "24 小时内有效，仅能使用一次。",
                    AppSurfaceStyle.WARNING,
                    Icons.Outlined.Schedule,
                    null,
                    null,
                    null,
                )
                return Unit
            }

            8 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Reads the version from enterpriseConfig each time this group recomposes.
                smallLabel(text = "当前生效 · 第 ${rule.enterpriseConfig.version} 版")
                return Unit
            }

            9 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // One row per expense type in list order; disabled types stay listed with a status
                // saying their history is kept rather than being dropped.
                for (type in rule.enterpriseConfig.expenseTypes) {
                    infoRow(
                        label = type.name,
                        value = if (type.enabled) "使用中" else "已停用 · 保留历史"
                    )
                }
                return Unit
            }

            10 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Same nesting as case 6: the panel body is case 9 on this rule.
                Panel(
                    title = "费用类型",
                    content = composableLambda(
                        composer = composer,
                        key = -1070645898,
                        tracked = true,
                        block = RuleContent(rule, 9),
                    ),
                )
                return Unit
            }

            11 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Keeps only enterprise_config entries and then the first ten in list order:
                // fifteen matches render ten rows.
                val logs =
                    rule.auditLogs.filter { log -> log.objectType == "enterprise_config" }.take(10).toList()
                // With no matches a placeholder line is shown and the loop below draws nothing.
                if (logs.isEmpty()) Text("暂无配置变更记录")
                for (log in logs) {
                    infoRow(
                        label = dateTime(log.createdAt),
                        value = log.summary
                    )
                }
                return Unit
            }

            12 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Same nesting as case 6: the panel body is case 11 on this rule.
                Panel(
                    title = "最近配置变更",
                    content = composableLambda(
                        composer = composer,
                        key = -1794169052,
                        tracked = true,
                        block = RuleContent(rule, 11),
                    ),
                )
                return Unit
            }

            else -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 17) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Every index not matched above ends here: a full-width rounded surface whose body
                // is RuleCardContent index 2.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(18.dp),
                    color = MaterialTheme.colorScheme.surface,
                    content = composableLambda(
                        composer = composer,
                        key = 2067341465,
                        tracked = true,
                        block = RuleCardContent(rule, 2),
                    ),
                )
                return Unit
            }
        }
    }
}
