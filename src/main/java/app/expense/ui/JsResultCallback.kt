/*
 * Handles the string returned by a WebView script evaluation. It decodes the JSON-encoded result,
 * parses it as an object, and then does one of two things. It reports the object's error field
 * through the camera session, or it passes the value field to onSuccess.
 */
package app.expense.ui

import android.webkit.ValueCallback
import androidx.compose.runtime.MutableState
import app.expense3.setFlagValue
import app.invoice.CameraSession
import org.json.JSONArray
import org.json.JSONObject

class JsResultCallback(
    private val errorHandler: CameraSession,
    private val onSuccess: (String) -> Unit,
    private val loadingState: MutableState<Boolean>
) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        try {
            // The script result arrives JSON-encoded; wrapping it in an array decodes it to a plain string
            val array = JSONArray("[$value]")
            val jsonStr = array.getString(0)
            val obj = JSONObject(jsonStr)

            // An error result clears loadingState. The success path leaves the flag unchanged.
            if (obj.has("error")) {
                setFlagValue(loadingState, false)
                val err = obj.getString("error")
                errorHandler.report(err)
            } else {
                val valObj = obj.getString("value")
                onSuccess(valObj)
            }
        } catch (e: Exception) {
            // Malformed JSON, a result that is not an object, or a missing value field all end up
            // here.
            setFlagValue(loadingState, false)
            errorHandler.report("页面尚未准备好，请等待加载后重试")
        }
    }
}
