package graphics.shader

import geometry.FocusBounds

/** An outline of a drawn shape (the role of Compose's sealed Outline): its bounding rectangle. */
abstract class Shape {
    abstract fun getBounds(): FocusBounds
}
