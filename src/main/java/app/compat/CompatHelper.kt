package app.compat

import android.hardware.camera2.CameraCharacteristics
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import com.smd.aiexpense.MainActivity
import parcel.ParcelableKey
import camera.CharacteristicsMap
import dynamicrange.DynamicRangeRegistry
import profile.DynamicRangeProfile

/** Returns the activity's [OnBackInvokedDispatcher]. */
fun MainActivity.getBackInvokedDispatcher(): OnBackInvokedDispatcher =
    onBackInvokedDispatcher

/** Reads the [ParcelableKey] stored under [key] through the typed [Bundle.getParcelable] overload. */
fun getParcelableCompat(key: String, bundle: Bundle): Any? =
    bundle.getParcelable(key, ParcelableKey::class.java)

/**
 * Looks up the recommended 10-bit dynamic range profile of the camera and maps it
 * to a [DynamicRangeProfile]; null when the camera reports none.
 */
fun CharacteristicsMap.getDynamicRangeProfile(): DynamicRangeProfile? {
    // The lookup gives null when the camera reports no recommended 10-bit profile.
    val profile = get(CameraCharacteristics.REQUEST_RECOMMENDED_TEN_BIT_DYNAMIC_RANGE_PROFILE)
    // A profile missing from profileMap also yields null, so callers cannot tell it apart from a
    // camera that reports none.
    return if (profile != null) DynamicRangeRegistry.profileMap[profile] else null
}

/** Returns [AccessibilityNodeInfo.getUniqueId]. */
fun AccessibilityNodeInfo.uniqueIdCompat(): String? = uniqueId

/** Returns [AccessibilityNodeInfo.isTextSelectable]. */
fun AccessibilityNodeInfo.isTextSelectableCompat(): Boolean = isTextSelectable

/** Dispatcher used by the predictive-back shim. */
typealias BackDispatcher = Any

/** Callback registered with [BackDispatcher]. */
typealias BackDispatcherCallback = Any

/**
 * Registers [callback] at `PRIORITY_DEFAULT` with [dispatcher]. Both are passed as
 * [Any] and cast to the platform types here.
 */
@Suppress("UNCHECKED_CAST")
fun registerBackCallback(
    dispatcher: BackDispatcher,
    callback: BackDispatcherCallback,
) {
    (dispatcher as OnBackInvokedDispatcher).registerOnBackInvokedCallback(
        OnBackInvokedDispatcher.PRIORITY_DEFAULT,
        callback as OnBackInvokedCallback,
    )
}

/** Unregisters [callback] from [dispatcher]; both are cast to the platform types here. */
@Suppress("UNCHECKED_CAST")
fun unregisterBackCallback(dispatcher: BackDispatcher, callback: BackDispatcherCallback) {
    (dispatcher as OnBackInvokedDispatcher)
        .unregisterOnBackInvokedCallback(callback as OnBackInvokedCallback)
}
