/*
 * Supplies fixed composable contents for two buttons and an update notice through one function
 * type, with three bodies chosen by an integer variant. The companion holds one shared instance
 * per variant. invoke branches on that variant to emit an icon, a spacer and a label, or a lone
 * label, or a small-print notice coloured from the current theme.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR")

package app.expense.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import app.expense.icons.LocalSpaceIcon

/** Static button and notice contents, selected by [variant]. */
class ButtonsContent(private val variant: Int) : (Any?, Composer, Int) -> Unit {

    /**
     * One reusable instance per variant. Any variant other than 0 or 1 falls through to the notice
     * branch.
     */
    companion object {
        @JvmField
        val enterSpaceButton = ButtonsContent(0)

        @JvmField
        val continueInstallButton = ButtonsContent(1)

        @JvmField
        val updateNotice = ButtonsContent(2)
    }

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // When the changed flags and composer.skipping pass this check, skipToGroupEnd
                // keeps the earlier output. Otherwise the icon, spacer and label are emitted
                // again.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Icon(LocalSpaceIcon, null, null, 0L, composer, 48, 12)
                    // Puts an 8-unit gap between the space icon and the "enter experience space"
                    // label.
                    Spacer(androidx.compose.foundation.layout.c_2.j(8), composer)
                    Text(
                        "进入本机体验空间", null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070,
                    )
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A single label reading "continue install", with no icon.
                    Text(
                        "继续安装", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 6, 0, 131070,
                    )
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The style and, below, the onSurfaceVariant colour are read from the current
                    // composition locals, so the notice follows whatever theme is active. The text
                    // says that a downloaded update has its package name, version and signature
                    // checked before the system install prompt is shown.
                    val style = (composer.consume(LocalTypography) as Typography).bodySmall
                    Text(
                        "更新包在下载完成后校验包名、版本号与签名，再交由安卓系统弹出安装确认；正式渠道与测试渠道签名不同，不能互相覆盖。",
                        null, (composer.consume(LocalColorScheme) as ColorScheme).onSurfaceVariant, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, style, composer, 6, 0, 65530,
                    )
                }
            }
        }
    }
}
