/*
 * Supplies composable content chosen by an integer kind; Compose passes a Composer as the second
 * argument and a changed-flags Int as the third, and the first argument is ignored. Each branch
 * either skips its group or emits calls that use the stored text. Kind 1 picks one of two fixed
 * labels depending on whether text is blank. Kind 2 emits text plus a fixed follow-up hint. Kind 3
 * wraps a kind-2 instance under a fixed heading. Kind 8 adds a color read from a composition
 * local, and any other kind passes text alone.
 */
package app.expense.ui

import p0.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import kotlin.jvm.functions.Function3

/** AI 对话与单据区块中的共享按钮/说明。 */
@OptIn(InternalComposeApi::class)
class ActionButtonContent2(
    val text: String,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * p1 is never read; p2 must be a Composer and p3 a Number, or the casts throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Nothing changed: skip this group during recomposition
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the blank check matters here: empty or whitespace-only text selects the
                    // first fixed string, otherwise the second, and the text itself is never
                    // passed in this branch.
                    p0.x2.b(
                        if (text.isBlank()) "生成调整方案" else "补充并重新分析",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }
            }
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    p0.x2.b(
                        text,
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                    // The second-to-last argument is the l field of the value consumed from
                    // p0.A2_2.a, so the cast to p0.z2_2 must match what that local provides.
                    p0.x2.b(
                        "在上方补充说明，AI 会结合前文继续。",
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(p0.A2_2.a) as p0.z2_2).l,
                        composer, 6, 0, 65534
                    )
                }
            }
            3 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A new kind-2 instance with the same text becomes the section body, so the
                    // heading is followed by the text and the fixed hint.
                    ComposeRuntimeHelper.titledSection(
                        "还需要确认一点",
                        A0.i_2.b(1185553415, ActionButtonContent2(text, 2), composer),
                        composer,
                        54,
                        0,
                    )
                }
            }
            8 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike the other branches, this one passes a value from the composition
                    // local p0.N_2.a where the others pass 0L.
                    val color = (composer.consume(p0.N_2.a) as p0.L_2).w
                    p0.x2.b(
                        text,
                        null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131066
                    )
                }
            }
            else -> {
                // Any kind other than 1, 2, 3 and 8 lands here, including 0 and negative values.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    p0.x2.b(
                        text,
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                }
            }
        }
    }
}
