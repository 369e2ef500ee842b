/*
 * Builds input callbacks that write into two shared MutableStates, with behavior chosen by kind.
 * Kinds 0 and 3 store a string and clear flagState. Kinds 1 and 2 append a JSON row, and kind 4
 * returns a DisposableEffectCleanup instead of Unit.
 */
package app.expense.ui

import android.net.Uri
import org.json.JSONArray
import org.json.JSONObject
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1

/** 发票表单录入与输入处理。 */
@Suppress("UNCHECKED_CAST")
class InvoiceInputHandler(
    val valueState: MutableState<String>,
    val flagState: MutableState<Any>,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                val selected = p1 as String
                val options = InvoiceOptions.options
                valueState.value = selected
                flagState.value = ""
                return unit
            }
            1, 2 -> {
                val row = p1 as JSONObject
                // valueState must hold JSON array text, or the JSONArray constructor throws; for
                // example "[]" plus {"a":1} becomes [{"a":1}].
                valueState.value = JSONArray(valueState.value).put(row).toString()
                flagState.value = java.lang.Boolean.FALSE
                return unit
            }
            3 -> {
                val r = p1 as String
                val initMarker = ComposeRuntimeHelper.initMarker
                valueState.value = r
                flagState.value = ""
                return unit
            }
            4 -> {
                return DisposableEffectCleanup(3, valueState, flagState)
            }
            else -> {
                val it = p1 as Boolean
                val uri = valueState.value
                // The URI is cleared before the check, so it is dropped either way; it is opened
                // through the function in flagState only when the flag is true and the URI is
                // non-blank.
                valueState.value = ""
                if (it) {
                    if (!uri.isBlank()) {
                        val onExternalOpenUri = flagState.value as ((Uri) -> Unit)
                        onExternalOpenUri.invoke(Uri.parse(uri))
                    }
                }
                return unit
            }
        }
    }
}
