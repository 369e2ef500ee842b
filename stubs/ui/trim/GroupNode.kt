package ui.trim

/** Adapter for the name ui.trim.GroupNode: Compose's VectorGroup, the root group of an ImageVector. */
typealias GroupNode = androidx.compose.ui.graphics.vector.VectorGroup
