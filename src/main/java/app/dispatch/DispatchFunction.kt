package app.dispatch

import L0.u_2
import N0.d_2

/**
 * Ignores its argument; RESET always passes the same fixed values.
 */
val NO_OP: (d_2) -> Unit = { _: d_2 -> }

val RESET: (d_2) -> Unit = { scope: d_2 ->
    d_2.O(scope, u_2.f, 0L, 0L, 0.0F, 126)
}
