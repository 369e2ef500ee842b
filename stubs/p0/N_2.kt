// Adapter: material3 ColorSchemeKt under its R8 name p0.N_2: field a = LocalColorScheme (an internal val:
// its public JVM getter is read once by reflection, as Kotlin may not name it), b = darkColorScheme,
// e = lightColorScheme (JVM names with a '-'). The tree passes 35 packed colours and the default mask(s) of
// the real 36 parameters: R8 dropped onError (index 23), which every call leaves at its default. Colours
// whose mask bit is set take the real function's default.
package p0

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

object N_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val a: ProvidableCompositionLocal<ColorScheme> = Class.forName("androidx.compose.material3.ColorSchemeKt")
        .getMethod("getLocalColorScheme").invoke(null) as ProvidableCompositionLocal<ColorScheme>

    @JvmStatic
    fun b(
        c0: Long, c1: Long, c2: Long, c3: Long, c4: Long, c5: Long, c6: Long, c7: Long, c8: Long, c9: Long, c10: Long,
        c11: Long, c12: Long, c13: Long, c14: Long, c15: Long, c16: Long, c17: Long, c18: Long, c19: Long, c20: Long,
        c21: Long, c22: Long, c24: Long, c25: Long, c26: Long, c27: Long, c28: Long, c29: Long, c30: Long, c31: Long,
        c32: Long, c33: Long, c34: Long, c35: Long, defaults: Int, defaults1: Int,
    ): ColorScheme = scheme(
        longArrayOf(c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13, c14, c15, c16, c17, c18, c19, c20, c21, c22,
            0L, c24, c25, c26, c27, c28, c29, c30, c31, c32, c33, c34, c35),
        defaults, defaults1, dark = true,
    )

    /**
     * Without a second mask, defaults1 is 0, so indices 32 to 35 (surfaceContainerHighest,
     * surfaceContainerLow, surfaceContainerLowest, surfaceDim) never take a default and are read
     * from the arguments.
     */
    @JvmStatic
    fun b(
        c0: Long, c1: Long, c2: Long, c3: Long, c4: Long, c5: Long, c6: Long, c7: Long, c8: Long, c9: Long, c10: Long,
        c11: Long, c12: Long, c13: Long, c14: Long, c15: Long, c16: Long, c17: Long, c18: Long, c19: Long, c20: Long,
        c21: Long, c22: Long, c24: Long, c25: Long, c26: Long, c27: Long, c28: Long, c29: Long, c30: Long, c31: Long,
        c32: Long, c33: Long, c34: Long, c35: Long, defaults: Int,
    ): ColorScheme = b(c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13, c14, c15, c16, c17, c18, c19, c20, c21, c22,
        c24, c25, c26, c27, c28, c29, c30, c31, c32, c33, c34, c35, defaults, 0)

    @JvmStatic
    fun e(
        c0: Long, c1: Long, c2: Long, c3: Long, c4: Long, c5: Long, c6: Long, c7: Long, c8: Long, c9: Long, c10: Long,
        c11: Long, c12: Long, c13: Long, c14: Long, c15: Long, c16: Long, c17: Long, c18: Long, c19: Long, c20: Long,
        c21: Long, c22: Long, c24: Long, c25: Long, c26: Long, c27: Long, c28: Long, c29: Long, c30: Long, c31: Long,
        c32: Long, c33: Long, c34: Long, c35: Long, defaults: Int, defaults1: Int,
    ): ColorScheme = scheme(
        longArrayOf(c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13, c14, c15, c16, c17, c18, c19, c20, c21, c22,
            0L, c24, c25, c26, c27, c28, c29, c30, c31, c32, c33, c34, c35),
        defaults, defaults1, dark = false,
    )

    /**
     * As in the one-mask b, indices 32 to 35 always come from the arguments.
     */
    @JvmStatic
    fun e(
        c0: Long, c1: Long, c2: Long, c3: Long, c4: Long, c5: Long, c6: Long, c7: Long, c8: Long, c9: Long, c10: Long,
        c11: Long, c12: Long, c13: Long, c14: Long, c15: Long, c16: Long, c17: Long, c18: Long, c19: Long, c20: Long,
        c21: Long, c22: Long, c24: Long, c25: Long, c26: Long, c27: Long, c28: Long, c29: Long, c30: Long, c31: Long,
        c32: Long, c33: Long, c34: Long, c35: Long, defaults: Int,
    ): ColorScheme = e(c0, c1, c2, c3, c4, c5, c6, c7, c8, c9, c10, c11, c12, c13, c14, c15, c16, c17, c18, c19, c20, c21, c22,
        c24, c25, c26, c27, c28, c29, c30, c31, c32, c33, c34, c35, defaults, 0)

    /** Colours by real parameter index; index 23 (onError) always takes its default. */
    private fun scheme(colors: LongArray, defaults: Int, defaults1: Int, dark: Boolean): ColorScheme {
        fun isDefault(i: Int) = i == 23 || (if (i < 32) defaults and (1 shl i) else defaults1 and (1 shl (i - 32))) != 0
        val primary = if (isDefault(0)) null else Color(colors[0].toULong())
        // The real defaults (surfaceTint defaults to primary).
        val base = if (dark) {
            if (primary == null) darkColorScheme() else darkColorScheme(primary = primary)
        } else {
            if (primary == null) lightColorScheme() else lightColorScheme(primary = primary)
        }
        fun c(i: Int, default: Color) = if (isDefault(i)) default else Color(colors[i].toULong())
        val build: (Color, Color, Color, Color, Color, Color, Color, Color, Color, Color, Color, Color, Color, Color, Color,
                    Color, Color, Color, Color, Color, Color, Color, Color, Color, Color, Color, Color, Color, Color, Color,
                    Color, Color, Color, Color, Color, Color) -> ColorScheme =
            if (dark) ::darkColorScheme else ::lightColorScheme
        // All 36 colours are passed explicitly, so each default comes from base, which was built
        // with only primary given, and not from the real function's own default expressions; for
        // surfaceTint this still gives primary, as the real default does.
        return build(
            c(0, base.primary), c(1, base.onPrimary), c(2, base.primaryContainer), c(3, base.onPrimaryContainer),
            c(4, base.inversePrimary), c(5, base.secondary), c(6, base.onSecondary), c(7, base.secondaryContainer),
            c(8, base.onSecondaryContainer), c(9, base.tertiary), c(10, base.onTertiary), c(11, base.tertiaryContainer),
            c(12, base.onTertiaryContainer), c(13, base.background), c(14, base.onBackground), c(15, base.surface),
            c(16, base.onSurface), c(17, base.surfaceVariant), c(18, base.onSurfaceVariant), c(19, base.surfaceTint),
            c(20, base.inverseSurface), c(21, base.inverseOnSurface), c(22, base.error), c(23, base.onError),
            c(24, base.errorContainer), c(25, base.onErrorContainer), c(26, base.outline), c(27, base.outlineVariant),
            c(28, base.scrim), c(29, base.surfaceBright), c(30, base.surfaceContainer), c(31, base.surfaceContainerHigh),
            c(32, base.surfaceContainerHighest), c(33, base.surfaceContainerLow), c(34, base.surfaceContainerLowest),
            c(35, base.surfaceDim),
        )
    }
}
