// Adapter: DelegatableNodeKt's private helpers pop() and addLayoutNodeChildren(node) over a MutableVector of
// Modifier.Node under their R8 names d1.f_2.f and d1.f_2.b, handing on to the library's synthetic accessors
// access$pop and access$addLayoutNodeChildren.
package d1

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier

object f_2 {
    private val helpers = Class.forName("androidx.compose.ui.node.DelegatableNodeKt")

    fun f(stack: MutableVector<Modifier.Node>?): Modifier.Node? =
        helpers.getMethod("access\$pop", MutableVector::class.java).invoke(null, stack) as Modifier.Node?

    fun b(queue: MutableVector<Modifier.Node>, node: Modifier.Node) {
        helpers.getMethod("access\$addLayoutNodeChildren", MutableVector::class.java, Modifier.Node::class.java).invoke(null, queue, node)
    }
}
