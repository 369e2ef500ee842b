/*
 * Draws the action area for one approval request. The outer variant hands its own fields to a
 * fresh variant-0 instance inside CommonUi.panel. Variant 0 chooses buttons and notes from
 * request.status and from ApprovalAccess.canApprove(session, requestId). Each button handler is
 * either a StateAction built on dialogState with its own code (9 to 14) or a SelectAction that
 * captures requestId and onAction. Each handler object is rebuilt only when composer.f reports a
 * changed input or H() yields the empty marker, and the new object is then passed to b0. A status
 * other than DRAFT, RETURNED, SUBMITTED or APPROVED produces no buttons and no notes.
 */
package app.expense.ui

import app.expense.ApplicationEntity as ApprovalRequest
import app.expense.sync.AppUiState as SessionState
import s0.*

/**
 * Variant 0 renders the action buttons for a request depending on its status and the caller's
 * approval rights; the other variant wraps them in the "操作" panel as a lazy list item.
 */
class ApprovalPanel(
    val session: SessionState,
    val requestId: String,
    val request: ApprovalRequest,
    val dialogState: s0.U_2,
    val onAction: (String) -> Unit,
    val variant: Int
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p2 as s0.o_2
                val changed = (p3 as Number).toInt()
                // Worked values: changed = 0x10 masks to 16, so M() runs and nothing is drawn when
                // y() is true; changed = 0x11 or 0x01 masks to 17 or 1, and the body is drawn.
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    val session = session
                    val active = session.active
                    val requestId = requestId
                    // Only the SUBMITTED branch reads canApprove, where it decides between the
                    // review buttons and the read-only role note.
                    val canApprove = ApprovalAccess.canApprove(session, requestId)
                    composer.R(-1517793320)
                    // DRAFT and RETURNED get the same three buttons; the match is exact string
                    // equality, so a status spelled differently, such as lowercase, gets none of
                    // them.
                    val editableStatuses = setOf("DRAFT", "RETURNED")
                    val status = request.status
                    val editable = editableStatuses.contains(status)
                    // Every H() result is compared with empty by identity; a match forces a new
                    // handler to be built and passed to b0.
                    val empty = s0.l_2.a
                    val modifier = E0.l_2.a
                    val dialogState = dialogState
                    if (editable) {
                        composer.R(-1517791739)
                        val invalid = composer.f(dialogState)
                        var remembered = composer.H()
                        if (invalid || remembered === empty) {
                            // The integer passed with dialogState is what tells this button's
                            // StateAction apart from the others, which use 10 to 14 below.
                            remembered = StateAction(dialogState, 9)
                            composer.b0(remembered)
                        }
                        val onPrimary = remembered as () -> Unit
                        composer.p(false)
                        p0.x0_2.b(onPrimary, androidx.compose.foundation.layout.c_2.b(modifier, 1.0f), false, null, null,
                            null, null, null, null, ApprovalButtonLabels.draftPrimary, composer, 805306416, 508)
                        composer.R(-1517789075)
                        val onAction = onAction
                        // Both checks are joined with or rather than ||, so f is called for
                        // onAction and for requestId even when the first already reports a change.
                        val actionInvalid = composer.f(onAction) or composer.f(requestId)
                        var rememberedAction = composer.H()
                        if (actionInvalid || rememberedAction === empty) {
                            // Tag 2 with the captured requestId and onAction; because a new
                            // instance is built whenever either input changes, a click uses the
                            // current id and callback.
                            rememberedAction = SelectAction(2, requestId, onAction)
                            composer.b0(rememberedAction)
                        }
                        val onSecondary = rememberedAction as () -> Unit
                        composer.p(false)
                        p0.x0_2.g(onSecondary, androidx.compose.foundation.layout.c_2.b(modifier, 1.0f), false, null,
                            null, null, null, null, null, ApprovalButtonLabels.draftSecondary, composer, 805306416, 508)
                        composer.R(-1517786299)
                        val textInvalid = composer.f(dialogState)
                        var rememberedText = composer.H()
                        if (textInvalid || rememberedText === empty) {
                            rememberedText = StateAction(dialogState, 10)
                            composer.b0(rememberedText)
                        }
                        val onText = rememberedText as () -> Unit
                        composer.p(false)
                        p0.x0_2.h(onText, null, false, null, null, null, null, null, null,
                            ApprovalButtonLabels.draftText, composer, 805306368, 510)
                    }
                    // This p(false) follows the R call made before the editable check, and it runs
                    // whether or not the editable block ran.
                    composer.p(false)
                    composer.R(-1517784642)
                    // SUBMITTED shows either the approver controls or a read-only note, depending
                    // on canApprove, and in both cases the text button with code 14 below.
                    if (status == "SUBMITTED") {
                        if (canApprove) {
                            composer.R(193349836)
                            composer.R(-1517783356)
                            val invalid = composer.f(dialogState)
                            var remembered = composer.H()
                            if (invalid || remembered === empty) {
                                remembered = StateAction(dialogState, 11)
                                composer.b0(remembered)
                            }
                            val onPrimary = remembered as () -> Unit
                            composer.p(false)
                            p0.x0_2.b(onPrimary, androidx.compose.foundation.layout.c_2.b(modifier, 1.0f), false, null,
                                null, null, null, null, null, ApprovalButtonLabels.reviewPrimary, composer, 805306416, 508)
                            // Row holding the two outlined review buttons
                            val rowPolicy = Z.e0_2.b(Z.j_2.g(8f), E0.b_2.S, composer, 6)
                            val keyHash = composer.P
                            val locals = composer.m()
                            val materialized = E0.a_2.d(modifier, composer)
                            val factory = d1.j_2.b
                            composer.V()
                            // When O is true, factory is passed to l to create the node; otherwise
                            // e0 is called instead.
                            if (composer.O) {
                                composer.l(factory)
                            } else {
                                composer.e0()
                            }
                            s0.d_2.Q(d1.j_2.f, rowPolicy, composer)
                            s0.d_2.Q(d1.j_2.e, locals, composer)
                            val setKeyHash: d1.h = d1.j_2.g
                            // The key-hash setter is called only when O is true or when the value
                            // read from H() differs from keyHash.
                            if (composer.O || composer.H() != keyHash) {
                                A.f_2.s(keyHash, composer, keyHash, setKeyHash)
                            }
                            s0.d_2.Q(d1.j_2.d, materialized, composer)
                            composer.R(1490184259)
                            val leftInvalid = composer.f(dialogState)
                            var rememberedLeft = composer.H()
                            if (leftInvalid || rememberedLeft === empty) {
                                rememberedLeft = StateAction(dialogState, 12)
                                composer.b0(rememberedLeft)
                            }
                            val onLeft = rememberedLeft as () -> Unit
                            composer.p(false)
                            // Both row buttons take Z.g0_2.a(1.0f) instead of the full-width c_2.b
                            // modifier used by the buttons outside the row.
                            p0.x0_2.g(onLeft, Z.g0_2.a(1.0f), false, null, null, null, null, null, null,
                                ApprovalButtonLabels.reviewLeft, composer, 805306368, 508)
                            composer.R(1490186755)
                            val rightInvalid = composer.f(dialogState)
                            var rememberedRight = composer.H()
                            if (rightInvalid || rememberedRight === empty) {
                                rememberedRight = StateAction(dialogState, 13)
                                composer.b0(rememberedRight)
                            }
                            val onRight = rememberedRight as () -> Unit
                            composer.p(false)
                            p0.x0_2.g(onRight, Z.g0_2.a(1.0f), false, null, null, null, null, null, null,
                                ApprovalButtonLabels.reviewRight, composer, 805306368, 508)
                            // p(true) closes the row opened by V(), so the note below is emitted
                            // after the row and outside it.
                            composer.p(true)
                            CommonUi.note("\u5ba1\u6279\u6743\u9650\u3001\u81ea\u6279\u7b56\u7565\u4e0e\u5bf9\u8c61\u7248\u672c\u4f1a\u5728\u6267\u884c\u65f6\u7531\u5f53\u524d\u7a7a\u95f4\u518d\u6b21\u6821\u9a8c\u3002",
                                false, composer, 6, 2)
                        } else {
                            composer.R(-1517773256)
                            val membership = session.membership
                            val role: String?
                            if (membership != null) {
                                role = membership.role
                            } else {
                                role = null
                            }
                            CommonUi.note(
                                "\u5f53\u524d\u89d2\u8272\uff08${Labels.roleLabel(role ?: "")}\uff09\u53ea\u80fd\u67e5\u770b\uff0c\u5ba1\u6279\u7531\u7ba1\u7406\u5458\u6216\u5ba1\u6279\u4eba\u5904\u7406\u3002",
                                false, composer, 0, 2
                            )
                        }
                        // This single p(false) follows whichever R call opened the canApprove or
                        // the read-only branch.
                        composer.p(false)
                        composer.R(-1517770367)
                        val invalid = composer.f(dialogState)
                        var remembered = composer.H()
                        if (invalid || remembered === empty) {
                            remembered = StateAction(dialogState, 14)
                            composer.b0(remembered)
                        }
                        val onText = remembered as () -> Unit
                        composer.p(false)
                        p0.x0_2.h(onText, null, false, null, null, null, null, null, null,
                            ApprovalButtonLabels.reviewText, composer, 805306368, 510)
                    }
                    composer.p(false)
                    // APPROVED adds only an informational note and creates no handler.
                    if (status == "APPROVED") {
                        CommonUi.note("\u7533\u8bf7\u5df2\u6279\u51c6\uff0c\u53ef\u5728\u65b0\u5efa\u62a5\u9500\u65f6\u5173\u8054\u3002",
                            false, composer, 6, 2)
                    }
                }
            }
            else -> {
                // Same skip test as variant 0, applied to this invocation's own changed value.
                val composer = p2 as s0.o_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    val requestId = requestId
                    val request = request
                    val dialogState = dialogState
                    val onAction = onAction
                    // The panel's content is a new variant-0 ApprovalPanel built from this
                    // instance's fields, so both variants work with the same session, request,
                    // dialogState and onAction.
                    CommonUi.panel("\u64cd\u4f5c",
                        A0.i_2.b(665905951, ApprovalPanel(session, requestId, request, dialogState, onAction, 0), composer),
                        composer, 54, 0)
                }
            }
        }
        return Unit
    }
}
