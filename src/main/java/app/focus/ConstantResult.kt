/*
 * Zero-argument function returning false for kind 0 and Unit for every other kind; the companion
 * keeps one shared instance of each.
 */
package app.focus

import kotlin.jvm.internal.Lambda

class ConstantResult(arity: Int, val kind: Int) : Lambda<Any>(arity), () -> Any {
    override fun invoke(): Any {
        if (kind == 0) return false
        else return Unit
    }

    companion object {
        @JvmField
        val ALWAYS_FALSE = ConstantResult(0, 0)

        @JvmField
        val RETURN_UNIT = ConstantResult(0, 1)
    }
}
