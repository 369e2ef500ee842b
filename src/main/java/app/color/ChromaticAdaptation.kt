/*
 * Builds, once at construction, one 3x3 matrix that carries linear source RGB to linear target
 * RGB, adapting both sides to D50 with the Bradford transform when their white points differ.
 * transform then decodes each channel with the source EOTF, applies that matrix, encodes with the
 * target OETF and repacks the result with the original alpha.
 */
package app.color

import graphics.ColorPalette
import graphics.FocusRects

class ChromaticAdaptationTransform(
    val source: RgbColorSpace,
    val target: RgbColorSpace,
    adaptation: Int
) : ColorTransform(target, source, target, null) {

    /**
     * Nine entries read column-major by transform; assigned exactly once in init, on either
     * branch.
     */
    val matrix: FloatArray

    init {
        val targetWhitePoint = target.whitePoint
        val sourceWhitePoint = source.whitePoint
        var transform = source.inverseMatrix
        var inverseTransform = target.matrix

        // Fast path: No adaptation needed (same white points)
        if (isSame(sourceWhitePoint, targetWhitePoint)) {
            matrix = multiply(inverseTransform, transform)
        } else {
            val adaptationType = adaptation
            val sourceXyz = sourceWhitePoint.xyz()
            val targetXyz = targetWhitePoint.xyz()
            val d50Xyz = D50
            val lms = XYZ_D50
            val bradford = Adaptation.BRADFORD.transform

            // Adapt the source to the D50 white point
            if (!isSame(sourceWhitePoint, d50Xyz)) {
                // copyOf(3) hands adapt a fresh array of the first three XYZ_D50 values, so the
                // shared constant itself is not what adapt receives.
                transform = multiply(adapt(bradford, sourceXyz, lms.copyOf(3)), transform)
            }

            // Adapt the target to the D50 white point and invert
            if (!isSame(targetWhitePoint, d50Xyz)) {
                // The adapted target conversion is inverted so it takes the place of target.matrix
                // on the output side of the final product.
                inverseTransform = invert(
                    multiply(adapt(bradford, targetXyz, lms.copyOf(3)),
                        target.inverseMatrix
                    )
                )
            }

            // Mode 3 additionally scales by the ratio of the two white points
            val adapted = if (adaptationType == 3) {
                // Example: source white (0.95, 1.00, 1.09) and target white (0.96, 1.00, 0.82)
                // give diagonal factors of about 0.990, 1.000 and 1.329.
                multiplyDiagonal(
                    floatArrayOf(
                        sourceXyz[0] / targetXyz[0],
                        sourceXyz[1] / targetXyz[1],
                        sourceXyz[2] / targetXyz[2]
                    ),
                    transform
                )
            } else {
                transform
            }

            // Final matrix: target.matrix * adapted_source_matrix
            matrix = multiply(inverseTransform, adapted)
        }
    }

    override fun transform(intColor: Long): Long {
        var r = ColorPalette.red(intColor)
        var g = ColorPalette.green(intColor)
        var b = ColorPalette.blue(intColor)

        val alpha = ColorPalette.alpha(intColor)
        val eotf = source.eotf

        r = eotf.evaluate(r.toDouble()).toFloat()
        g = eotf.evaluate(g.toDouble()).toFloat()
        b = eotf.evaluate(b.toDouble()).toFloat()

        // Column-major product: matrix[0..2] is the red channel's contribution to the three
        // outputs, matrix[3..5] green's and matrix[6..8] blue's.
        val x = r * matrix[0] + g * matrix[3] + b * matrix[6]
        val y = r * matrix[1] + g * matrix[4] + b * matrix[7]
        val z = r * matrix[2] + g * matrix[5] + b * matrix[8]

        val oetf = target.oetf
        return FocusRects.pack(
            oetf.evaluate(x.toDouble()).toFloat(),
            oetf.evaluate(y.toDouble()).toFloat(),
            oetf.evaluate(z.toDouble()).toFloat(),
            alpha, target
        )
    }
}
