// Adapter: RoundedCornerShape(size.dp) under the half-renamed alias app.shape.CornerShapes.rounded: hands on to
// e0.e_2.a.
package app.shape

import androidx.compose.foundation.shape.RoundedCornerShape

object CornerShapes {
    fun rounded(size: Int): RoundedCornerShape = e0.e_2.a(size.toFloat())
}
