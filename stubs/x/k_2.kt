// Adapter: androidx.camera.core.Camera under its R8 name x.k_2 (Kotlin type alias), with the R8-named members that
// Kotlin files call (import x.*): Camera.a() = getCameraControl(), CameraControl.f(x) = setLinearZoom(x).
package x

import androidx.camera.core.Camera
import androidx.camera.core.CameraControl

typealias k_2 = Camera

fun Camera.a(): CameraControl = cameraControl

fun CameraControl.f(linearZoom: Float) = setLinearZoom(linearZoom)
