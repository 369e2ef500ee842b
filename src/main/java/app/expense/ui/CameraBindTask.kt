/*
 * Binds a preview and one further use case to a lifecycle once the camera provider future
 * resolves. It publishes the bound Camera to a Compose state and to an atomic reference. After
 * binding it observes the camera's state through a handler fed with two states, and it posts a
 * follow-up task to the preview view that also receives the shared cancelled flag. Any exception
 * along the way becomes a user-facing error message instead of propagating.
 */
package app.expense.ui

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.expense.common.ViewPostTask
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/** Binds the camera use cases once the provider is ready; a failure is reported through [errorMessage]. */
class CameraBindTask(
    val cancelled: AtomicBoolean,
    val cameraHolder: Ref.ObjectRef<ProcessCameraProvider?>,
    val providerFuture: ListenableFuture<ProcessCameraProvider>,
    val lifecycleOwner: LifecycleOwner,
    val previewBinder: UseCase,
    val useCases: UseCase,
    val cameraRef: AtomicReference<Camera?>,
    val previewView: PreviewView,
    val cameraState: MutableState<Camera?>,
    val cameraStatus: State<*>,
    val cameraError: State<*>,
    val errorMessage: MutableState<Any?>
) : Runnable {
    override fun run() {
        // Cancellation is checked once, before waiting. A cancel that arrives during get() does
        // not stop the binding.
        if (cancelled.get()) return
        try {
            // Blocks until the provider is ready. A failed future throws here and ends in the
            // catch block.
            val provider = providerFuture.get()
            cameraHolder.element = provider
            // Fall back to the front camera when the device has no back camera.
            val selector = if (provider!!.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)) {
                CameraSelector.DEFAULT_BACK_CAMERA
            } else {
                CameraSelector.DEFAULT_FRONT_CAMERA
            }
            // The holder was set just above, so the non-null assertion holds. The bound camera
            // goes into cameraState and is then mirrored into cameraRef.
            cameraState.value = cameraHolder.element!!.bindToLifecycle(lifecycleOwner, selector, previewBinder, useCases)
            cameraRef.set(cameraState.value)
            val camera = cameraState.value!!
            camera.cameraInfo.cameraState.observe(
                lifecycleOwner,
                FunctionObserver(CameraStateHandler(3, cameraStatus, cameraError))
            )
            previewView.post(ViewPostTask(cancelled, previewView, cameraState, 4))
        } catch (error: Exception) {
            // Covers a failed future, a missing camera and a failed bind. If only the observe or
            // post step failed, cameraState may already hold a camera.
            errorMessage.value = "无法打开相机，请从相册选择二维码图片"
        }
    }
}
