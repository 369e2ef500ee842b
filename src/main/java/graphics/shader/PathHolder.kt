package graphics.shader

import android.graphics.Path
import android.graphics.RectF

/**
 * A platform path with the rectangle and radii buffers that ShapePathWriter reuses between calls
 * (the role of Compose's AndroidPath).
 */
class PathHolder(val path: Path) : ShapePathWriter {
    var rect: RectF? = null
    var radii: FloatArray? = null
}

fun newPathHolder(): PathHolder = PathHolder(Path())
