// Adapter: the R8-named constants of androidx.compose.ui.graphics.Color.Companion read from idiomatic Kotlin as
// Color.b / Color.c / Color.f: Black, White, Transparent (the same letters as the fields of L0.u_2), as
// extension properties (import L0.*).
package L0

import androidx.compose.ui.graphics.Color

val Color.Companion.b: Color get() = Black

val Color.Companion.c: Color get() = White

val Color.Companion.f: Color get() = Transparent
