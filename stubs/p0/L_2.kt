// Adapter: material3 ColorScheme (p0.L_2), Typography (p0.z2_2) and Shapes (p0.N1_2) as Kotlin type aliases,
// with the R8 field letters that Kotlin files read, as extension properties (import p0.*). The letters follow
// the declaration order of the real fields (ColorScheme a..z, A..J; Typography a..o; Shapes a..e). Colours
// come back packed in a Long, as the compiled form passes them on. Java callers can reach the same getters as
// p0.L_2Kt.getS(colorScheme) etc.
package p0

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

typealias L_2 = ColorScheme

typealias z2_2 = Typography

typealias N1_2 = Shapes

private val Color.packed: Long get() = value.toLong()

/** primary */
val ColorScheme.a: Long get() = primary.packed

/** primaryContainer */
val ColorScheme.c: Long get() = primaryContainer.packed

/** surface */
val ColorScheme.p: Long get() = surface.packed

/** surfaceVariant */
val ColorScheme.r: Long get() = surfaceVariant.packed

/** onSurfaceVariant */
val ColorScheme.s: Long get() = onSurfaceVariant.packed

/** error */
val ColorScheme.w: Long get() = error.packed

/** onError */
val ColorScheme.x: Long get() = onError.packed

/** surfaceContainerHigh */
val ColorScheme.G: Long get() = surfaceContainerHigh.packed

/** displaySmall */
val Typography.c: TextStyle get() = displaySmall

/** headlineMedium */
val Typography.e: TextStyle get() = headlineMedium

/** titleLarge */
val Typography.g: TextStyle get() = titleLarge

/** titleMedium */
val Typography.h: TextStyle get() = titleMedium

/** titleSmall */
val Typography.i: TextStyle get() = titleSmall

/** bodyLarge */
val Typography.j: TextStyle get() = bodyLarge

/** bodyMedium */
val Typography.k: TextStyle get() = bodyMedium

/** bodySmall */
val Typography.l: TextStyle get() = bodySmall

/** labelLarge */
val Typography.m: TextStyle get() = labelLarge

/** labelMedium */
val Typography.n: TextStyle get() = labelMedium

/** labelSmall */
val Typography.o: TextStyle get() = labelSmall

/** medium */
val Shapes.c: CornerBasedShape get() = medium
