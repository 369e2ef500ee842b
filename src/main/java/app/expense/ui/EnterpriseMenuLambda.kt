/*
 * Supplies the composable bodies of an enterprise settings menu through one Function3 whose arity
 * field picks the body each instance renders. Arities 2, 4, 8 and the else branch take a lazy-list
 * item scope and wrap a ContentCard around a new instance with arity 1, 3, 7 or 9, whose bodies
 * fill the card with IconListItem rows. Arities 0, 5 and 6 render a mascot button, a full-width
 * button and a row of two text buttons. Each body first tests its changed flags and may skip;
 * otherwise it remembers each click handler as an EnterpriseMenuAction keyed on callbacks. Three
 * row icons are built once from vector paths and kept in shared holder objects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR")

package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.assistant.icons.AiServiceIcons
import app.assistant.icons.FormIcons
import app.assistant.icons.RuleIcons
import app.assistant.icons.ScanIcons
import app.assistant.icons.TicketIcons
import app.assistant.mascot.MascotActionButton
import app.assistant.mascot.MascotMood
import app.assistant.ui.AccountTreeIcons
import app.assistant.ui.AnalyticsIcons
import app.assistant.ui.SettingsIcons

// Composable bodies of the enterprise settings menu; [arity] selects which one this instance renders.
class EnterpriseMenuLambda(val arity: Int, val callbacks: ((Any?) -> Unit)?) : Function3<Any?, Any?, Any?, Any> {
    /**
     * p1 is the receiver scope, p2 the Composer and p3 the changed-flags Int, and the result is
     * always Unit. A null or mismatched argument makes the matching cast throw. Any arity outside
     * 0 to 9 falls to the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (arity) {
            0 -> {
                // Arity 0: a lazy item holding only the mascot action button.
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val dirty = (p3 as Number).toInt()
                // When p3 masked with 0x11 equals 16 and the composer reports it may skip,
                // skipToGroupEnd keeps this body's earlier output and nothing else here runs.
                // Otherwise the whole body is emitted again. Every branch opens with this same
                // test.
                if ((dirty and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val mood = MascotMood.OOPS
                    // Inside this replaceable group, changed(callbacks) and rememberedValue each
                    // take the next slot, so their order must stay the same on every composition.
                    // A new handler is created only on first composition, when the slot is Empty,
                    // or when callbacks differs from the recorded value. Otherwise the stored
                    // instance is reused, so the button receives an equal lambda and can skip.
                    composer.startReplaceableGroup(-1145402418)
                    val pinned = composer.changed(this.callbacks)
                    var remembered = composer.rememberedValue()
                    if (pinned || remembered == Composer.Companion.Empty) {
                        remembered = EnterpriseMenuAction(1, this.callbacks)
                        composer.updateRememberedValue(remembered)
                    }
                    // The slot value is untyped; the cast requires the stored EnterpriseMenuAction
                    // to be a no-argument function, or it throws.
                    val rawActionConfigure = remembered as () -> Unit
                    composer.endReplaceableGroup()
                    // The label 去配置 and the remembered handler are the inputs that drive this
                    // button.
                    MascotActionButton("去配置", rawActionConfigure, null, composer, 3510)
                }
                return Unit
            }
            1 -> {
                // Arity 1: card content reached through ContentCard in arity 2, with two rows
                // separated by PlaceholderText.
                val items = p1 as ColumnScope
                val composer = p2 as Composer
                val dirty = (p3 as Number).toInt()
                if ((dirty and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // SettingsIcons.get() runs on every non-skipped composition; any reuse of the
                    // vector depends on that holder.
                    val accountIcon = SettingsIcons.get()
                    composer.startReplaceableGroup(783576457)
                    val pinned = composer.changed(this.callbacks)
                    var remembered = composer.rememberedValue()
                    if (pinned || remembered == Composer.Companion.Empty) {
                        // Index 4 ties this handler to the account row; the second row gets index
                        // 5 in its own group.
                        remembered = EnterpriseMenuAction(4, this.callbacks)
                        composer.updateRememberedValue(remembered)
                    }
                    val rawActionB = remembered as () -> Unit
                    composer.endReplaceableGroup()
                    // The row takes the icon, a title, a subtitle and the remembered click
                    // handler.
                    IconListItem(accountIcon, "企业与账号", "成员审核、企业账号与安全", null, rawActionB, composer, 432, 8)
                    // PlaceholderText is emitted between two consecutive rows; arities 3 and 7
                    // place it the same way.
                    PlaceholderText(0, composer)
                    val serviceIcon = AiServiceIcons.get()
                    // A separate group key gives the second handler its own slots, so the two
                    // remembered actions never read each other's values.
                    composer.startReplaceableGroup(783580102)
                    val changedChanged = composer.changed(this.callbacks)
                    var rawActionA = composer.rememberedValue()
                    if (changedChanged || rawActionA == Composer.Companion.Empty) {
                        rawActionA = EnterpriseMenuAction(5, this.callbacks)
                        composer.updateRememberedValue(rawActionA)
                    }
                    val rawActionAClick = rawActionA as () -> Unit
                    composer.endReplaceableGroup()
                    IconListItem(serviceIcon, "企业 AI 服务中心", "配置企业共享 DeepSeek 服务", null, rawActionAClick, composer, 432, 8)
                }
                return Unit
            }
            2 -> {
                // Arity 2: a lazy item that frames arity 1's rows in a ContentCard.
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val dirty = (p3 as Number).toInt()
                if ((dirty and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // composableLambda stores a lambda object under this key in the composer and
                    // swaps in the fresh EnterpriseMenuLambda(1, callbacks) on each pass.
                    // ContentCard therefore keeps receiving the same object while its content sees
                    // the current callbacks. Because the lambda is marked tracked, replacing its
                    // block invalidates the places where it was invoked.
                    ContentCard(null, composableLambda(composer, 2025278994, true, EnterpriseMenuLambda(1, this.callbacks)), composer, 48)
                }
                return Unit
            }
            3 -> {
                // Arity 3: rule, form and process rows; the form and process icons are drawn from
                // paths here.
                val items = p1 as ColumnScope
                val composer = p2 as Composer
                val dirty = (p3 as Number).toInt()
                if ((dirty and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Index 6 ties this remembered handler to the rule row.
                    val ruleIcon = RuleIcons.get()
                    composer.startReplaceableGroup(783585216)
                    val pinned = composer.changed(this.callbacks)
                    var remembered = composer.rememberedValue()
                    if (pinned || remembered == Composer.Companion.Empty) {
                        remembered = EnterpriseMenuAction(6, this.callbacks)
                        composer.updateRememberedValue(remembered)
                    }
                    val rawActionC = remembered as () -> Unit
                    composer.endReplaceableGroup()
                    IconListItem(ruleIcon, "AI 规则中心", "配置单据、费用、发票校验规则", null, rawActionC, composer, 432, 8)
                    PlaceholderText(0, composer)
                    // FormIcons.cached is read first, and the vector is built and written back
                    // only while it is null, so later compositions reuse one ImageVector.
                    // Coordinates are on a 24 by 24 viewport drawn at 24.dp square.
                    var invoke: ImageVector? = FormIcons.cached
                    if (invoke == null) {
                        val outlinedImageVectorCallRaw = ImageVector.Builder("Outlined.DynamicForm", 24.dp, 24.dp, 24f, 24f, autoMirror = false)
                        val fillType = DefaultFillType
                        val brush = SolidColor(Color(0xFF000000))
                        val pathOnStackRaw = PathBuilder()
                        // First subpath traced: from (13,11) left to (4,11), a relative curve ends
                        // 2 left and 2 up at (2,9), up to (2,6), a curve to (4,4), 9 right to
                        // (13,4), then down to (13,11). The result is a block spanning x 2 to 13
                        // and y 4 to 11, with rounded left corners.
                        pathOnStackRaw.moveTo(13f, 11f)
                        pathOnStackRaw.horizontalLineTo(4f)
                        pathOnStackRaw.curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                        pathOnStackRaw.verticalLineTo(6f)
                        pathOnStackRaw.curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
                        pathOnStackRaw.horizontalLineToRelative(9f)
                        pathOnStackRaw.verticalLineTo(11f)
                        pathOnStackRaw.close()
                        // The rectangle (4,9) to (11,9) to (11,6) to (4,6) winds opposite to the
                        // outer block. Under the default non-zero fill that leaves it unfilled, so
                        // the block draws as a 2-unit outline. Reversing either subpath's
                        // direction would fill the hole.
                        pathOnStackRaw.moveTo(4f, 9f)
                        pathOnStackRaw.horizontalLineToRelative(7f)
                        pathOnStackRaw.verticalLineTo(6f)
                        pathOnStackRaw.horizontalLineTo(4f)
                        pathOnStackRaw.verticalLineTo(9f)
                        pathOnStackRaw.close()
                        // The second block follows the same pattern: x 2 to 15 and y 13 to 20,
                        // with a reverse-wound hole at x 4 to 13 and y 15 to 18.
                        pathOnStackRaw.moveTo(15f, 20f)
                        pathOnStackRaw.horizontalLineTo(4f)
                        pathOnStackRaw.curveToRelative(-1.1f, 0f, -2f, -0.9f, -2f, -2f)
                        pathOnStackRaw.verticalLineToRelative(-3f)
                        pathOnStackRaw.curveToRelative(0f, -1.1f, 0.9f, -2f, 2f, -2f)
                        pathOnStackRaw.horizontalLineToRelative(11f)
                        pathOnStackRaw.verticalLineTo(20f)
                        pathOnStackRaw.close()
                        pathOnStackRaw.moveTo(4f, 18f)
                        pathOnStackRaw.horizontalLineToRelative(9f)
                        pathOnStackRaw.verticalLineToRelative(-3f)
                        pathOnStackRaw.horizontalLineTo(4f)
                        pathOnStackRaw.verticalLineTo(18f)
                        pathOnStackRaw.close()
                        // A separate closed shape on the right: from (22,9) left to (20,9), a line
                        // to (22,4), left to (15,4), down to (15,11), right to (17,11), down to
                        // (17,20), then straight back to (22,9).
                        pathOnStackRaw.moveTo(22f, 9f)
                        pathOnStackRaw.horizontalLineToRelative(-2f)
                        pathOnStackRaw.lineToRelative(2f, -5f)
                        pathOnStackRaw.horizontalLineToRelative(-7f)
                        pathOnStackRaw.verticalLineToRelative(7f)
                        pathOnStackRaw.horizontalLineToRelative(2f)
                        pathOnStackRaw.verticalLineToRelative(9f)
                        pathOnStackRaw.lineTo(22f, 9f)
                        pathOnStackRaw.close()
                        // A 1.5-unit square at x 4.75 to 6.25 and y 15.75 to 17.25 sits inside the
                        // lower hole. The next square sits at y 6.75 to 8.25 inside the upper
                        // hole.
                        pathOnStackRaw.moveTo(4.75f, 17.25f)
                        pathOnStackRaw.horizontalLineToRelative(1.5f)
                        pathOnStackRaw.verticalLineToRelative(-1.5f)
                        pathOnStackRaw.horizontalLineToRelative(-1.5f)
                        pathOnStackRaw.verticalLineTo(17.25f)
                        pathOnStackRaw.close()
                        pathOnStackRaw.moveTo(4.75f, 8.25f)
                        pathOnStackRaw.horizontalLineToRelative(1.5f)
                        pathOnStackRaw.verticalLineToRelative(-1.5f)
                        pathOnStackRaw.horizontalLineToRelative(-1.5f)
                        pathOnStackRaw.verticalLineTo(8.25f)
                        pathOnStackRaw.close()
                        // All subpaths go into one addPath call, so they share one fill and one
                        // fill type, and the winding rule applies across them. That shared winding
                        // is what turns the inner rectangles into holes.
                        outlinedImageVectorCallRaw.addPath(pathOnStackRaw.nodes, fillType, fill = brush)
                        invoke = outlinedImageVectorCallRaw.build()
                        // After this assignment the null branch is not taken again, unless
                        // something else clears the holder.
                        FormIcons.cached = invoke
                    }
                    // Index 7 ties this handler to the form row.
                    composer.startReplaceableGroup(783588646)
                    val pinnedB = composer.changed(this.callbacks)
                    var rawActionD = composer.rememberedValue()
                    if (pinnedB || rawActionD == Composer.Companion.Empty) {
                        rawActionD = EnterpriseMenuAction(7, this.callbacks)
                        composer.updateRememberedValue(rawActionD)
                    }
                    val rawActionDClick = rawActionD as () -> Unit
                    composer.endReplaceableGroup()
                    IconListItem(invoke, "AI 表单中心", "调整实际表单字段，管理费用类型", null, rawActionDClick, composer, 432, 8)
                    PlaceholderText(0, composer)
                    // The account tree icon uses the same read, build once and store pattern
                    // through AccountTreeIcons.cached.
                    var invokeD: ImageVector? = AccountTreeIcons.cached
                    if (invokeD == null) {
                        val outlinedImageVectorCall = ImageVector.Builder("Outlined.AccountTree", 24.dp, 24.dp, 24f, 24f, autoMirror = false)
                        val fillType = DefaultFillType
                        val brushOnInner = SolidColor(Color(0xFF000000))
                        val pathOnStack = PathBuilder()
                        // One outline walks around three boxes: the left box at x 2 to 9 and y 3
                        // to 11, the top-right box at x 15 to 22 and y 3 to 11, and the
                        // bottom-right box at x 15 to 22 and y 13 to 21. A stem between x 11 and
                        // 13 joins the left box to both right boxes. Tracing starts and ends at
                        // (22,11).
                        pathOnStack.moveTo(22f, 11f)
                        pathOnStack.verticalLineTo(3f)
                        pathOnStack.horizontalLineToRelative(-7f)
                        pathOnStack.verticalLineToRelative(3f)
                        pathOnStack.horizontalLineTo(9f)
                        pathOnStack.verticalLineTo(3f)
                        pathOnStack.horizontalLineTo(2f)
                        pathOnStack.verticalLineToRelative(8f)
                        pathOnStack.horizontalLineToRelative(7f)
                        pathOnStack.verticalLineTo(8f)
                        pathOnStack.horizontalLineToRelative(2f)
                        pathOnStack.verticalLineToRelative(10f)
                        pathOnStack.horizontalLineToRelative(4f)
                        pathOnStack.verticalLineToRelative(3f)
                        pathOnStack.horizontalLineToRelative(7f)
                        pathOnStack.verticalLineToRelative(-8f)
                        pathOnStack.horizontalLineToRelative(-7f)
                        pathOnStack.verticalLineToRelative(3f)
                        pathOnStack.horizontalLineToRelative(-2f)
                        pathOnStack.verticalLineTo(8f)
                        pathOnStack.horizontalLineToRelative(2f)
                        pathOnStack.verticalLineToRelative(3f)
                        pathOnStack.horizontalLineTo(22f)
                        pathOnStack.close()
                        // Three rectangles follow, at x 4 to 7 and y 5 to 9, x 17 to 20 and y 15
                        // to 19, and x 17 to 20 and y 5 to 9. They wind opposite to the outline,
                        // so each box becomes a hollow frame under non-zero fill.
                        pathOnStack.moveTo(7f, 9f)
                        pathOnStack.horizontalLineTo(4f)
                        pathOnStack.verticalLineTo(5f)
                        pathOnStack.horizontalLineToRelative(3f)
                        pathOnStack.verticalLineTo(9f)
                        pathOnStack.close()
                        pathOnStack.moveTo(17f, 15f)
                        pathOnStack.horizontalLineToRelative(3f)
                        pathOnStack.verticalLineToRelative(4f)
                        pathOnStack.horizontalLineToRelative(-3f)
                        pathOnStack.verticalLineTo(15f)
                        pathOnStack.close()
                        pathOnStack.moveTo(17f, 5f)
                        pathOnStack.horizontalLineToRelative(3f)
                        pathOnStack.verticalLineToRelative(4f)
                        pathOnStack.horizontalLineToRelative(-3f)
                        pathOnStack.verticalLineTo(5f)
                        pathOnStack.close()
                        outlinedImageVectorCall.addPath(pathOnStack.nodes, fillType, fill = brushOnInner)
                        invokeD = outlinedImageVectorCall.build()
                        AccountTreeIcons.cached = invokeD
                    }
                    // Index 8 ties this handler to the process row.
                    composer.startReplaceableGroup(783592262)
                    val pinnedC = composer.changed(this.callbacks)
                    var action = composer.rememberedValue()
                    if (pinnedC || action == Composer.Companion.Empty) {
                        action = EnterpriseMenuAction(8, this.callbacks)
                        composer.updateRememberedValue(action)
                    }
                    val rawActionDoLambda = action as () -> Unit
                    composer.endReplaceableGroup()
                    IconListItem(invokeD, "AI 流程中心", "安排申请、报销的审批节点与人员", null, rawActionDoLambda, composer, 432, 8)
                }
                return Unit
            }
            4 -> {
                // Arity 4: a lazy item that frames arity 3's rows in a ContentCard. frame is the
                // same changed-flags Int.
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val frame = (p3 as Number).toInt()
                if ((frame and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ContentCard(null, composableLambda(composer, -204658359, true, EnterpriseMenuLambda(3, this.callbacks)), composer, 48)
                }
                return Unit
            }
            5 -> {
                // Arity 5: a lazy item with one wide button whose click handler uses index 10.
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val frame = (p3 as Number).toInt()
                if ((frame and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(1124818659)
                    val changed = composer.changed(this.callbacks)
                    var rawActionA = composer.rememberedValue()
                    if (changed || rawActionA == Composer.Companion.Empty) {
                        rawActionA = EnterpriseMenuAction(10, this.callbacks)
                        composer.updateRememberedValue(rawActionA)
                    }
                    val rawActionACall = rawActionA as () -> Unit
                    composer.endReplaceableGroup()
                    // fillMaxWidth(1f) takes the full width, and heightIn sets a 54.dp minimum
                    // with no maximum. RoundedCornerShape(16) is a percentage of the shorter side,
                    // so at the 54.dp minimum the corners are about 8.6.dp. The content slot comes
                    // from MaterialTypography.fullWidthButtonContent.
                    Button(
                        rawActionACall,
                        Modifier.fillMaxWidth(1f).heightIn(min = 54.dp, max = Dp.Unspecified),
                        false,
                        RoundedCornerShape(16),
                        null,
                        null,
                        null,
                        null,
                        null,
                        MaterialTypography.fullWidthButtonContent,
                        composer,
                        805306416,
                        500
                    )
                }
                return Unit
            }
            6 -> {
                // Arity 6: a Row layout node emitted by hand, holding two text buttons.
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val dirty = (p3 as Number).toInt()
                if ((dirty and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Row layout node holding two equally weighted buttons, 12dp apart
                    val measurePolicy = rowMeasurePolicy(Arrangement.spacedBy(12.dp), Alignment.Top, composer, 6)
                    // Node emission runs in a fixed order: read the compound key hash and
                    // composition locals, materialize the modifier, then startReusableNode. The
                    // node is created on insertion and reused otherwise. The children follow, and
                    // endNode must close the node afterwards.
                    val key = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val composed = composer.materializeModifier(Modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set applies a value only on insertion or when it differs from the
                    // recorded one, so the measure policy and locals are pushed to the node only
                    // on change.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash gets the same compare-and-apply step by hand: it is applied on
                    // insertion or when the remembered hash differs from the current one.
                    if (composer.inserting || composer.rememberedValue() != key) {
                        composer.updateRememberedValue(key)
                        composer.apply(key, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(composed, ComposeUiNode.SetModifier)
                    composer.startReplaceableGroup(-1442316956)
                    // Indices 11 and 12 tie the left and right button handlers to separate groups.
                    val materialize = composer.changed(callbacks)
                    var action = composer.rememberedValue()
                    if (materialize || action == Composer.Companion.Empty) {
                        action = EnterpriseMenuAction(11, callbacks)
                        composer.updateRememberedValue(action)
                    }
                    val startRestartGroupAction = action as () -> Unit
                    composer.endReplaceableGroup()
                    // weight(1f) on both buttons splits the width left after the 12.dp gap
                    // equally. For example, a 312.dp row gives each button 150.dp.
                    val widthWeight = with(RowScopeInstance) { Modifier.weight(1f) }
                    // Both buttons share this 48.dp minimum height, and their maximum height stays
                    // unspecified.
                    val minButtonHeight = 48.dp
                    TextButton(
                        startRestartGroupAction,
                        widthWeight.heightIn(min = minButtonHeight, max = Dp.Unspecified),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        MaterialTypography.firstRowButtonContent,
                        composer,
                        805306368,
                        508
                    )
                    composer.startReplaceableGroup(-1442313784)
                    val changedB = composer.changed(callbacks)
                    var actionB = composer.rememberedValue()
                    if (changedB || actionB == Composer.Companion.Empty) {
                        actionB = EnterpriseMenuAction(12, callbacks)
                        composer.updateRememberedValue(actionB)
                    }
                    val startRestartGroupActionB = actionB as () -> Unit
                    composer.endReplaceableGroup()
                    val widthWeightB = with(RowScopeInstance) { Modifier.weight(1f) }
                    // The right button differs from the left only in its handler and its content
                    // slot, MaterialTypography.secondRowButtonContent.
                    TextButton(
                        startRestartGroupActionB,
                        widthWeightB.heightIn(min = minButtonHeight, max = Dp.Unspecified),
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        MaterialTypography.secondRowButtonContent,
                        composer,
                        805306368,
                        508
                    )
                    // endNode closes the node opened by startReusableNode, and both buttons
                    // emitted in between become its children. Leaving it out would keep the node
                    // open for whatever the composer emits next.
                    composer.endNode()
                }
                return Unit
            }
            7 -> {
                // Arity 7: invoice pool and scan rows, with handlers at indices 13 and 14.
                val items = p1 as ColumnScope
                val composer = p2 as Composer
                val dirty = (p3 as Number).toInt()
                if ((dirty and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val ticketIcon = TicketIcons.get()
                    composer.startReplaceableGroup(-1442306907)
                    val pinned = composer.changed(this.callbacks)
                    var remembered = composer.rememberedValue()
                    if (pinned || remembered == Composer.Companion.Empty) {
                        remembered = EnterpriseMenuAction(13, this.callbacks)
                        composer.updateRememberedValue(remembered)
                    }
                    val rawActionF = remembered as () -> Unit
                    composer.endReplaceableGroup()
                    IconListItem(ticketIcon, "发票票池", "集中上传、核对并关联票据", null, rawActionF, composer, 432, 8)
                    PlaceholderText(0, composer)
                    val scanIcon = ScanIcons.get()
                    composer.startReplaceableGroup(-1442302619)
                    val pinnedB = composer.changed(this.callbacks)
                    var action = composer.rememberedValue()
                    if (pinnedB || action == Composer.Companion.Empty) {
                        action = EnterpriseMenuAction(14, this.callbacks)
                        composer.updateRememberedValue(action)
                    }
                    val lastActionCall = action as () -> Unit
                    composer.endReplaceableGroup()
                    IconListItem(scanIcon, "扫码开票", "识别商户表单，填写企业抬头，由你本人提交", null, lastActionCall, composer, 432, 8)
                }
                return Unit
            }
            8 -> {
                // Arity 8: a lazy item that frames arity 7's rows in a ContentCard.
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val dirty = (p3 as Number).toInt()
                if ((dirty and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ContentCard(null, composableLambda(composer, -862283873, true, EnterpriseMenuLambda(7, callbacks)), composer, 48)
                }
                return Unit
            }
            9 -> {
                // Arity 9: a single analytics row whose icon is built here.
                val items = p1 as ColumnScope
                val composer = p2 as Composer
                val frame = (p3 as Number).toInt()
                if ((frame and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same cache pattern as the form icon: the vector is built only while
                    // AnalyticsIcons.cached is null, then stored.
                    var invokeA: ImageVector? = AnalyticsIcons.cached
                    if (invokeA == null) {
                        val outlinedImageVectorCallRaw = ImageVector.Builder("Outlined.Analytics", 24.dp, 24.dp, 24f, 24f, autoMirror = false)
                        val fillType = DefaultFillType
                        val brush = SolidColor(Color(0xFF000000))
                        val pathOnStackRaw = PathBuilder()
                        // An outer rounded square at x 3 to 21 and y 3 to 21 is followed by an
                        // inner square at x 5 to 19 and y 5 to 19 traced the other way. Under
                        // non-zero fill that leaves a 2-unit frame.
                        pathOnStackRaw.moveTo(19f, 3f)
                        pathOnStackRaw.horizontalLineTo(5f)
                        pathOnStackRaw.curveTo(3.9f, 3f, 3f, 3.9f, 3f, 5f)
                        pathOnStackRaw.verticalLineToRelative(14f)
                        pathOnStackRaw.curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                        pathOnStackRaw.horizontalLineToRelative(14f)
                        pathOnStackRaw.curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                        pathOnStackRaw.verticalLineTo(5f)
                        pathOnStackRaw.curveTo(21f, 3.9f, 20.1f, 3f, 19f, 3f)
                        pathOnStackRaw.close()
                        pathOnStackRaw.moveTo(19f, 19f)
                        pathOnStackRaw.horizontalLineTo(5f)
                        pathOnStackRaw.verticalLineTo(5f)
                        pathOnStackRaw.horizontalLineToRelative(14f)
                        pathOnStackRaw.verticalLineTo(19f)
                        pathOnStackRaw.close()
                        outlinedImageVectorCallRaw.addPath(pathOnStackRaw.nodes, fillType, fill = brush)
                        // The four bars are added as prebuilt node lists
                        val brushA = SolidColor(Color(0xFF000000))
                        val bar = ArrayList<PathNode>(32)
                        // Bar traced: MoveTo(7,12), 2 right to (9,12), 5 down to (9,17), 2 left to
                        // (7,17), and Close back to (7,12), giving a 2 by 5 bar. The other bars
                        // span x 15 to 17 and y 7 to 17, x 11 to 13 and y 14 to 17, and x 11 to 13
                        // and y 10 to 12.
                        bar.add(PathNode.MoveTo(7f, 12f))
                        bar.add(PathNode.RelativeHorizontalTo(2f))
                        bar.add(PathNode.RelativeVerticalTo(5f))
                        bar.add(PathNode.RelativeHorizontalTo(-2f))
                        // PathNode.Close is an object, so the same reference closes each of the
                        // four lists.
                        val close = PathNode.Close
                        bar.add(close)
                        // Each bar is added as its own path with its own brush, so it is filled on
                        // its own.
                        outlinedImageVectorCallRaw.addPath(bar, fillType, fill = brushA)
                        val brushB = SolidColor(Color(0xFF000000))
                        val barB = ArrayList<PathNode>(32)
                        barB.add(PathNode.MoveTo(15f, 7f))
                        barB.add(PathNode.RelativeHorizontalTo(2f))
                        barB.add(PathNode.RelativeVerticalTo(10f))
                        barB.add(PathNode.RelativeHorizontalTo(-2f))
                        barB.add(close)
                        outlinedImageVectorCallRaw.addPath(barB, fillType, fill = brushB)
                        val brushC = SolidColor(Color(0xFF000000))
                        val barC = ArrayList<PathNode>(32)
                        barC.add(PathNode.MoveTo(11f, 14f))
                        barC.add(PathNode.RelativeHorizontalTo(2f))
                        barC.add(PathNode.RelativeVerticalTo(3f))
                        barC.add(PathNode.RelativeHorizontalTo(-2f))
                        barC.add(close)
                        outlinedImageVectorCallRaw.addPath(barC, fillType, fill = brushC)
                        val brushC2 = SolidColor(Color(0xFF000000))
                        val barC2 = ArrayList<PathNode>(32)
                        barC2.add(PathNode.MoveTo(11f, 10f))
                        barC2.add(PathNode.RelativeHorizontalTo(2f))
                        barC2.add(PathNode.RelativeVerticalTo(2f))
                        barC2.add(PathNode.RelativeHorizontalTo(-2f))
                        barC2.add(close)
                        outlinedImageVectorCallRaw.addPath(barC2, fillType, fill = brushC2)
                        invokeA = outlinedImageVectorCallRaw.build()
                        AnalyticsIcons.cached = invokeA
                    }
                    // Index 18 ties this handler to the analytics row.
                    composer.startReplaceableGroup(-1442282111)
                    val changed = composer.changed(this.callbacks)
                    var rawActionA = composer.rememberedValue()
                    if (changed || rawActionA == Composer.Companion.Empty) {
                        rawActionA = EnterpriseMenuAction(18, this.callbacks)
                        composer.updateRememberedValue(rawActionA)
                    }
                    val rawActionACall = rawActionA as () -> Unit
                    composer.endReplaceableGroup()
                    IconListItem(invokeA, "费用分析", "金额来自业务记录，可下钻核对", null, rawActionACall, composer, 432, 8)
                }
                return Unit
            }
            else -> {
                // Any other arity, 10 included: a lazy item that frames arity 9's row in a
                // ContentCard.
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val dirty = (p3 as Number).toInt()
                if ((dirty and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ContentCard(null, composableLambda(composer, 1696828699, true, EnterpriseMenuLambda(9, callbacks)), composer, 48)
                }
                return Unit
            }
        }
    }
}
