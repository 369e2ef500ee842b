package standin

import android.content.ComponentName
import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for ML Kit's on-device barcode detector (Play services' barcode module), which Robolectric lacks: a
 * Robolectric shadow of [BarcodeScanning.getClient] whose scanner finds nothing, so the app's own ZXing passes
 * (app.scanner.ImageScanner) read the codes. The start command and the tests install it with both
 * `@Config(shadows = [MlKitBarcodeStandIn::class], instrumentedPackages = ["com.google.mlkit.vision.barcode"])`
 * and [install], which starts ML Kit's init provider that the manifest declares, as a device does at the app's
 * start and Robolectric does not.
 */
@Implements(BarcodeScanning::class)
class MlKitBarcodeStandIn {
    companion object {
        @JvmStatic
        @Implementation
        fun getClient(options: BarcodeScannerOptions): BarcodeScanner =
            Proxy.newProxyInstance(BarcodeScanner::class.java.classLoader, arrayOf(BarcodeScanner::class.java)) { _, method, _ ->
                if (method.name == "process") Tasks.forResult(emptyList<Any>()) else null
            } as BarcodeScanner

        /**
         * Starts the manifest's MlKitInitProvider, which sets up MlKitContext with the manifest's registrars: once a
         * JVM, as once a process on a device (MlKitContext stays set up across Robolectric's tests).
         */
        fun install(context: Context) {
            if (runCatching { MlKitContext.getInstance() }.isSuccess) return
            MlKitInitProvider().attachInfo(context, context.packageManager.getProviderInfo(ComponentName(context, MlKitInitProvider::class.java), 0))
        }
    }
}
