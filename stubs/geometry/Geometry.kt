package geometry

/** Adapters for the names in geometry: Compose ui-geometry's Offset, Size, Rect and RoundRect. */
typealias PackedOffset = androidx.compose.ui.geometry.Offset
typealias PackedSize = androidx.compose.ui.geometry.Size
typealias FocusBounds = androidx.compose.ui.geometry.Rect
typealias RoundRectValue = androidx.compose.ui.geometry.RoundRect
