/*
 * Composable content chosen by variant: variants 0 and 1 emit a button label picked by configured
 * through p0.x2.b, and any other variant shows a ReimbursementUi.Hint about the enterprise AI
 * service.
 */
package app.expense.ui

import kotlin.jvm.functions.Function3
import s0.*

/** 按钮文字与 AI 服务说明；configured 决定显示哪一句。 */
class ActionButtonContent(
    val variant: Int,
    val configured: Boolean
) : Function3<Any, s0.o_2, Int, Unit> {
    override fun invoke(p1: Any, p2: s0.o_2, p3: Int) {
        when (variant) {
            0 -> {
                val composer = p2
                // With p3 = 16, p3 and 0x11 is 16, so composer.M() is called instead of the label
                // whenever composer.y() is true; p3 = 17 gives 17, and the label is always drawn.
                if ((p3 and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    p0.x2.b(
                        if (configured) "打开页面" else "确认执行", null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
            }
            1 -> {
                val composer = p2
                if ((p3 and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    p0.x2.b(
                        if (configured) "验证并更新" else "测试并启用", null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
            }
            else -> {
                val composer = p2
                if ((p3 and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    // Fallback for every variant other than 0 and 1; the same p3 test as the label
                    // branches applies.
                    ReimbursementUi.Hint(
                        if (configured) "你的企业 AI 服务由超级管理员统一配置，你无需填写 Key；调用失败时请联系超级管理员。"
                        else "企业尚未配置 AI 服务，请联系超级管理员。手工业务不受影响。",
                        false,
                        composer,
                        0,
                        2
                    )
                }
            }
        }
    }
}
