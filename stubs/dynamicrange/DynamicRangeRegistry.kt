package dynamicrange

import android.hardware.camera2.params.DynamicRangeProfiles
import androidx.camera.camera2.internal.compat.params.DynamicRangeConversions
import androidx.camera.core.DynamicRange

/**
 * Adapter for dynamicrange.DynamicRangeRegistry: CameraX camera2's DynamicRangeConversions, whose
 * profile-to-DynamicRange map is private. profileMap holds what profileToDynamicRange gives for each
 * camera2 dynamic range profile it knows.
 */
object DynamicRangeRegistry {
    val profileMap: Map<Long, DynamicRange> = listOf(
        DynamicRangeProfiles.STANDARD,
        DynamicRangeProfiles.HLG10,
        DynamicRangeProfiles.HDR10,
        DynamicRangeProfiles.HDR10_PLUS,
        DynamicRangeProfiles.DOLBY_VISION_10B_HDR_REF,
        DynamicRangeProfiles.DOLBY_VISION_10B_HDR_REF_PO,
        DynamicRangeProfiles.DOLBY_VISION_10B_HDR_OEM,
        DynamicRangeProfiles.DOLBY_VISION_10B_HDR_OEM_PO,
        DynamicRangeProfiles.DOLBY_VISION_8B_HDR_REF,
        DynamicRangeProfiles.DOLBY_VISION_8B_HDR_REF_PO,
        DynamicRangeProfiles.DOLBY_VISION_8B_HDR_OEM,
        DynamicRangeProfiles.DOLBY_VISION_8B_HDR_OEM_PO,
    ).mapNotNull { profile -> DynamicRangeConversions.profileToDynamicRange(profile)?.let { profile to it } }.toMap()
}
