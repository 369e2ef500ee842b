/*
 * Routes each emitted value by kind and casts target to the type that branch expects, so a
 * mismatched target, or a non-Number value when kind is 1, throws ClassCastException on emit.
 */
package app.expense

import android.os.Build
import android.view.View
import e1.C0_2
import app.update2.i_2
import app.update2.u_2
import kotlinx.coroutines.flow.FlowCollector

// kind 决定 emit 的分支：0 时空值换成默认设置后转发给下游收集器
class ActionDispatcher(
    val kind: Int,
    val target: Any
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (target as FlowCollector<AppSettings>).emit(
                value as AppSettings?
                    ?: AppSettings("active", 500000L, 5000000L, true, true, false, 1, false, System.currentTimeMillis())
            )
            1 -> (target as C0_2).J.h((value as Number).toFloat())
            else -> {
                val owner = target as u_2
                // Any kind other than 0 or 1 does nothing below API level 34.
                if (Build.VERSION.SDK_INT >= 34) {
                    i_2.a.a(owner.u(), owner.K as View)
                }
            }
        }
    }
}
