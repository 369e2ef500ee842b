/*
 * Draws parts of a member panel as a Compose function object whose slot picks one of four bodies.
 * Slot 0 shows the cloud member, role and workspace kind plus refresh, local-mode and a third
 * button. Slot 2 shows a role picker, an invite button and a hint. Other slots wrap those bodies
 * in SectionCard by building a nested instance with slot 0 or 2. The two MutableStates change
 * meaning by slot: for slot 0 the first holds a SyncStatus, while for slot 2 the first holds the
 * chosen role string and the second the SyncStatus.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR")

package app.expense.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.sync.ConnectionState
import app.expense.sync.StateAction
import p0.x0_2
import p0.l

// Member panel content; slot 0 and 2 render panel bodies, slot 1 and 3 wrap them in a section card.
class MemberPanelContent(
    val pageState: AppUiState,
    val viewModel: AssistantViewModel,
    val firstState: MutableState<Any?>,
    val secondState: MutableState<Any?>,
    val slot: Int,
) : Function3<Any?, Composer, Int, Unit> {

    /**
     * Only reorders the parameters into the primary constructor; the else branch uses it to build
     * slot 2.
     */
    constructor(
        firstState: MutableState<Any?>,
        pageState: AppUiState,
        viewModel: AssistantViewModel,
        secondState: MutableState<Any?>,
        slot: Int,
    ) : this(pageState, viewModel, firstState, secondState, slot)

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (slot) {
            0 -> {
                // Skips only when the composer is skipping and the flags under mask 0x11 equal 16,
                // e.g. changed 16 can skip while 17 always runs the body.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    InfoRow("成员", pageState.cloud.member, composer, 6)
                    InfoRow("真实角色", roleLabel(pageState.cloud.role), composer, 6)
                    // Cloud mode wins; otherwise the OFFLINE auth state picks the offline label
                    // and any other state the local-only label.
                    val workspace: String
                    if (pageState.cloudActive) {
                        workspace = "腾讯云 · 企业隔离空间"
                    } else {
                        workspace = if (pageState.authState == ConnectionState.OFFLINE) "企业空间 · 离线模式"
                        else "本机体验空间（仅超级管理员）"
                    }
                    InfoRow("当前工作空间", workspace, composer, 6)
                    // The refresh callback is remembered and rebuilt only when the viewModel
                    // instance changes, so the button gets the same function object across
                    // recompositions.
                    composer.startReplaceGroup(325797092)
                    val refreshChanged = composer.changedInstance(viewModel)
                    var refresh = composer.rememberedValue()
                    if (refreshChanged || refresh === Composer.Empty) {
                        refresh = viewModel::refreshCloud
                        composer.updateRememberedValue(refresh)
                    }
                    composer.endReplaceGroup()
                    val refreshModifier = Modifier.fillMaxWidth(1.0f)
                    val busy = pageState.busy
                    // Refresh stays disabled while the page is busy or the SyncStatus in
                    // firstState reports running.
                    x0_2.b(
                        refresh as () -> Unit, refreshModifier,
                        !busy && !(firstState.value as SyncStatus).running,
                        null, null, null, null, null, null,
                        MemberPanelLabels.refreshLabel, composer, 805306416, 504,
                    )
                    composer.startReplaceGroup(325805728)
                    val localChanged = composer.changedInstance(viewModel)
                    var useLocal = composer.rememberedValue()
                    if (localChanged || useLocal === Composer.Empty) {
                        useLocal = viewModel::useLocal
                        composer.updateRememberedValue(useLocal)
                    }
                    composer.endReplaceGroup()
                    val localModifier = Modifier.fillMaxWidth(1.0f)
                    // Local mode checks only busy, so it can be pressed while a sync is running.
                    val enabled = !busy
                    x0_2.g(
                        useLocal as () -> Unit, localModifier, enabled,
                        null, null, null, null, null, null,
                        MemberPanelLabels.localLabel, composer, 805306416, 504,
                    )
                    composer.startReplaceGroup(325812677)
                    // No key is checked here, so the StateAction built on first composition is
                    // kept even if a different secondState is passed later.
                    var tertiaryAction = composer.rememberedValue()
                    if (tertiaryAction === Composer.Empty) {
                        tertiaryAction = StateAction(secondState, 28)
                        composer.updateRememberedValue(tertiaryAction)
                    }
                    composer.endReplaceGroup()
                    x0_2.h(
                        tertiaryAction as () -> Unit, null, enabled,
                        null, null, null, null, null, null,
                        MemberPanelLabels.tertiaryLabel, composer, 805306374, 506,
                    )
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The nested instance receives the same states, so slot 0 reads this
                    // firstState as its SyncStatus.
                    val state = pageState
                    SectionCard(
                        state.cloud.title,
                        rememberComposableLambda(
                            -974667510, true,
                            MemberPanelContent(state, viewModel, firstState, secondState, 0),
                            composer,
                        ),
                        composer, 48, 0,
                    )
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Here firstState must hold a String; the cast fails on any other value.
                    val role = firstState.value as String
                    composer.startReplaceGroup(325847687)
                    val roleChanged = composer.changed(firstState)
                    var onRoleChange = composer.rememberedValue()
                    if (roleChanged || onRoleChange === Composer.Empty) {
                        // Rebuilt when firstState changes, so the setter writes into the current
                        // state object.
                        onRoleChange = StateSetter(firstState, 15)
                        composer.updateRememberedValue(onRoleChange)
                    }
                    composer.endReplaceGroup()
                    RoleSelector("成员角色", role, onRoleChange as (Any?) -> Any?, composer, 6)
                    // secondState must hold a SyncStatus in this slot; invites are blocked while
                    // busy or syncing.
                    val enabled = !pageState.busy && !(secondState.value as SyncStatus).running
                    val inviteModifier = Modifier.fillMaxWidth(1.0f)
                    composer.startReplaceGroup(325850835)
                    // The non-short-circuit or makes both changed checks run every time, keeping
                    // the composer's slot reads in the same order.
                    val inviteChanged = composer.changedInstance(viewModel) or composer.changed(firstState)
                    var invite = composer.rememberedValue()
                    if (inviteChanged || invite === Composer.Empty) {
                        invite = ViewModelStateAction(viewModel, firstState, 2)
                        composer.updateRememberedValue(invite)
                    }
                    composer.endReplaceGroup()
                    x0_2.b(
                        invite as () -> Unit, inviteModifier, enabled,
                        null, null, null, null, null, null,
                        MemberPanelLabels.inviteLabel, composer, 805306416, 504,
                    )
                    // Static hint about the invite code's 24-hour single-use limit, styled from
                    // the theme's typography.
                    Text(
                        "邀请码有效 24 小时且只能使用一次，请通过安全渠道交给指定同事。",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(LocalTypography) as Typography).l,
                        composer, 6, 0, 65534,
                    )
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Passes firstState and secondState through unchanged, so the caller of this
                    // slot must supply the role-string state first.
                    SectionCard(
                        "邀请已审核成员",
                        rememberComposableLambda(
                            705147512, true,
                            MemberPanelContent(firstState, pageState, viewModel, secondState, 2),
                            composer,
                        ),
                        composer, 54, 0,
                    )
                }
            }
        }
    }
}
