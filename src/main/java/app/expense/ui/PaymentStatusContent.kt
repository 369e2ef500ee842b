/*
 * Holds two unrelated composable blocks behind one class, chosen by kind, which only the
 * constructors set. The first constructor gives kind 0. That block is a column holding a row with
 * a button that calls the onClick lambda, a p0.k1_2.a call that takes the label string and the
 * valueState callback with a ToggleLabel placeholder, and a second button shown only when that
 * string is not blank. The second constructor gives kind 1. When visible is true, that block
 * passes a BusinessRuleEntity, an AppUiState and four state boxes to FormScreenLambda inside
 * Z.G_2.a. The shared fields are typed Any?, so each branch casts them back to what its
 * constructor stored.
 */
package app.expense.ui

import app.expense.sync.AppUiState
import app.expense.ui.PropertyBlocks as ComposeLambda
import app.expense.BusinessRuleEntity
import s0.*

class PaymentStatusContent : Function2<s0.o_2, Int, Unit> {
    // kind is 0 from the first constructor and 1 from the second, and invoke relies on it for its
    // casts.
    val kind: Int
    val visible: Boolean
    val state: s0.U_2
    // The fields below change type with kind. In kind 0, item and detail are click lambdas, label
    // and text are strings, and valueState is the change callback. In kind 1, item is a
    // BusinessRuleEntity, detail is an AppUiState, and label, text and valueState are state boxes.
    val item: Any?
    val detail: Any?
    val label: Any?
    val text: Any?
    val valueState: Any?

    constructor(
        state: s0.U_2,
        onClick: () -> Unit,
        visible: Boolean,
        label: String,
        valueState: (String) -> Unit,
        unused: (String) -> Unit,
        detail: () -> Unit,
        text: String,
    ) {
        this.kind = 0
        this.state = state
        this.item = onClick
        this.visible = visible
        // label ends up as the first argument to p0.k1_2.a and decides whether the second button
        // appears. text becomes the ToggleLabel placeholder.
        this.label = label
        this.valueState = valueState
        this.detail = detail
        this.text = text
    }

    constructor(
        visible: Boolean,
        item: BusinessRuleEntity,
        state: s0.U_2,
        detail: AppUiState,
        label: s0.U_2,
        text: s0.U_2,
        valueState: s0.U_2,
    ) {
        this.kind = 1
        this.visible = visible
        this.item = item
        this.state = state
        this.detail = detail
        this.label = label
        this.text = text
        this.valueState = valueState
    }

