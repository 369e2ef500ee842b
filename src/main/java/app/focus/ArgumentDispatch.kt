/*
 * Single-argument function whose kind picks the body: kind 0 calls c(false) on a k_2 argument and
 * returns Unit, kinds 1 and 2 return p_2.b without reading the argument, and any other kind passes
 * a FocusTargetNode to d_2.B.
 */
package app.focus

import kotlin.jvm.internal.Lambda

class ArgumentDispatch(arity: Int, val kind: Int) : Lambda<Any>(arity), (Any) -> Any {
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> { (p1 as k_2).c(false); Unit }
            1 -> p_2.b
            2 -> p_2.b
            3 -> d_2.B(p1 as FocusTargetNode)
            else -> d_2.B(p1 as FocusTargetNode)
        }
    }

    /**
     * The five shared instances fix kinds 0 to 4, all with arity 1.
     */
    companion object {
        @JvmField
        val INT_ARG_FIRST = ArgumentDispatch(1, 0)

        @JvmField
        val INT_ARG_SECOND = ArgumentDispatch(1, 1)

        @JvmField
        val INT_ARG_THIRD = ArgumentDispatch(1, 2)

        @JvmField
        val NODE_FROM_ARG_A = ArgumentDispatch(1, 3)

        @JvmField
        val NODE_FROM_ARG_B = ArgumentDispatch(1, 4)
    }
}
