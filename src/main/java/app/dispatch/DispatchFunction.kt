/*
 * Holds two DrawScope lambdas: one draws nothing, the other passes the scope with fixed arguments
 * to d_2.O.
 */
package app.dispatch

import L0.u_2
import androidx.compose.ui.graphics.drawscope.DrawScope
import N0.d_2
import N0.O

val NO_OP: (DrawScope) -> Unit = { _: DrawScope -> }

val RESET: (DrawScope) -> Unit = { scope: DrawScope ->
    d_2.O(scope, u_2.f, 0L, 0L, 0.0F, 126)
}
