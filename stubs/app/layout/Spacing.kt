// Adapter: Spacer(modifier) under the half-renamed alias app.layout.Spacing.spacer: hands on to Z.c_2.a.
package app.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object Spacing {
    fun spacer(modifier: Modifier, composer: Composer) = Z.c_2.a(modifier, composer)
}
