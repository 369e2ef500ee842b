package L0

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath

/**
 * Adapter for the minified name L0.k_2: Compose's AndroidPathMeasure, whose constructor and wrapped
 * platform PathMeasure (a) are internal there. a(start, stop, dst) is its getSegment(start, stop,
 * dst, startWithMoveTo = true): the segment is appended to dst's platform path.
 */
class k_2(val a: android.graphics.PathMeasure) {
    fun a(start: Float, stop: Float, destination: Path): Boolean =
        a.getSegment(start, stop, destination.asAndroidPath(), true)
}
