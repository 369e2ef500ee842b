// Adapter: verticalScroll / rememberScrollState under the half-renamed alias app.widgets.ScrollSupport
// (scroll, rememberState): hands on to W2.S5.
package app.widgets

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ScrollSupport {
    fun scroll(modifier: Modifier, state: ScrollState): Modifier = W2.S5.c(modifier, state)

    fun rememberState(composer: Composer): ScrollState = W2.S5.b(composer)
}
