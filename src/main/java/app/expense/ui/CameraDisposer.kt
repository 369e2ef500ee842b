/*
 * Tears down a camera preview and barcode-analysis session when the owning Compose effect leaves
 * composition. dispose() first flags shutdown and drops the bound camera. It then detaches the
 * analyzer, unbinds both use cases from the provider and turns the torch off. Finally it stops the
 * worker executor, closes the decoder unless it was bypassed, and clears the shared camera state.
 */
package app.expense.ui

import androidx.camera.core.Camera
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.barcode.BarcodeScanner as BarcodeDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

class CameraDisposer(
    private val disposed: AtomicBoolean,
    private val boundCamera: AtomicReference<Camera?>,
    private val cameraController: ImageAnalysis,
    private val providerRef: Ref.ObjectRef<ProcessCameraProvider?>,
    private val preview: Preview,
    private val lifecycleOwner: LifecycleOwner,
    private val executor: ExecutorService,
    private val bypassed: AtomicBoolean,
    private val decoder: BarcodeDecoder,
    private val cameraInfoState: MutableState<Camera?>,
) : DisposableEffectResult {
    override fun dispose() {
        disposed.set(true)
        boundCamera.set(null)
        cameraController.clearAnalyzer()
        // Unbinding happens only when a provider has been stored in the ref; otherwise the use
        // cases are left as they are.
        providerRef.element?.unbind(preview, cameraController)
        cameraInfoState.value?.cameraControl?.enableTorch(false)
        cameraInfoState.value?.cameraInfo?.torchState?.removeObservers(lifecycleOwner)
        executor.shutdown()
        if (!bypassed.get()) {
            decoder.close()
        }
        // This is cleared last because the torch and observer steps above read this value, and
        // clearing it earlier would make them skip.
        cameraInfoState.value = null
    }
}
