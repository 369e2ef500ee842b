package app.expense.common

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.expense.launcher.ResultLauncher

/** The camera start that CameraPermissionHandler runs once the CAMERA permission is granted. */
object CameraCapture {
    /** Takes the picture into the uri in [pendingUri] ([onError] holds the error callback, as the camera keeps it). */
    @Suppress("UNCHECKED_CAST")
    fun launchCamera(pendingUri: MutableState<String>, takePicture: ResultLauncher, onError: MutableState<*>) =
        app.expense3.launchCamera(pendingUri, takePicture as ManagedActivityResultLauncher<Uri, Boolean>, onError as State<(String) -> Unit>)
}
