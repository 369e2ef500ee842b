// Adapter: androidx.compose.runtime.MutableState under the R8 name s0.X_2 (the QR camera's ready and error
// states, which CameraBindTask's camera-state observer writes), untyped like s0.U_2.
package s0

typealias X_2 = androidx.compose.runtime.MutableState<Any?>
