// Adapter: androidx.compose.ui.graphics.drawscope.DrawTransform under its R8 name A2.k_2, with its R8-named
// member z(degrees, pivot) = rotate(degrees, pivot) (import A2.*).
package A2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawTransform

typealias k_2 = DrawTransform

fun DrawTransform.z(degrees: Float, pivot: Offset) = rotate(degrees, pivot)
