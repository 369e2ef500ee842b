// Adapter: androidx.compose.runtime.internal.ComposableLambdaImpl under its R8 name A0.d_2. The tree builds
// it as A0.d_2(key, block, tracked); the real class is internal and takes (key, tracked, block), so this
// class is a ComposableLambda that hands every invoke on to composableLambdaInstance(key, tracked, block).
// A block that is already a ComposableLambda (a slot content written as a composable lambda) is used as it
// is: the runtime casts a block to its arity, and a ComposableLambda's first function type is Function2.
package A0

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

open class d_2(key: Int, block: Any, tracked: Boolean) :
    ComposableLambda by (block as? ComposableLambda ?: composableLambdaInstance(key, tracked, block))
