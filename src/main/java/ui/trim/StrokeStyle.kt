/*
 * Value type for a stroke's settings with field-by-field equality; each instance also takes a
 * sequential id from a lock-guarded companion counter.
 */
package ui.trim

class StrokeStyle(
    val name: String,
    val width: Float,
    val miter: Float,
    val cap: Float,
    val join: Float,
    val motion: GroupNode,
    val color: Long,
    val mode: Int,
    val isVisible: Boolean
) {
    // Unique per instance, drawn from a shared counter; not part of equality
    val id = synchronized(StrokeStyle.lock) { StrokeStyle.nextId++ }

    /**
     * Checks in field order: name, width, miter, then cap and join together, then motion, color,
     * mode and visibility; the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrokeStyle) return false
        if (name != other.name) return false
        if (!y1.e_2.a(width, other.width)) return false
        if (!y1.e_2.a(miter, other.miter)) return false
        // cap and join use plain float ==, unlike width and miter.
        if (cap == other.cap && join == other.join) {
            if (motion != other.motion) return false
            if (!L0.u_2.c(color, other.color)) return false
            if (!L0.L_2.p(mode, other.mode)) return false
            return isVisible == other.isVisible
        }
        return false
    }

    /**
     * Folds all nine constructor fields with the usual multiply-by-31 scheme, starting from name's
     * hash.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap.hashCode()
        result = 31 * result + join.hashCode()
        result = 31 * result + motion.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + isVisible.hashCode()
        return result
    }

    /**
     * The id initializer reads and increments nextId while holding lock, so concurrent
     * constructions get distinct ids.
     */
    companion object {
        var nextId = 0
        val lock = Object()
    }
}
