/*
 * Builds the action area for one expense claim from its status string and the caller's permission
 * flags. With kind 0, invoke walks the status checks in a fixed order: the DRAFT/RETURNED buttons,
 * the SUBMITTED review controls, the APPROVED payment button, the shared text button for open
 * claims, and then the closing notes. Each callback object is cached through composer.H and
 * composer.b0, so it is rebuilt only when its inputs change. Any other kind draws a Panel whose
 * body is a new instance of this class with kind 0, so the nesting stops after one level. Taps
 * leave through StateAction on stateBox, ForwardAction with onAction, or ActionCallback on
 * viewModel.
 */
package app.expense.ui

import app.expense.sync.ActionCallback
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.ClaimEntity
import app.expense.sync.identity
import p0.w
import s0.*

/**
 * Action area of a claim. Kind 0 draws the status dependent buttons and notes,
 * any other kind wraps that content into the "操作" panel.
 */
class ApprovalActionsContent(
    val request: ClaimEntity,
    val stateBox: s0.U_2,
    val onAction: (String) -> Unit,
    val role: String,
    val canApprove: Boolean,
    val approvalInfo: AppUiState,
    val canPay: Boolean,
    val viewModel: AssistantViewModel,
    val kind: Int
) : Function3<Any?, s0.o_2, Int, Unit> {

    // scope is never read. Every input comes from the constructor fields, and kind alone picks the
    // branch.
    override fun invoke(scope: Any?, composer: s0.o_2, changed: Int) {
        when (kind) {
            0 -> {
                // When changed masked with 0x11 equals 16 and composer.y() returns true, only
                // composer.M() runs and nothing below is drawn in that pass.
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    // Each status section below is wrapped by a composer.R key before it and a
                    // composer.p(false) after it. Both sit outside the if, so the pair runs
                    // whether or not the status matches. For example, a PAID claim still passes
                    // through all four R/p pairs before its note is drawn.
                    composer.R(28318746)
                    // The status is matched against plain status
                    // names. An unknown or null value draws no button and no note.
                    val status = request.status
                    // emptyMarker is compared by identity (===) with whatever composer.H returns.
                    // A match forces a new callback to be built even when no input changed.
                    val emptyMarker = s0.l_2.a
                    val modifier = E0.l_2.a
                    // DRAFT and RETURNED get three buttons: StateAction code 17, ForwardAction 4
                    // carrying role and onAction, and StateAction code 18. The third also passes
                    // an extra argument built from field w of the p0.L_2 that composer.k returns.
                    if (setOf("DRAFT", "RETURNED").contains(status)) {
                        composer.R(28320209)
                        val stateChanged = composer.f(stateBox)
                        var firstAction = composer.H()
                        // Every callback in this file uses this cache pattern. A new object is
                        // built only when composer.f reports a change in its input or the slot
                        // holds emptyMarker, and it is then stored with composer.b0. Otherwise the
                        // object returned by composer.H is reused. For example, on a later pass
                        // with the same stateBox, firstAction is the earlier StateAction(stateBox,
                        // 17).
                        if (stateChanged || firstAction === emptyMarker) {
                            firstAction = StateAction(stateBox, 17)
                            composer.b0(firstAction)
                        }
                        composer.p(false)
                        p0.x0_2.b(
                            firstAction as () -> Unit,
                            androidx.compose.foundation.layout.c_2.b(modifier, 1f),
                            false, null, null, null, null, null, null,
                            ClaimActionLabels.draftButtonLabel,
                            composer, 805306416, 508
                        )
                        composer.R(28322867)
                        // The `or` operator on Booleans does not short-circuit, so composer.f runs
                        // for both onAction and role on every pass. With ||, the role check would
                        // be skipped whenever onAction had changed.
                        val actionChanged = composer.f(onAction) or composer.f(role)
                        var secondAction = composer.H()
                        if (actionChanged || secondAction === emptyMarker) {
                            // ForwardAction captures both role and onAction, which is why either
                            // of them changing rebuilds it.
                            secondAction = ForwardAction(4, role, onAction)
                            composer.b0(secondAction)
                        }
                        composer.p(false)
                        p0.x0_2.g(
                            secondAction as () -> Unit,
                            androidx.compose.foundation.layout.c_2.b(modifier, 1f),
                            false, null, null, null, null, null, null,
                            ClaimActionLabels.draftSecondButtonLabel,
                            composer, 805306416, 508
                        )
                        composer.R(28325489)
                        val thirdChanged = composer.f(stateBox)
                        var thirdAction = composer.H()
                        if (thirdChanged || thirdAction === emptyMarker) {
                            thirdAction = StateAction(stateBox, 18)
                            composer.b0(thirdAction)
                        }
                        composer.p(false)
                        val thirdModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1f)
                        p0.x0_2.h(
                            thirdAction as () -> Unit,
                            thirdModifier,
                            false, null,
                            p0.m_2.d((composer.k(p0.N_2.a) as p0.L_2).w, composer),
                            null, null, null, null,
                            ClaimActionLabels.draftThirdButtonLabel,
                            composer, 805306416, 492
                        )
                    }
                    composer.p(false)
                    composer.R(28331527)
                    // SUBMITTED with canApprove gets StateAction 19, a row holding StateAction 20
                    // and 21, and a fixed note. Without canApprove it gets a note naming the
                    // current role. In both cases the text button with code 22 follows.
                    if (status == "SUBMITTED") {
                        if (canApprove) {
                            // Two keys open here. Key 878325761 covers the whole approver block
                            // and is closed by the p(false) after the note. Key 28333296 covers
                            // only the review callback cache.
                            composer.R(878325761)
                            composer.R(28333296)
                            val stateChanged = composer.f(stateBox)
                            var reviewAction = composer.H()
                            if (stateChanged || reviewAction === emptyMarker) {
                                reviewAction = StateAction(stateBox, 19)
                                composer.b0(reviewAction)
                            }
                            composer.p(false)
                            p0.x0_2.b(
                                reviewAction as () -> Unit,
                                androidx.compose.foundation.layout.c_2.b(modifier, 1f),
                                false, null, null, null, null, null, null,
                                ClaimActionLabels.reviewButtonLabel,
                                composer, 805306416, 508
                            )
                            // Row node with two equally weighted buttons
                            val rowPolicy = Z.e0_2.b(Z.j_2.g(8f), E0.b_2.S, composer, 6)
                            val rowHash = composer.P
                            val rowLocals = composer.m()
                            val rowModifier = E0.a_2.d(modifier, composer)
                            val nodeFactory = d1.j_2.b
                            composer.V()
                            // composer.O chooses between composer.l(nodeFactory) and
                            // composer.e0(). The three s0.d_2.Q calls after it run in both cases.
                            if (composer.O) {
                                composer.l(nodeFactory)
                            } else {
                                composer.e0()
                            }
                            s0.d_2.Q(d1.j_2.f, rowPolicy, composer)
                            s0.d_2.Q(d1.j_2.e, rowLocals, composer)
                            val setHash = d1.j_2.g
                            // rowHash was read from composer.P before the node opened. A.f_2.s is
                            // called only when composer.O is true or composer.H returns a
                            // different value.
                            if (composer.O || composer.H() != rowHash) {
                                A.f_2.s(rowHash, composer, rowHash, setHash)
                            }
                            s0.d_2.Q(d1.j_2.d, rowModifier, composer)
                            composer.R(943105135)
                            val leftChanged = composer.f(stateBox)
                            var leftAction = composer.H()
                            if (leftChanged || leftAction === emptyMarker) {
                                leftAction = StateAction(stateBox, 20)
                                composer.b0(leftAction)
                            }
                            composer.p(false)
                            p0.x0_2.g(
                                leftAction as () -> Unit,
                                Z.g0_2.a(1f),
                                false, null, null, null, null, null, null,
                                ClaimActionLabels.reviewLeftButtonLabel,
                                composer, 805306368, 508
                            )
                            composer.R(943107631)
                            val rightChanged = composer.f(stateBox)
                            var rightAction = composer.H()
                            if (rightChanged || rightAction === emptyMarker) {
                                rightAction = StateAction(stateBox, 21)
                                composer.b0(rightAction)
                            }
                            composer.p(false)
                            p0.x0_2.g(
                                rightAction as () -> Unit,
                                Z.g0_2.a(1f),
                                false, null, null, null, null, null, null,
                                ClaimActionLabels.reviewRightButtonLabel,
                                composer, 805306368, 508
                            )
                            // This p(true) is the counterpart of the composer.V call above, and
                            // the note is emitted after it.
                            composer.p(true)
                            ClaimDetailWidgets.NoteText(
                                "审批权限、自批策略与对象版本会在执行时由当前空间再次校验。",
                                false,
                                composer,
                                6,
                                2
                            )
                            composer.p(false)
                        } else {
                            composer.R(28343908)
                            // A null identity or a null role falls back to the empty string before
                            // RoleLabels.displayName is applied, so the note is always drawn, even
                            // for an unknown role.
                            val roleName = approvalInfo.identity?.role
                            ClaimDetailWidgets.NoteText(
                                "当前角色（" + RoleLabels.displayName(roleName ?: "") +
                                    "）只能查看，审批由管理员或审批人处理。",
                                false,
                                composer,
                                0,
                                2
                            )
                            composer.p(false)
                        }
                        // This runs for every SUBMITTED claim, whatever canApprove is.
                        composer.R(28347277)
                        val stateChanged = composer.f(stateBox)
                        var textAction = composer.H()
                        if (stateChanged || textAction === emptyMarker) {
                            textAction = StateAction(stateBox, 22)
                            composer.b0(textAction)
                        }
                        composer.p(false)
                        p0.x0_2.h(
                            textAction as () -> Unit,
                            null, false, null, null, null, null, null, null,
                            ClaimActionLabels.reviewTextButtonLabel,
                            composer, 805306368, 510
                        )
                    }
                    composer.p(false)
                    composer.R(28349348)
                    // APPROVED gets either the StateAction 23 payment button or a note naming the
                    // role, depending on canPay. APPROVED is not in the open-status set below, so
                    // it never gets the activeAction button.
                    if (status == "APPROVED") {
                        if (canPay) {
                            composer.R(28350852)
                            composer.R(28351276)
                            val stateChanged = composer.f(stateBox)
                            var paymentAction = composer.H()
                            if (stateChanged || paymentAction === emptyMarker) {
                                paymentAction = StateAction(stateBox, 23)
                                composer.b0(paymentAction)
                            }
                            composer.p(false)
                            p0.x0_2.b(
                                paymentAction as () -> Unit,
                                androidx.compose.foundation.layout.c_2.b(modifier, 1f),
                                false, null, null, null, null, null, null,
                                ClaimActionLabels.paymentButtonLabel,
                                composer, 805306416, 508
                            )
                            composer.p(false)
                        } else {
                            composer.R(28353829)
                            // This uses the same null fallback as the approval note, with a text
                            // about payment instead.
                            val roleName = approvalInfo.identity?.role
                            ClaimDetailWidgets.NoteText(
                                "当前角色（" + RoleLabels.displayName(roleName ?: "") +
                                    "）不能登记付款，付款由管理员或财务处理。",
                                false,
                                composer,
                                0,
                                2
                            )
                            composer.p(false)
                        }
                    }
                    composer.p(false)
                    composer.R(28357032)
                    // Open claims (DRAFT, RETURNED, SUBMITTED) get a text button backed by
                    // ActionCallback(5, viewModel, role). Its cache checks viewModel through
                    // composer.h and role through composer.f, and both run every time because of
                    // `or`. For example, a RETURNED claim ends up with four controls: three
                    // buttons plus this one.
                    if (setOf("DRAFT", "RETURNED", "SUBMITTED").contains(status)) {
                        composer.R(28359247)
                        val actionChanged = composer.h(viewModel) or composer.f(role)
                        var activeAction = composer.H()
                        if (actionChanged || activeAction === emptyMarker) {
                            activeAction = ActionCallback(5, viewModel, role)
                            composer.b0(activeAction)
                        }
                        composer.p(false)
                        p0.x0_2.h(
                            activeAction as () -> Unit,
                            null, false, null, null, null, null, null, null,
                            ClaimActionLabels.activeTextButtonLabel,
                            composer, 805306368, 510
                        )
                    }
                    composer.p(false)
                    // Closed statuses get exactly one note and no buttons. PAID has its own text,
                    // while REJECTED and CANCELLED share the other. This section has no R/p pair
                    // around it.
                    if (setOf("PAID", "REJECTED", "CANCELLED").contains(status)) {
                        ClaimDetailWidgets.NoteText(
                            if (status == "PAID") {
                                "流程已完成，历史资料和审批记录已保留。"
                            } else {
                                "该流程已结束，费用已释放，可重新发起报销。"
                            },
                            false,
                            composer,
                            0,
                            2
                        )
                    }
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    // The whole body goes to ClaimDetailWidgets.Panel under the fixed title, as a
                    // copy of every field with kind forced to 0, passed through A0.i_2.b with key
                    // -96243510.
                    ClaimDetailWidgets.Panel(
                        "操作",
                        A0.i_2.b(
                            -96243510,
                            ApprovalActionsContent(
                                request,
                                stateBox,
                                onAction,
                                role,
                                canApprove,
                                approvalInfo,
                                canPay,
                                viewModel,
                                0
                            ),
                            composer
                        ),
                        composer,
                        54,
                        0
                    )
                }
            }
        }
    }
}
