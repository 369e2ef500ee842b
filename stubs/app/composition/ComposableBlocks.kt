// Adapter: rememberComposableLambda(key, true, block) under the half-renamed alias
// app.composition.ComposableBlocks.remember: hands on to A0.i_2.b.
package app.composition

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

object ComposableBlocks {
    fun remember(key: Int, block: Any, composer: Composer): ComposableLambda = A0.i_2.b(key, block, composer)
}
