package app.color

class ColorConversionFunction(
    private val owner: RgbColorSpace,
    private val kind: Int
) : (Number) -> Double {
    override operator fun invoke(input: Number): Double {
        val value = input.toDouble()
        return when (kind) {
            // Clamp the input to the component range, then apply the transfer function
            0 -> owner.rawEotf.evaluate(value.coerceIn(owner.min.toDouble(), owner.max.toDouble()))
            // Apply the transfer function, then clamp the result to the component range
            else -> owner.rawOetf.evaluate(value).coerceIn(owner.min.toDouble(), owner.max.toDouble())
        }
    }
}
