// Adapter: BorderStroke(width.dp, color) (JVM name BorderStroke-cXLIe8U) under its R8 name W2.M5.a.
package W2

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object M5 {
    @JvmStatic
    fun a(width: Float, color: Long): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))
}
