// Adapter: rememberComposableLambda(key, true, block) under the half-renamed alias
// app.expense.runtime.ComposableLambdaFactory.rememberLambda: hands on to A0.i_2.b.
package app.expense.runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

object ComposableLambdaFactory {
    fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambda = A0.i_2.b(key, block, composer)
}
