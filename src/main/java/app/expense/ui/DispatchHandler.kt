/*
 * Routes a one-argument callback by field to one of seven behaviors, reusing bluetoothDevices and
 * extra as whatever each case casts them to. The cases cover invoice recognition for a picked URI
 * and mapping a selected label back to its key. They also cover uploading an attachment, mirroring
 * camera zoom into float states and tap-to-focus on a preview. The last two fill a lazy list with
 * update-screen sections and forward a chosen option, then set a Boolean state to false. Both
 * fields and the argument are cast per case, so constructor arguments must match the field number.
 */
package app.expense.ui

import android.net.Uri
import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ZoomState
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel
import app.expense.sync.AttachmentUpload
import app.update.UpdateState
import app.update.UpdateViewModel
import java.util.concurrent.TimeUnit

class DispatchHandler(
    @JvmField val field: Int,
    @JvmField val bluetoothDevices: Any,
    @JvmField val extra: Any,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (field) {
            0 -> {
                // A null URI returns early and starts no recognition.
                val uri = p1 as Uri? ?: return

                // The local fallback is requested only when the cloud is not active.
                val useLocalFallback = !(extra as AppUiState).cloudActive

                (bluetoothDevices as AssistantViewModel).recognizeInvoice(
                    expenseId = null,
                    uri = uri,
                    useLocalFallback = useLocalFallback,
                )

                return
            }

            1 -> {
                val label = p1 as String

                // Pairs are read as (value, label), and the first pair whose label matches wins;
                // first throws NoSuchElementException when none matches. For example, [("A",
                // "Alpha")] with label Alpha stores A.
                val value = (bluetoothDevices as List<Pair<*, *>>)
                    .first { it.second == label }
                    .first as String

                (extra as MutableState<String>).value = value

                return
            }

            2 -> {
                // As in case 0, a null URI ends the call before any upload starts.
                val uri = p1 as Uri? ?: return

                (bluetoothDevices as AssistantViewModel).runBusy(
                    AttachmentUpload(
                        viewModel = bluetoothDevices,
                        expenseId = extra as String,
                        uri = uri,
                    ),
                    "正在安全保存附件",
                )

                return
            }

            3 -> {
                // Both the absolute zoom ratio and CameraX's 0-to-1 linear zoom are copied, each
                // into its own float state.
                val values = p1 as ZoomState

                (bluetoothDevices as MutableFloatState).floatValue = values.zoomRatio
                (extra as MutableFloatState).floatValue = values.linearZoom

                return
            }

            4 -> {
                val offset = p1 as Offset
                // Taps that arrive before a camera is bound, or that find no camera control, are
                // ignored.
                val camera = (extra as MutableState<Camera?>).value ?: return
                val control = camera.cameraControl ?: return

                // The preview's metering point factory converts the view-space tap offset into a
                // point the camera can meter on.
                val point =
                    (bluetoothDevices as PreviewView)
                        .meteringPointFactory
                        .createPoint(offset.x, offset.y)

                // The focus request cancels itself after 3 seconds, so the tapped region does not
                // stay locked.
                control.startFocusAndMetering(
                    FocusMeteringAction.Builder(point)
                        .setAutoCancelDuration(3L, TimeUnit.SECONDS)
                        .build(),
                )

                return
            }

            5 -> {
                val state = (bluetoothDevices as UpdateState)
                val viewModel = extra as UpdateViewModel

                (p1 as LazyListScope).run {
                    item {
                        UpdateContent(
                            state = state,
                            section = 0,
                        )
                    }

                    val manifest = state.manifest

                    // The version info item appears only for a manifest whose versionCode is above
                    // 21: a value of 21 hides it and 22 shows it.
                    val filteredManifest =
                        manifest?.takeIf {
                            it.versionCode > 21L
                        }

                    if (filteredManifest != null) {
                        item {
                            VersionInfoContent(
                                manifest = filteredManifest,
                                section = 1,
                            )
                        }
                    }

                    item {
                        UpdateContent(
                            state = state,
                            section = 2,
                        )
                    }

                    item {
                        InstallStatusContent(
                            state = state,
                            viewModel = viewModel,
                            section = 0,
                        )
                    }

                    // The trailing spacer adds the navigation bar inset plus 6.dp, so the last
                    // item can scroll clear of the system bar.
                    item {
                        Spacer(
                            modifier =
                                Modifier.navigationBarsPadding()
                                    .height(6.dp),
                        )
                    }
                }

                return
            }

            else -> {
                // The option is passed on before the Boolean state is set to false.
                val option = p1 as String

                (bluetoothDevices as (String) -> Unit).invoke(option)
                (extra as MutableState<Boolean>).value = false

                return
            }
        }
    }
}
