/*
 * Routes drag-and-drop callbacks to one descendant at a time: target holds the child
 * DragTargetNode currently under the pointer, and the start, enter, drop and exit callbacks go to
 * it. dragMoved picks the target again on each move. It keeps the current one while its hit test
 * still contains the pointer, and otherwise searches the descendants. It then sends enter, move
 * and exit calls to match the change. dragExited and onDetach clear target, so the next move
 * starts a fresh search.
 */
package app.dragdrop

import android.view.DragEvent
import app.expense3.HitTestUtils
import app.expense3.OffsetFactory
import draganddrop.ApkFileStore
import kotlin.jvm.internal.Ref
import modifier.ModifierNode
import nodes.DragAndDropTarget
import nodes.NodeTraversal
import nodes.TraversableNode
import traversal.TargetSearchLambda

class DragTargetNode : ModifierNode(), TraversableNode, DragAndDropTarget {
    @JvmField
    var target: DragTargetNode? = null

    override fun onDetach() {
        target = null
    }

    fun dragStarted(event: ApkFileStore): Boolean {
        val current = target
        return if (current == null) false else current.dragStarted(event)
    }

    fun dragEntered(event: ApkFileStore) {
        target?.dragEntered(event)
    }

    fun dragExited(event: ApkFileStore) {
        target?.dragExited(event)
        target = null
    }

    fun dragMoved(event: ApkFileStore) {
        val current = target
        // Keep the current target while the pointer is still over it, else search the subtree for a new one
        val next: DragTargetNode? =
            if (current != null &&
                (event.event as DragEvent).let { HitTestUtils.contains(current, OffsetFactory.offset(it.x, it.y)) }
            ) {
                current
            } else {
                // A detached node ends with no candidate, so a current target receives dragExited
                // below.
                val found: TraversableNode? = if (!node.isAttached) {
                    null
                } else {
                    val result = Ref.ObjectRef<Any?>()
                    // The search lambda gets result and this node; whatever it stores in
                    // result.element becomes the candidate, and an untouched ref leaves it null.
                    NodeTraversal.traverseDescendants(this, TargetSearchLambda(result, this, event, 2))
                    result.element as TraversableNode?
                }
                found as DragTargetNode?
            }

        if (next != null && current == null) {
            next.dragEntered(event)
            next.dragMoved(event)
        } else if (next == null && current != null) {
            current.dragExited(event)
        } else if (next != current) {
            if (next != null) {
                next.dragEntered(event)
                next.dragMoved(event)
            }
            if (current != null) {
                current.dragExited(event)
            }
        } else if (next != null) {
            next.dragMoved(event)
        }

        // Stored after the callbacks, so nested calls above still see the previous target in this
        // node.
        target = next
    }

    fun dropped(event: ApkFileStore) {
        target?.dropped(event)
    }

    override fun traverseKey(): Any = ActionResult
}
