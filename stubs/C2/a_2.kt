// Adapter: stands for CameraX camera2's CamcorderProfileHelper (androidx.camera.camera2.internal),
// whose get(cameraId, quality) is a and hasProfile(cameraId, quality) is c. The real interface is
// package-private, so no class outside its package can implement it.
package C2

import android.media.CamcorderProfile

interface a_2 {
    fun a(cameraId: Int, quality: Int): CamcorderProfile?

    fun c(cameraId: Int, quality: Int): Boolean
}
