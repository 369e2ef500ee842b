/*
 * Builds a scrolling column that tells the user the local data cannot be read by the installed app
 * and offers two ways forward plus a confirm button. invoke emits the column layout node by hand.
 * It computes the modifier, measure policy, key hash and locals first, then starts a reusable
 * node, creates or reuses it, and pushes those values. Next it emits the children in order and
 * closes the node with endNode. The children are an avatar, a centred headline, a message naming
 * localVersion, a spacer, a download card for onDownload, a clear-data card for onClear, a warning
 * caption and a button for onConfirm.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.common.ComposerSupport
import app.expense.components.Mood
import app.expense.components.MoodAvatar
import app.icons.DownloadIcon
import app.layout.ColumnPolicy
import app.layout.Spacing
import app.material.AppSettings
import app.material.AppSettingsKey
import app.material.AppText
import app.material.AppThemeConfig
import app.material.AppThemeConfigKey
import app.material.ClaimRouteAction
import app.node.UiNodes
import app.runtime.NodeUpdates
import app.semantics.SemanticsSupport
import app.ui.ModifierSupport
import app.widgets.ActionOptionCard
import app.widgets.ClearDataIcon
import app.widgets.ScrollSupport
import app.material.body
import app.material.caption
import app.material.danger
import app.material.headline
import app.material.mutedText

/**
 * Screen shown when the local data was written by a newer app version:
 * offers reinstalling the latest release or clearing the local data.
 */
