package app.touch

/** Receives the view-relative position of a tap (DoubleTapListener calls it on a double tap). */
fun interface TapHandler {
    fun invoke(x: Float, y: Float)
}
