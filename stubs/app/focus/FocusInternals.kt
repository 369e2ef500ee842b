// Adapter: Compose ui's focus invalidation (FocusInvalidationManager.invalidateNodes, FocusOwnerImpl's
// invalidateOwnerFocusState), which R8 merged into app.focus.DispatchFunction as kinds 0 and 1, under the R8
// names that file uses: f_2 = FocusInvalidationManager (fields c = focusTargetNodes, d = focusEventNodes,
// e = focusPropertiesNodes, f = focusTargetsWithInvalidatedFocusEvents, b = invalidateOwnerFocusState; all
// private, read by reflection), c_2 = FocusEventModifierNode (Q = onFocusEvent), s_2.Inactive = FocusStateImpl.Inactive,
// d_2.o = getFocusState, d_2.A = refreshFocusEventNodes, FocusTargetNode (L0 = focusState, O0 = invalidateFocus),
// MutableScatterSet (a = metadata or add, b = elements or clear, c = contains, g = isEmpty), Modifier.Node
// (J = node, V_3 = isAttached, L = kindSet, M = aggregateChildKindSet, O = child), DelegatingNode (X_3 =
// delegate), MutableVector (c = add, m = isNotEmpty, o = removeAt, L = size), FocusOwnerImpl (f = rootFocusNode,
// c = onClearFocusForOwner, private) and OnBackPressedDispatcher.e = onBackPressed.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.focus

import androidx.activity.OnBackPressedDispatcher
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusInvalidationManager
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.getFocusState
import androidx.compose.ui.focus.refreshFocusEventNodes
import androidx.compose.ui.node.DelegatingNode

internal typealias f_2 = FocusInvalidationManager

internal typealias c_2 = FocusEventModifierNode

internal object s_2 {
    val Inactive: FocusState = FocusStateImpl.Inactive
}

internal typealias FocusTargetNode = androidx.compose.ui.focus.FocusTargetNode

internal object d_2 {
    fun o(node: FocusEventModifierNode): FocusState = node.getFocusState()

    fun A(node: androidx.compose.ui.focus.FocusTargetNode) = node.refreshFocusEventNodes()
}

@Suppress("UNCHECKED_CAST")
private fun <T> FocusInvalidationManager.field(name: String): T =
    FocusInvalidationManager::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

internal val FocusInvalidationManager.c: MutableScatterSet<androidx.compose.ui.focus.FocusTargetNode> get() = field("focusTargetNodes")
internal val FocusInvalidationManager.d: MutableScatterSet<FocusEventModifierNode> get() = field("focusEventNodes")
internal val FocusInvalidationManager.e: MutableScatterSet<Modifier.Node> get() = field("focusPropertiesNodes")
internal val FocusInvalidationManager.f: MutableScatterSet<androidx.compose.ui.focus.FocusTargetNode> get() = field("focusTargetsWithInvalidatedFocusEvents")
internal val FocusInvalidationManager.b: () -> Unit get() = field("invalidateOwnerFocusState")

internal val <E> MutableScatterSet<E>.a: LongArray get() = metadata
internal val <E> MutableScatterSet<E>.b: Array<Any?> get() = elements
internal fun <E> MutableScatterSet<E>.a(element: E) = add(element)
internal fun <E> MutableScatterSet<E>.b() = clear()
internal fun <E> MutableScatterSet<E>.c(element: E) = contains(element)
internal fun <E> MutableScatterSet<E>.g() = isEmpty()

internal val Modifier.Node.J: Modifier.Node get() = node
internal val Modifier.Node.V_3: Boolean get() = isAttached
internal val Modifier.Node.L: Int get() = kindSet
internal val Modifier.Node.M: Int get() = aggregateChildKindSet
internal val Modifier.Node.O: Modifier.Node? get() = child

internal fun androidx.compose.ui.focus.FocusTargetNode.L0(): FocusState = focusState
internal fun androidx.compose.ui.focus.FocusTargetNode.O0() = invalidateFocus()

internal val DelegatingNode.X_3: Modifier.Node? get() = delegate

internal fun <T> MutableVector<T>.c(element: T) = add(element)
internal fun <T> MutableVector<T>.m() = isNotEmpty()
internal fun <T> MutableVector<T>.o(index: Int) = removeAt(index)
internal val <T> MutableVector<T>.L: Int get() = size

internal fun FocusEventModifierNode.Q(state: FocusState) = onFocusEvent(state)

internal val FocusOwnerImpl.f: androidx.compose.ui.focus.FocusTargetNode get() = rootFocusNode

@Suppress("UNCHECKED_CAST")
internal val FocusOwnerImpl.c: () -> Unit
    get() = FocusOwnerImpl::class.java.getDeclaredField("onClearFocusForOwner").apply { isAccessible = true }.get(this) as () -> Unit

internal fun OnBackPressedDispatcher.e() = onBackPressed()