    override fun invoke(composer: s0.o_2, n: Int) {
        when (this.kind) {
            0 -> {
                // When n masked with 3 equals 2 and composer.y() returns true, only composer.M()
                // runs.
                if ((n and 3) == 2 && composer.y()) {
                    composer.M()
                } else {
                    val modifier = E0.l_2.a
                    val fillWidth = androidx.compose.foundation.layout.c_2.b(modifier, 1f)
                    val horizontalPadding = 8f
                    val verticalPadding = 6f
                    // The width-filling modifier is given 8 on the left and right and 6 on the top
                    // and bottom, in that argument order.
                    val labelSwitcherScope = androidx.compose.foundation.layout.b_2.k(
                        fillWidth,
                        horizontalPadding,
                        verticalPadding,
                        horizontalPadding,
                        verticalPadding
                    )

                    // Column node
                    val columnPolicy = Z.r_2.a(Z.j_2.c, E0.b_2.V, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val composeUiNode = E0.a_2.d(labelSwitcherScope, composer)
                    val nodeFactory = d1.j_2.b
                    composer.V()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.e0()
                    }
                    val setPolicy = d1.j_2.f
                    s0.d_2.Q(setPolicy, columnPolicy, composer)
                    val setLocals = d1.j_2.e
                    s0.d_2.Q(setLocals, columnLocals, composer)
                    val setHash = d1.j_2.g
                    if (composer.O || composer.H() != columnHash) {
                        A.f_2.s(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = d1.j_2.d
                    s0.d_2.Q(setModifier, composeUiNode, composer)
                    // This is an empty group: key -1530184042 is closed at once by
                    // composer.p(false).
                    composer.R(-1530184042)
                    composer.p(false)

                    // Row node
                    val rowModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1f)
                    val rowVerticalAlignment = E0.b_2.U
                    val rowPolicy = Z.e0_2.b(Z.j_2.g(4f), rowVerticalAlignment, composer, 54)
                    val rowHash = composer.P
                    val rowLocals = composer.m()
                    val rowUiNode = E0.a_2.d(rowModifier, composer)
                    // This is the second composer.V call, after the column's. Both are matched by
                    // the two composer.p(true) calls at the end of the branch.
                    composer.V()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.e0()
                    }
                    s0.d_2.Q(setPolicy, rowPolicy, composer)
                    s0.d_2.Q(setLocals, rowLocals, composer)
                    if (composer.O || composer.H() != rowHash) {
                        A.f_2.s(rowHash, composer, rowHash, setHash)
                    }
                    s0.d_2.Q(setModifier, rowUiNode, composer)

                    // visible is passed as enabled to both buttons. When it is false, both calls
                    // are still made, just with false.
                    val enabled = this.visible
                    p0.x0_2.e(
                        this.item as () -> Unit,
                        null,
                        enabled,
                        null,
                        null,
                        FilterBarIcons.leadingButton,
                        composer,
                        196608,
                        26
                    )

                    val fieldModifier = Z.g0_2.a(1f)
                    composer.R(-141270483)
                    var semanticsBlock = composer.H()
                    // Unlike the action caches, this has no change check. ComposeLambda(11) is
                    // built once, when the slot holds s0.l_2.a, and reused afterwards.
                    if (semanticsBlock === s0.l_2.a) {
                        semanticsBlock = ComposeLambda(11)
                        composer.b0(semanticsBlock)
                    }
                    composer.p(false)
                    val semanticsModifier = k1.l_2.a(fieldModifier, false, semanticsBlock as (Any?) -> Unit)

                    val placeholderText = this.text as String
                    val placeholder: Function2<*, *, *> = A0.i_2.b(
                        317141817,
                        ToggleLabel(placeholderText, this.state, 0),
                        composer
                    )
                    val shape = e0.e_2.a(22)
                    val customLabel = this.label as String
                    p0.k1_2.a(
                        customLabel,
                        this.valueState as (String) -> Unit,
                        semanticsModifier,
                        false,
                        false,
                        null,
                        null,
                        placeholder,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        5,
                        0,
                        null,
                        shape,
                        null,
                        composer,
                        12582912,
                        100663296,
                        0,
                        6029176
                    )
                    // A blank value, such as "" or "  ", draws no second button. It still emits
                    // its own R/p pair under a different key, so each branch leaves a matched
                    // pair.
                    if (customLabel.isNotBlank()) {
                        composer.R(-141252819)
                        p0.x0_2.e(
                            this.detail as () -> Unit,
                            null,
                            enabled,
                            null,
                            null,
                            FilterBarIcons.clearButton,
                            composer,
                            196608,
                            26
                        )
                        composer.p(false)
                    } else {
                        composer.R(-83727181)
                        composer.p(false)
                    }
                    // These close the row and then the column, matching the two composer.V calls.
                    composer.p(true)
                    composer.p(true)
                }
            }

            else -> {
                if ((n and 3) == 2 && composer.y()) {
                    composer.M()
                } else if (this.visible) {
                    val horizontalSpacer = Z.j_2.g(8f)
                    val businessRuleEntity = this.item as BusinessRuleEntity
                    val textState = this.text as s0.U_2
                    val valueStateBox = this.valueState as s0.U_2
                    val mutableState = this.state
                    val uiState = this.detail as AppUiState
                    val labelState = this.label as s0.U_2

                    // The same state boxes reach FormScreenLambda in a different order from the
                    // constructor: entity, state, uiState, label, text, valueState.
                    Z.G_2.a(
                        null,
                        horizontalSpacer,
                        null,
                        0,
                        0,
                        null,
                        A0.i_2.b(
                            1406461641,
                            FormScreenLambda(
                                businessRuleEntity,
                                mutableState,
                                uiState,
                                labelState,
                                textState,
                                valueStateBox
                            ),
                            composer
                        ),
                        composer,
                        1572912,
                        61
                    )
                }
            }
        }
    }
}
