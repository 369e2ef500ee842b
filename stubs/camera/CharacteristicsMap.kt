package camera

/** Adapter for camera.CharacteristicsMap: CameraX camera2's CameraCharacteristicsCompat (get(key)). */
typealias CharacteristicsMap = androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat
