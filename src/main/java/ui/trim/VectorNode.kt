package ui.trim

import androidx.compose.ui.graphics.drawscope.DrawScope

/** A node of a vector image tree (the role of Compose's internal VNode): draws itself into a DrawScope. */
open class VectorNode {
    open fun draw(drawScope: DrawScope) {
    }
}
