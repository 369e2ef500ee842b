package app.color

import androidx.compose.ui.graphics.colorspace.ColorModel

/**
 * Adapter for app.color.ColorModels: Compose ui-graphics ColorModel held as its packed Long, whose
 * constructor and value are internal. sameModel = ColorModel.equals-impl0 (the packed values are
 * equal); describe = ColorModel.toString ("Rgb", "Xyz", "Lab", "Cmyk" or "Unknown"), reached by
 * reflection on its static JVM form.
 */
object ColorModels {
    fun sameModel(a: Long, b: Long): Boolean = a == b

    fun describe(model: Long): String =
        ColorModel::class.java.getMethod("toString-impl", Long::class.javaPrimitiveType).invoke(null, model) as String
}
