/*
 * Renders update details from a ReleaseManifest. The outer variant draws a ReimbursementUi.Panel
 * titled 可更新的版本, whose body is a new variant-0 instance that shows the version and size rows and
 * the release notes.
 */
package app.expense.ui

import app.update.ReleaseManifest
import kotlin.jvm.functions.Function3
import p0.k
import s0.M
import s0.k
import s0.y

/** 更新页的版本信息：variant 0 为面板内的版本、大小与说明，其余为包住该面板的列表项。 */
class VersionInfoContent(
    val versionInfo: ReleaseManifest,
    val variant: Int
) : Function3<Any, s0.o_2, Int, Unit> {
    override fun invoke(p1: Any, p2: s0.o_2, p3: Int) {
        when (variant) {
            0 -> {
                val composer = p2
                if ((p3 and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    ReimbursementUi.InfoRow("版本", "${versionInfo.versionName} (${versionInfo.versionCode})", composer, 6)
                    // apkSize is divided by 1024 twice, so 5,242,880 gives "5.0 MB" and 1,572,864
                    // gives "1.5 MB". String.format uses the default locale, so the decimal
                    // separator can differ between devices.
                    ReimbursementUi.InfoRow("安装包大小", "%.1f MB".format(versionInfo.apkSize / 1024.0 / 1024.0), composer, 6)
                    val notes = versionInfo.releaseNotes
                    // Notes that are empty or whitespace-only are left out entirely rather than
                    // drawn as empty text.
                    if (notes.isBlank().not()) {
                        p0.x2.b(
                            notes, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.k(p0.A2_2.a) as p0.z2_2).k, composer, 0, 0, 65534
                        )
                    }
                }
            }
            else -> {
                val composer = p2
                if ((p3 and 0x11) == 16 && composer.y()) {
                    composer.M()
                } else {
                    ReimbursementUi.Panel(
                        "可更新的版本",
                        A0.i_2.b(887949401, VersionInfoContent(versionInfo, 0), composer),
                        composer,
                        0x36,
                        0
                    )
                }
            }
        }
    }
}
