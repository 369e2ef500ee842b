/*
 * Traversal callback that clears the target of each attached DragTargetNode and skips the whole
 * subtree below any detached one.
 */
package app.dragdrop

import kotlin.jvm.internal.Lambda
import nodes.TraversalAction

class FocusClearLambda(arity: Int) : Lambda<Any>(arity), (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        val dragNode = value as DragTargetNode
        if (!dragNode.node.isAttached) {
            return TraversalAction.SkipSubtreeAndContinueTraversal
        }

        dragNode.target = null
        return TraversalAction.ContinueTraversal
    }
}
