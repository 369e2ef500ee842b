// Adapter: androidx.compose.ui.text.TextStyle under its R8 name m1.I_2 (Kotlin type alias).
package m1

import androidx.compose.ui.text.TextStyle

typealias I_2 = TextStyle
