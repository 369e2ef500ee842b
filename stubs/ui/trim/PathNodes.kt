/*
 * Hands a loosely typed node list to Compose's List<PathNode>.toPath; the unchecked cast tests no
 * element, so a non-PathNode entry fails only when toPath reaches it.
 */
package ui.trim

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.toPath

/** Adapter for the name ui.trim.PathNodes: Compose's List<PathNode>.toPath(target). */
object PathNodes {
    @Suppress("UNCHECKED_CAST")
    fun toPath(nodes: List<Any?>, target: Path): Path = (nodes as List<PathNode>).toPath(target)
}
