// Adapter: materializeModifier under the half-renamed alias app.ui.ModifierSupport.materialize(modifier,
// composer): hands on to E0.a_2.d.
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ModifierSupport {
    fun materialize(modifier: Modifier, composer: Composer): Modifier = E0.a_2.d(modifier, composer)
}
