package app.expense3

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.DocumentScanner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

// issue 11: the add-invoice sheets' icons and camera.
/** The model-recognition option. */
val ModelIcon: ImageVector get() = Icons.Outlined.AutoAwesome

/** The pool's AI image-recognition option. */
val AiScanIcon: ImageVector get() = Icons.Outlined.DocumentScanner

/**
 * The camera as the add-invoice sheets use it: called with the photo's target URI, it asks for the CAMERA
 * permission when needed, then takes the picture into it and hands the URI to [onPhoto]; a camera that can't
 * be opened reports "无法打开相机…" to [onError]. rememberNeverKillProcess (CameraLauncherKt.kt) is the same job
 * through CameraPermissionHandler, whose other kind needs the expense-list items not yet in the build.
 */
@Composable
fun rememberCameraLauncher(onPhoto: (Uri) -> Unit, onError: (String) -> Unit): (Uri) -> Unit {
    val context = LocalContext.current
    // Saveable: the activity may be recreated while the camera app is in front.
    val pendingUri = rememberSaveable { mutableStateOf("") }
    val onPhotoState = rememberUpdatedState(onPhoto)
    val onErrorState = rememberUpdatedState(onError)
    val takePicture = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        if (saved) onPhotoState.value(Uri.parse(pendingUri.value))
    }
    fun launch() = runCatching { takePicture.launch(Uri.parse(pendingUri.value)) }.onFailure {
        pendingUri.value = ""
        onErrorState.value("无法打开相机，请改用上传入口")
    }
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> if (granted) launch() }
    return { uri ->
        pendingUri.value = uri.toString()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) launch()
        else permission.launch(Manifest.permission.CAMERA)
    }
}

@Composable
fun rememberCameraCapture(onPhoto: (Uri) -> Unit, onError: (String) -> Unit): (Uri) -> Unit = rememberCameraLauncher(onPhoto, onError)
