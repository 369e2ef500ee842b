package ui.trim

import android.graphics.PathMeasure

// Instance 0 creates the path measure used for trimming; any other instance returns Unit
class PathMeasureFactory(val id: Int) : () -> Any {
    /**
     * Each call builds a new PathMeasure, so every lazy holder gets its own.
     */
    override fun invoke(): Any {
        return when (id) {
            0 -> L0.k_2(PathMeasure())
            else -> Unit
        }
    }

    companion object {
        val measure = PathMeasureFactory(0)
        val noOp = PathMeasureFactory(1)
    }
}
