// Adapter: material3 ButtonDefaults under its R8 name p0.m_2: field a = ContentPadding, a(container, content)
// = buttonColors(containerColor, contentColor), d(content) = textButtonColors(contentColor) (both JVM names
// with a '-', read in a @Composable lambda with the tree's composer), b(scheme) = the default button colours of a scheme.
package p0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object m_2 {
    @JvmField val a: PaddingValues = ButtonDefaults.ContentPadding

    @JvmStatic
    fun a(containerColor: Long, contentColor: Long, composer: Composer): ButtonColors {
        var colors: ButtonColors? = null
        composer.compose {
            colors = ButtonDefaults.buttonColors(containerColor = Color(containerColor.toULong()), contentColor = Color(contentColor.toULong()))
        }
        return colors!!
    }

    /** ButtonDefaults' default colours of [scheme] (defaultButtonColors, internal): primary on onPrimary, disabled onSurface. */
    @JvmStatic
    fun b(scheme: androidx.compose.material3.ColorScheme): ButtonColors =
        ButtonColors(scheme.primary, scheme.onPrimary, scheme.onSurface.copy(alpha = 0.12f), scheme.onSurface.copy(alpha = 0.38f))

    @JvmStatic
    fun d(contentColor: Long, composer: Composer): ButtonColors {
        var colors: ButtonColors? = null
        composer.compose { colors = ButtonDefaults.textButtonColors(contentColor = Color(contentColor.toULong())) }
        return colors!!
    }
}

@Suppress("UNCHECKED_CAST")
private fun Composer.compose(body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit).invoke(this, 1)
