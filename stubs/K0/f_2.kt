// Adapter: androidx.compose.ui.geometry.Size (a value class) under its R8 name K0.f_2: d(size) = width,
// b(size) = height.
package K0

import androidx.compose.ui.geometry.Size

object f_2 {
    fun d(size: Size): Float = size.width

    fun b(size: Size): Float = size.height
}
