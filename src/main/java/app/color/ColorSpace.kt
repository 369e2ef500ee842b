package app.color

abstract class ColorSpace(val id: Int, val model: Long, val name: String) {

    init {
        require(name.isNotEmpty()) { "The name of a color space cannot be null and must contain at least 1 character" }
        require(id in -1..63) { "The id must be between -1 and 63" }
    }

    /**
     * Returns the minimum value of the color component at [index].
     */
    abstract fun getMinComponent(index: Int): Float

    /**
     * Returns the maximum value of the color component at [index].
     */
    abstract fun getMaxComponent(index: Int): Float

    /**
     * Converts the given components of this color space to a packed color.
     */
    abstract fun toRgbPacked(r: Float, g: Float, b: Float): Long

    abstract fun toLuminance(r: Float, g: Float, b: Float): Float

    /**
     * Whether this color space is linear; false unless a subclass says otherwise.
     */
    open val isLinear: Boolean
        get() = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val otherSpace = other as ColorSpace
        if (id != otherSpace.id) return false
        return name == otherSpace.name && ColorModels.sameModel(model, otherSpace.model)
    }

    abstract fun convert(
        r: Float,
        g: Float,
        b: Float,
        a: Float,
        dest: ColorSpace
    ): Long

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + id
        return result
    }

    final override fun toString(): String {
        return "$name (id=" +
                "$id, model=" + ColorModels.describe(model) +
                ")"
    }
}
