// Adapter: Updater.set(value, block) under the half-renamed alias app.runtime.NodeUpdates.set: hands on to
// s0.d_2.Q.
package app.runtime

import androidx.compose.runtime.Composer

object NodeUpdates {
    fun set(block: (Any?, Any?) -> Unit, value: Any?, composer: Composer) = s0.d_2.Q(block, value, composer)
}
