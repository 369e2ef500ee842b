/*
 * Keeps two paths: sourcePath is rebuilt from the node list in color when dirty is set, and
 * trimmedPath is either that same object or a separate path holding only the trimmed segments.
 * draw refreshes them by the dirty flags, then fills and strokes trimmedPath with whichever
 * brushes are set, caching the stroke style until strokeDirty is raised.
 */
package ui.trim

import android.graphics.Path
import N0.h0
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.DrawScope

// Draws a path with optional fill and stroke brushes, cut to the range from trimStart to trimEnd
class TrimPathPainter : VectorNode() {
    val sourcePath: AndroidPath = L0.L_2.h()
    /**
     * Starts as the same object as sourcePath; updatePath checks this to decide whether a separate
     * path must be allocated.
     */
    var trimmedPath: AndroidPath = sourcePath
    var basePath: Brush? = null
    var strokePath: Brush? = null
    var alpha = 1f
    var strokeAlpha = 1f
    var strokeWidth = 0f
    var miter = 4f
    var cap = 0
    var join = 0
    var strokeStyle: N0.h? = null
    var pathDirty = false
    var strokeDirty = true
    var dirty = true
    var color: List<Any?> = emptyList()
    /**
     * Created lazily, so no measure exists until a partial trim range is first computed.
     */
    val measureHolder = kotlin.lazy(PathMeasureFactory.measure)
    private val measure: L0.k_2
        get() = measureHolder.value as L0.k_2

    var trimStart = 0f
    var trimEnd = 1f
    var trimOffset = 0f

    override fun draw(drawScope: DrawScope) {
        // dirty rebuilds the source and re-trims; pathDirty alone only re-trims the existing
        // source.
        if (dirty) {
            PathNodes.toPath(color, sourcePath)
            updatePath()
        } else if (pathDirty) {
            updatePath()
        }
        dirty = false
        pathDirty = false
        basePath?.let {
            N0.d_2.h0(drawScope, trimmedPath, it, alpha, null, 56)
        }
        strokePath?.let {
            var style = strokeStyle
            if (strokeDirty || style == null) {
                style = N0.h(strokeWidth, miter, cap, join, 16)
                strokeStyle = style
                strokeDirty = false
            }
            N0.d_2.h0(drawScope, trimmedPath, it, strokeAlpha, style, 48)
        }
    }

    fun updatePath() {
        val path = sourcePath
        // Full range: the source is reused directly, with no copy.
        if (trimStart == 0f && trimEnd == 1f) {
            trimmedPath = path
            return
        } else if (trimmedPath == path) {
            trimmedPath = L0.L_2.h()
        } else {
            // Fill type is read before rewind and restored after, so the reused path keeps it.
            val fillMode = if (trimmedPath.internalPath.fillType == Path.FillType.EVEN_ODD) 1 else 0
            trimmedPath.internalPath.rewind()
            trimmedPath.fillType = if (fillMode == 1) PathFillType.EvenOdd else PathFillType.NonZero
        }

        measure.a.setPath(path.internalPath, false)
        val length = measure.a.length
        // Example: trimStart 0.2, trimEnd 0.9, trimOffset 0.3 and length 100 give start 50 and
        // stop about 20, so the wrapping branch below runs.
        val start = ((trimStart + trimOffset) % 1f) * length
        val stop = ((trimEnd + trimOffset) % 1f) * length
        if (start > stop) {
            // Range wraps past the end of the path: take the tail and then the head
            measure.a(start, length, trimmedPath)
            measure.a(0f, stop, trimmedPath)
        } else {
            measure.a(start, stop, trimmedPath)
        }
    }

    override fun toString(): String {
        return sourcePath.toString()
    }
}
