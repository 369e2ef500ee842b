/*
 * Passes its FocusTargetNode input and stored argument to d_2.C, returning false where that yields
 * null.
 */
package app.focus

import kotlin.jvm.internal.Lambda

class BoundPredicate(val argument: Int, val kind: Int) : Lambda<Any>(1), (Any) -> Any {
    override fun invoke(p1: Any): Any {
        return d_2.C(p1 as FocusTargetNode, argument) ?: false
    }
}
