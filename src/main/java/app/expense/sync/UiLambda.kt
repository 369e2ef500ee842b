/*
 * Bundles UI callbacks selected by kind, each using up to three captured values. They format one
 * numbered line of an approval chain, register a lifecycle observer and return its cleanup holder,
 * handle the camera permission result, or fill a lazy list with resource cards.
 */
package app.expense.sync

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.expense.home.HomeViewModel
import app.expense.list.EmptyListPlaceholder
import app.expense.ui.DisposableEffectCleanup
import app.expense.ui.KeySelector
import app.expense.ui.LifecycleEventHandler
import app.expense.ui.ResourceCard
import app.expense3.launchCamera
import app.expense3.toStringList
import org.json.JSONArray
import org.json.JSONObject

class UiLambda(private val kind: Int, private val first: Any?, private val second: Any?, private val third: Any?) : (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val index = value as Int
            val item = (first as JSONArray).getJSONObject(index)
            val seq = index + 1
            val claimant = item.optString("name")
            val members = toStringList(item.optJSONArray("memberNames")).joinToString("、")
            val payment = second as JSONObject
            // A payment that is APPROVED or PAID marks every step as passed. Otherwise, steps
            // before the approval index pass, and the step at that index is pending only while the
            // payment is SUBMITTED. Every other step is unprocessed. For example, index 1 with
            // approval index 2 yields "2. " plus the name, the members and the passed label.
            val status = if (payment.optString("status") == "APPROVED" || payment.optString("status") == "PAID") "已通过"
            else {
                val approval = third as JSONObject
                if (index < approval.optInt("index")) "已通过"
                else if (index == approval.optInt("index") && payment.optString("status") == "SUBMITTED") "待处理"
                else "未处理"
            }
            "$seq. $claimant · $members · $status"
        }
        1 -> {
            // The observer is added at once, and the owner and observer go into the returned
            // DisposableEffectCleanup. Kind 2 differs only in the observer kind and in capturing a
            // Context.
            val observer = LifecycleEventHandler(0, second as HomeViewModel, third as MutableState<*>)
            val lifecycleOwner = first as LifecycleOwner
            lifecycleOwner.lifecycle.addObserver(observer)
            DisposableEffectCleanup(0, lifecycleOwner, observer)
        }
        2 -> {
            val observer = LifecycleEventHandler(1, second as Context, third as MutableState<*>)
            val lifecycleOwner = first as LifecycleOwner
            lifecycleOwner.lifecycle.addObserver(observer)
            DisposableEffectCleanup(1, lifecycleOwner, observer)
        }
        3 -> { val granted = value as Boolean; val onImageChanged = third as MutableState<*>; val photoUri = first as MutableState<String>
            // Without the permission, the photo URI is cleared, and the callback held in
            // onImageChanged gets a message that points to the settings or the gallery.
            if (granted) launchCamera(photoUri, second as ActivityResultLauncher<Uri>, onImageChanged)
            else { photoUri.value = ""; (onImageChanged.value as (String) -> Unit)("拍照需要相机权限，请在系统设置中允许相机，或从相册上传") }
            Unit }
        else -> {
            val scope = value as LazyListScope
            val itemList = first as List<Any?>
            // Cards are keyed through KeySelector(12). An empty list gets a single placeholder
            // item instead.
            scope.items(itemList, key = KeySelector(12)) { item ->
                ResourceCard(item, second as (Any?) -> Unit, third as String)
            }
            if (itemList.isEmpty()) scope.item { EmptyListPlaceholder() }
            Unit
        }
    }
}
