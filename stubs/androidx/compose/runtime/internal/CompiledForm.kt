// Adapter: rememberComposableLambda(key, tracked, block) under its real name in compiled form (an explicit
// composer after the real parameters, no changed flags), as Kotlin files call it; the three-argument form leaves
// tracked at true, like its R8 form A0.i_2.b. Invokes the real composable in a @Composable lambda with the
// caller's composer.
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any, composer: Composer): ComposableLambda {
    val body: @Composable () -> ComposableLambda = { rememberComposableLambda(key, tracked, block) }
    @Suppress("UNCHECKED_CAST")
    return (body as (Composer, Int) -> ComposableLambda).invoke(composer, 1)
}

fun rememberComposableLambda(key: Int, block: Any, composer: Composer): ComposableLambda =
    rememberComposableLambda(key, true, block, composer)
