/*
 * Turns taps on a camera preview into focus requests: each tap offset goes to DispatchHandler case
 * 4, which meters at that point when a camera is bound.
 */
package app.expense.ui

import androidx.camera.core.Camera
import androidx.camera.view.PreviewView
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

class CameraFocusTapJob(
    @JvmField val camera: PreviewView,
    @JvmField val focusState: MutableState<Camera?>,
) {
    suspend fun PointerInputScope.focusOnTap() {
        detectTapGestures(onTap = DispatchHandler(4, camera, focusState))
    }
}