class UpdateDataPanel(val localVersion: Int, val onDownload: Function0<Unit>, val onClear: Function0<Unit>, val onConfirm: Function0<Unit>) : Function2<Any?, Any?, Unit> {
    /**
     * p1 is the Composer and p2 the changed flags.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // Skips when the low two bits equal 2, such as flags 2 while the composer is skipping;
        // flags 0 or 3 redraw.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            // The column modifier adds scrolling with a remembered scroll state, and is later
            // materialized and pushed into the node.
            val columnModifier = b_2.i(ScrollSupport.scroll(c_2.c, ScrollSupport.rememberState(composer)), 24.0F, 28.0F)
            // Children are spaced 14.dp apart and centred horizontally.
            val measurePolicy = ColumnPolicy.measurePolicy(Arrangement.spacedBy(14.dp), Alignment.CenterHorizontally, composer, 54)
            // Key hash, local map and materialized modifier are computed before startReusableNode
            // and pushed into the node after it is created or reused.
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = ModifierSupport.materialize(columnModifier, composer)
            val factory = UiNodes.constructor
            // Column layout node: create or reuse the node, then push policy, locals, key hash and modifier.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdates.set(UiNodes.setMeasurePolicy, measurePolicy, composer)
            NodeUpdates.set(UiNodes.setLocals, localMap, composer)
            val setKeyHash = UiNodes.setKeyHash
            // The key hash is stored only when the node is new or the remembered value differs, so
            // an unchanged hash causes no update.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                ComposerSupport.storeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdates.set(UiNodes.setModifier, materialized, composer)
            MoodAvatar(Mood.CALM, 140, b_2.l(modifier, 0.0F, 8.0F, 0.0F, 0.0F, 13), true,
                0.0F, 0.0F, false, null, 0.0F, false, 0, composer, 3510, 0, 2032)
            val typographyKey = AppThemeConfigKey
            val headline = (composer.consume(typographyKey) as AppThemeConfig).headline
            // The semantics block has no keys: SemanticsConfig(4) is created once, while the slot
            // still holds Composer.Empty, and reused afterwards.
            composer.startReplaceGroup(-1128571562)
            var semanticsBlock = composer.rememberedValue()
            if (semanticsBlock === Composer.Empty) {
                semanticsBlock = SemanticsConfig(4)
                composer.updateRememberedValue(semanticsBlock)
            }
            val properties = semanticsBlock as Function1<*, *>
            composer.endReplaceGroup()
            AppText.text("本机数据来自更新版本", SemanticsSupport.attach(modifier, false, properties), 0L, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, headline, composer, 6, 0, 65020)
            // localVersion is concatenated into the message; with localVersion 7 the text contains
            // 本机数据 v7.
            val s = "这台手机上的单据由更新版本的 AI 报销写入（本机数据 v" + localVersion + "），当前安装的 v0.6.6 读不了它。为了不动你的数据，应用先停在这里。"
            val body = (composer.consume(typographyKey) as AppThemeConfig).body
            val colorsKey = AppSettingsKey
            AppText.text(s, null, (composer.consume(colorsKey) as AppSettings).mutedText, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, body, composer, 0, 0, 65018)
            Spacing.spacer(c_2.c(modifier, 2.0F), composer)
            // The download icon is built only while DownloadIcon.cached is null and stored there
            // afterwards, so later compositions skip building the path.
            var downloadIcon = DownloadIcon.cached
            if (downloadIcon == null) {
                // A 24 by 24 viewport holding three closed subpaths filled solid black, added as a
                // single path.
                val builder = ImageVector.Builder(name = "Outlined.Download", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24.0F, viewportHeight = 24.0F, autoMirror = false)
                val fillType = DefaultFillType
                val fill = SolidColor(Color.Black)
                val path = PathBuilder()
                path.moveTo(19.0F, 9.0F)
                path.horizontalLineToRelative(-4.0F)
                path.lineTo(15.0F, 3.0F)
                path.lineTo(9.0F, 3.0F)
                path.verticalLineToRelative(6.0F)
                path.lineTo(5.0F, 9.0F)
                path.lineToRelative(7.0F, 7.0F)
                path.lineToRelative(7.0F, -7.0F)
                path.close()
                path.moveTo(11.0F, 11.0F)
                path.lineTo(11.0F, 5.0F)
                path.horizontalLineToRelative(2.0F)
                path.verticalLineToRelative(6.0F)
                path.horizontalLineToRelative(1.17F)
                path.lineTo(12.0F, 13.17F)
                path.lineTo(9.83F, 11.0F)
                path.lineTo(11.0F, 11.0F)
                path.close()
                path.moveTo(5.0F, 18.0F)
                path.horizontalLineToRelative(14.0F)
                path.verticalLineToRelative(2.0F)
                path.lineTo(5.0F, 20.0F)
                path.close()
                builder.addPath(path.nodes, fillType, fill = fill)
                downloadIcon = builder.build()
                DownloadIcon.cached = downloadIcon
            }
            // The download card uses the primary colour and runs onDownload; the clear card below
            // uses the danger colour and runs onClear.
            ActionOptionCard(downloadIcon, (composer.consume(colorsKey) as AppSettings).primary, "推荐：重新安装最新正式版", "覆盖安装最新版即可继续使用，本机数据保持原样，不用卸载。企业空间的数据在服务端，登录后自动同步。", "打开官网下载最新版", true, onDownload, composer, 224640)
            ActionOptionCard(ClearDataIcon.vector(), (composer.consume(colorsKey) as AppSettings).danger, "清除本机数据后继续", "删除本机体验空间的单据、发票与附件索引，无法恢复；企业云端数据不受影响，重新登录即可。", "清除本机数据", false, onClear, composer, 224640)
            val caption = (composer.consume(typographyKey) as AppThemeConfig).caption
            AppText.text("覆盖安装不会丢数据，卸载会删掉本机数据，请不要卸载", null, (composer.consume(colorsKey) as AppSettings).mutedText, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, caption, composer, 6, 0, 65018)
            val confirmLabel = UpdatePanelLambdas.confirmLabel
            // The confirm button runs onConfirm, with the shared label from UpdatePanelLambdas as
            // its content.
            ClaimRouteAction(onConfirm, null, false, null, null, null, null, null, null, confirmLabel, composer, 805306368, 510)
            // Closes the column node opened by startReusableNode.
            composer.endNode()
        }
    }
}
