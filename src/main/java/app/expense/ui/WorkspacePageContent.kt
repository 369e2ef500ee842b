/*
 * Lays out the workspace page body inside scaffold padding: a full-size box holding the page
 * switcher, a bottom-end overlay and a bottom status column. The box and column are emitted by
 * hand as reusable ComposeUiNodes. Each is opened, given measure policy, composition locals, key
 * hash and modifier, and closed in reverse order at the end. selectedRole drives the shown page,
 * the overlay and the column padding; submitState and tabsState decide the column's content.
 * compact sets every tween duration here to zero.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.expense.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.expense.common.PageSwitcher
import app.expense.dialog.DialogController
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.sync.StateContent
import androidx.compose.runtime.State
import app.update.UpdateState

class WorkspacePageContent(
    val readOnly: Boolean,
    val compact: Boolean,
    val allowedRoles: Set<String>,
    val selectedRole: MutableState<String>,
    val roleNames: List<String>,
    val tabState: MutableState<Any?>,
    val sectionState: MutableState<Any?>,
    val viewModel: AssistantViewModel,
    val navigator: ActionResult,
    val pageState: AuthState,
    val dialogState: DialogController,
    val onTabSelected: Function1<Any?, Any?>,
    val onSectionSelected: Function1<Any?, Any?>,
    val submitState: State<AppUiState>,
    val pageStateTabs: MutableState<Any?>,
    val pendingMessage: State<UpdateState>,
    val tabsState: MutableState<String?>,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(pad: PaddingValues, composer: Composer, changed: Int) {
        // Padding is checked only when the caller left bits 1-2 empty: 4 if it changed, 2 if not.
        // E.g. changed 16 with the same padding gives 18, which passes the skip test; new padding
        // gives 20, and 20 and 0x13 is 16, so the body runs.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(pad)) 4 else 2) else changed
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Outer box filling the page inside the scaffold padding
            val boxModifier = Modifier.fillMaxSize().padding(pad)
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxMaterialized = materializeModifier(composer, boxModifier)
            val constructor = ComposeUiNode.Constructor
            composer.startReusableNode()
            // Creates the node on first insertion and reuses the existing one on recomposition
            // before the setters below update it.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is kept in a remembered slot and applied only on insertion or when it
            // differs from the stored one.
            if (composer.inserting || composer.rememberedValue() != boxHash) {
                composer.updateRememberedValue(boxHash)
                composer.apply(boxHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(boxMaterialized, setModifier)

            // The overlay shows only off the main pages, not on the assistant or scan_invoice
            // routes, and never in read-only mode.
            val showOverlay = !isMainPage(selectedRole.value, roleNames) && selectedRole.value != "assistant" &&
                selectedRole.value != "scan_invoice" && !readOnly
            val currentPage = selectedRole.value
            composer.startReplaceGroup(-611156248)
            // The transition spec is remembered per compact value, so toggling compact rebuilds
            // it.
            val compactChanged = composer.changed(compact)
            var transition = composer.rememberedValue()
            if (compactChanged || transition === Composer.Empty) {
                transition = MotionSpec(0, compact)
                composer.updateRememberedValue(transition)
            }
            composer.endReplaceGroup()
            // PageSwitcher is keyed by the current route string, and its content lambda is handed
            // the selection, tab, section, dialog and submit states.
            PageSwitcher(
                currentPage, null, transition as (Any?) -> Any?, null, "页面切换", null,
                rememberComposableLambda(
                    -73987241, true,
                    PageSwitcherContent(
                        selectedRole, tabState, sectionState, viewModel, navigator, pageState, dialogState,
                        onTabSelected, onSectionSelected, submitState, pageStateTabs, pendingMessage,
                    ),
                    composer,
                ),
                composer, 1597440,
            )

            val overlayModifier = with(BoxScopeInstance) { Modifier.align(Alignment.BottomEnd) }
            // Entry fades in over 200 ms and scales from 0.86 over 220 ms; with compact true both
            // tweens take 0 ms and the overlay appears at once.
            val enter = fadeIn(tween(if (compact) 0 else 200)) +
                scaleIn(tween(if (compact) 0 else 220), 0.86f)
            // The overlay is anchored bottom-end in the outer box, and its content is
            // OverlayContent bound to the route and tab states.
            AnimatedVisibility(
                showOverlay, overlayModifier, enter,
                fadeOut(tween(if (compact) 0 else 140)), null,
                rememberComposableLambda(-1494926359, true, OverlayContent(selectedRole, tabState, 2), composer),
                composer, 196608,
            )

            // Bottom column for status messages; extra bottom space on main pages
            val columnBase = with(BoxScopeInstance) { Modifier.align(Alignment.BottomCenter) }.fillMaxWidth(1.0f)
            val routeForInsets = selectedRole.value
            // Routes in allowedRoles get no extra modifier; any other route also gets Z.c_2.i
            // applied.
            val columnInsets = columnBase.then(if (allowedRoles.contains(routeForInsets)) Modifier else Z.c_2.i(Modifier))
            val columnModifier = columnInsets.padding(
                start = 16.dp,
                end = 16.dp,
                bottom = (if (isMainPage(selectedRole.value, roleNames)) 96 else 12).dp,
            )
            // Messages stack with 8 dp gaps, centred horizontally; the column reuses the box's
            // node constructor and setters.
            val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(8.dp), Alignment.CenterHorizontally, composer, 54)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = materializeModifier(composer, columnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                composer.updateRememberedValue(columnHash)
                composer.apply(columnHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
            // The busy surface sits in its own replace group, so adding or removing it does not
            // shift the groups after it.
            composer.startReplaceGroup(155726858)
            if (submitState.value.busy) {
                Surface(
                    null, RoundedCornerShape(14.dp), 0L, 0L, 3.dp, 6.dp, null,
                    rememberComposableLambda(-249815659, true, StateContent(submitState, 6), composer),
                    composer, 12804096, 77,
                )
            }
            composer.endReplaceGroup()
            // The message area is visible whenever tabsState holds a non-null value, fading in
            // over 180 ms and out over 140 ms unless compact.
            AnimatedVisibility(
                tabsState.value != null, null,
                fadeIn(tween(if (compact) 0 else 180)),
                fadeOut(tween(if (compact) 0 else 140)), null,
                rememberComposableLambda(-1926537805, true, MessageContent(tabsState, 8), composer),
                composer, 1572870, 18,
            )
            // The first endNode closes the column and the second the outer box, matching the two
            // startReusableNode calls.
            composer.endNode()
            composer.endNode()
        }
    }
}
