/*
 * Passes the x and y of each double tap to a TapHandler and returns true, so the gesture detector
 * treats the event as consumed.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import app.touch.TapHandler

class DoubleTapListener(
    val callback: TapHandler,
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        callback.invoke(e.x, e.y)
        return true
    }
}
