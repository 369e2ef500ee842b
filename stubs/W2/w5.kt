// Adapter: the tone colour of the option sheet rows (AlertDialogMessage.toneColor, a composable) under its R8
// name W2.w5.d(tone, composer), the colour packed in a Long as the compiled form passes it on.
package W2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.assistant.ui.BrandTokens
import app.expense3.AlertDialogMessage

object w5 {
    @JvmStatic
    fun d(tone: BrandTokens, composer: Composer): Long {
        var color = 0L
        composer.compose { color = AlertDialogMessage.toneColor(tone).value.toLong() }
        return color
    }
}

@Suppress("UNCHECKED_CAST")
private fun Composer.compose(body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit).invoke(this, 1)
