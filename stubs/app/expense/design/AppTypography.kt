// Adapter: material3 Typography and LocalTypography under the half-renamed aliases
// app.expense.design.AppTypography and LocalAppTypography (LocalTypography is the same value as p0.A2_2.a).
// The tree reads two styles by names it gave them, description and label; both are the explanatory line
// under a section, given here as bodySmall (a choice: the real style letters are lost).
package app.expense.design

import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.text.TextStyle

typealias AppTypography = Typography

val LocalAppTypography: ProvidableCompositionLocal<Typography> = p0.A2_2.a

val Typography.description: TextStyle get() = bodySmall

val Typography.label: TextStyle get() = bodySmall
