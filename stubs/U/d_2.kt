// Adapter: androidx.compose.animation.core.Animatable under its R8 name U.d_2, with its R8-named member
// d() = value (import U.*).
package U

import androidx.compose.animation.core.Animatable

typealias d_2 = Animatable<*, *>

fun Animatable<*, *>.d(): Any? = value
