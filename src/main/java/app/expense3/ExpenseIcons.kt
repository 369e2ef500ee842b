package app.expense3

import android.net.Uri
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.DocumentScanner
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

// The add-invoice sheets' icons and camera.
/** The model-recognition option. */
val ModelIcon: ImageVector get() = Icons.Outlined.AutoAwesome

/** The pool's AI image-recognition option. */
val AiScanIcon: ImageVector get() = Icons.Outlined.DocumentScanner

/**
 * The camera as the add-invoice sheets use it (CameraLauncherKt's rememberNeverKillProcess over
 * CameraPermissionHandler): called with the photo's target URI, it asks for the CAMERA permission when needed, then
 * takes the picture into it and hands the URI to [onPhoto]; a camera that can't be opened reports "无法打开相机…" to
 * [onError].
 */
@Composable
fun rememberCameraLauncher(onPhoto: (Uri) -> Unit, onError: (String) -> Unit): (Uri) -> Unit {
    @Suppress("UNCHECKED_CAST")
    return rememberNeverKillProcess({ photo -> if (photo != null) onPhoto(Uri.parse(photo)) }, onError) as (Uri) -> Unit
}

@Composable
fun rememberCameraCapture(onPhoto: (Uri) -> Unit, onError: (String) -> Unit): (Uri) -> Unit = rememberCameraLauncher(onPhoto, onError)
