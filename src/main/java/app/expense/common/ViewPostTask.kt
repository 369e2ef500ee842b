package app.expense.common

import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import java.util.concurrent.TimeUnit

/** After binding (kind 4): focuses once at the middle of the preview, as a tap there would. */
class ViewPostTask(
    private val cancelled: java.util.concurrent.atomic.AtomicBoolean,
    private val view: PreviewView,
    private val camera: MutableState<Camera?>,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val bound = camera.value ?: return
        if (cancelled.get() || view.width == 0) return
        val point = view.meteringPointFactory.createPoint(view.width / 2f, view.height / 2f)
        bound.cameraControl.startFocusAndMetering(FocusMeteringAction.Builder(point).setAutoCancelDuration(3, TimeUnit.SECONDS).build())
    }
}
