package profile

/** Adapter for profile.DynamicRangeProfile: CameraX's DynamicRange. */
typealias DynamicRangeProfile = androidx.camera.core.DynamicRange
