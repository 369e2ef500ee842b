/*
 * Draws small composable blocks for record lists and picks the block by variant. Variant 0 lists
 * audit log entries, or shows a placeholder when there are none. Variant 1 wraps that list in a
 * titled Panel, and variants 2 through 6 show the number of records in different text styles.
 * Every branch uses one skip rule on the caller's flags, and variant 1 remembers a new instance
 * with variant 0 and the same list, so the panel and its body share one records list. Variant 6
 * and any unlisted value draw the same caption line.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.expense.ui

import androidx.compose.runtime.Composer
import app.composition.ComposableBlocks
import app.expense.AuditLogEntity
import app.expense.ui.ReimbursementUi
import app.material.AppSettings
import app.material.AppSettingsKey
import app.material.AppText
import app.material.AppThemeConfig
import app.material.AppThemeConfigKey
import app.material.caption
import app.material.mutedText
import app.material.subtitle
import app.material.title
import java.util.ArrayList

/**
 * Composable content blocks for the record lists. [variant] selects the block:
 * 0 is the body of the history panel, the others are list item headers.
 */
class RecordListContent2(val variant: Int, val records: ArrayList<*>) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * p2 is the Composer and p3 the changed flags; no branch reads p1.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (variant) {
            0 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // Skips when bit 0 is clear and bit 4 is set: flags 16 skip while the composer is
                // skipping, flags 17 never skip.
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Wrapping only the conditional placeholder in its own replace group keeps it
                    // apart from the rows below when the list switches between empty and
                    // non-empty.
                    composer.startReplaceGroup(28367933)
                    if (records.isEmpty()) {
                        AppText.text("暂无流转记录", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                    }
                    composer.endReplaceGroup()
                    // Each element must be an AuditLogEntity; dateTime formats its createdAt,
                    // which is shown beside its summary in an InfoRow. An empty list runs no
                    // iterations, so only the placeholder shows.
                    for (item in records) {
                        val record = item as AuditLogEntity
                        val time = dateTime(record.createdAt)
                        InfoRow(time, record.summary, composer, 0)
                    }
                }
            }
            1 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The body is remembered under a fixed key as variant 0 over the same records.
                    Panel("流转记录", ComposableBlocks.remember(2067058699, RecordListContent2(0, records), composer), composer, 54, 0)
                }
            }
            2 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // With 3 records the title reads 费用明细 · 3 笔, in the theme's title style.
                    val s = "费用明细 · ${records.size} 笔"
                    AppText.text(s, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(AppThemeConfigKey) as AppThemeConfig).title, composer, 0, 0, 65534)
                }
            }
            3 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same count shown as a SmallLabel, built by plain string concatenation.
                    SmallLabel("明细 · " + records.size + " 笔", composer, 0)
                }
            }
            4 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // ReimbursementUi.formatCount receives the count and the prefix, and its
                    // result is shown in the subtitle style, as in variant 5.
                    val s = ReimbursementUi.formatCount(records.size, "事前申请 · ")
                    AppText.text(s, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(AppThemeConfigKey) as AppThemeConfig).subtitle, composer, 0, 0, 65534)
                }
            }
            5 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val s = ReimbursementUi.formatCount(records.size, "报销审批 · ")
                    AppText.text(s, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.consume(AppThemeConfigKey) as AppThemeConfig).subtitle, composer, 0, 0, 65534)
                }
            }
            6 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The count is shown in caption style with the muted text colour from
                    // AppSettings; the else branch repeats this exactly.
                    val s = "筛选结果 ${records.size} 笔"
                    val n = (composer.consume(AppThemeConfigKey) as AppThemeConfig).caption
                    val s2 = (composer.consume(AppSettingsKey) as AppSettings).mutedText
                    AppText.text(s, null, s2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, n, composer, 0, 0, 65530)
                }
            }
            else -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val s = "筛选结果 ${records.size} 笔"
                    val n = (composer.consume(AppThemeConfigKey) as AppThemeConfig).caption
                    val s2 = (composer.consume(AppSettingsKey) as AppSettings).mutedText
                    AppText.text(s, null, s2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, n, composer, 0, 0, 65530)
                }
            }
        }
    }
}
