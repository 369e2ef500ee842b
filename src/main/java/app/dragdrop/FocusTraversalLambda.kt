package app.dragdrop

import draganddrop.ApkFileStore
import focus.FocusEvent
import gestures.ScrollableContainerNode
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import nodes.TraversableNode
import nodes.TraversalAction
import textfield.ResultCode

// Traversal callbacks that share one boolean flag; kind selects which callback this is.
class FocusTraversalLambda(
    @JvmField val holder: Ref.BooleanRef,
    @JvmField val kind: Int,
) : Lambda<Any>(1), (Any?) -> Any {

    private var event: ApkFileStore? = null

    /**
     * This constructor builds the kind 0 callback with the drag event that it hands to each node;
     * the node is not used.
     */
    constructor(event: ApkFileStore, node: DragTargetNode, holder: Ref.BooleanRef) : this(holder, 0) { this.event = event }

    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                // Kind 0: a detached node has its whole subtree skipped instead of visited.
                if (!(value as DragTargetNode).isAttached) {
                    TraversalAction.SkipSubtreeAndContinueTraversal
                } else {
                    // Each attached node hears of the drag start; one that accepts it sets the flag.
                    holder.element = value.dragStarted(event!!) || holder.element
                    TraversalAction.ContinueTraversal
                }
            }
            1 -> {
                val node = value as TraversableNode
                // Once a scrollable container was found the flag stays set
                val found = if (!holder.element) {
                    (node as ScrollableContainerNode).enabled
                } else {
                    true
                }
                holder.element = found
                // Returns true only while no enabled scrollable container has been seen.
                !found
            }
            2 -> {
                // Kind 2: a cancelled event clears the flag and stops the whole traversal.
                if ((value as FocusEvent).cancelled) {
                    holder.element = false
                    TraversalAction.CancelTraversal
                } else {
                    TraversalAction.ContinueTraversal
                }
            }
            else -> {
                // Any other kind: non-empty text clears the flag, and empty text leaves it as it
                // was.
                if ((value as ResultCode).textState.value.annotatedString.text.length > 0) {
                    holder.element = false
                }
                Unit
            }
        }
    }
}
