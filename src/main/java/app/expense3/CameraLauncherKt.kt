package app.expense3

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import app.expense.sync.UiLambda
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import app.expense.ui.CameraPermissionHandler
import app.expense.launcher.ResultLauncher

@Composable
fun rememberNeverKillProcess(onPhoto: (String?) -> Unit, onError: (String) -> Unit): (Unit) -> Unit {
    val current = LocalContext.current
    // The URI is saveable because the activity may be recreated while the camera app is in front,
    // and the result still has to find the file.
    val pendingUri = rememberSaveable { mutableStateOf("") }
    // Both lambdas go through updated state, so the launchers registered once still call the
    // latest callbacks.
    val onPhotoState = rememberUpdatedState(onPhoto)
    val onErrorState = rememberUpdatedState(onError)
    val takePicture = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        if (saved) onPhotoState.value.invoke(pendingUri.value)
    }
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        UiLambda(3, pendingUri, takePicture, onErrorState).invoke(granted)
    }
    return remember(pendingUri, current, takePicture, onErrorState, permission) {
        @Suppress("UNCHECKED_CAST") (CameraPermissionHandler(current, permission as ResultLauncher, pendingUri, takePicture as ResultLauncher, onErrorState as MutableState<String>) as (Unit) -> Unit)
    }
}

internal fun launchCamera(
    pendingUri: MutableState<String>,
    takePicture: ManagedActivityResultLauncher<Uri, Boolean>,
    onError: State<(String) -> Unit>
): Unit {
    // The camera is launched only when a URI was set beforehand. If launching fails, the URI is
    // cleared so a stale one is not reused.
    if (!pendingUri.value.isBlank()) {
        runCatching({ takePicture.launch(Uri.parse(pendingUri.value)) }).onFailure({
        pendingUri.value = ""
        onError.value.invoke("无法打开相机，请改用上传入口")
    })
    }
}

/** [launchCamera] as the permission result (UiLambda) calls it, with the error callback in a state. */
@Suppress("UNCHECKED_CAST")
internal fun launchCamera(pendingUri: MutableState<String>, takePicture: ActivityResultLauncher<Uri>, onError: MutableState<*>) =
    launchCamera(pendingUri, takePicture as ManagedActivityResultLauncher<Uri, Boolean>, onError as State<(String) -> Unit>)
