/*
 * Click handlers for several screens, each capturing Compose state and a view model when
 * constructed. Registration validates its input, then posts it without a token. The claim update
 * runs a busy task and closes the editor. Trip submission parses both times and reports any
 * failure into an error state. WebView close tears down the page and resets its state.
 */
package app.expense.ui

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.bindings.ServiceBindings
import app.expense.ClaimEntity
import app.expense.ClaimItemEntity
import app.expense.sync.MainViewModel
import app.expense.sync.UpdateClaimItemLambda
import app.expense3.setStateFlag
import app.web.WebSession
import java.time.LocalDateTime
import org.json.JSONObject

class RegistrationAction(
    private val phone: String,
    private val displayName: String,
    private val password: String,
    private val requestedRole: String,
    private val viewModel: AccountViewModel,
    private val endpoint: String,
) : () -> Unit {
    override fun invoke() {
        val roles = AccountViewModel.ROLES
        // Accepts exactly 11 digits: a leading 1, then a digit from 3 to 9, then nine more digits.
        val phonePattern = java.util.regex.Pattern.compile("^1[3-9]\\d{9}$")
        // Each require throws IllegalArgumentException with its message, so a failed check stops
        // before any request is sent.
        require(phonePattern.matcher(phone.trim()).matches()) { "请填写正确的 11 位手机号" }
        require(displayName.trim().isNotEmpty() && displayName.trim().length <= 100) { "请填写真实姓名" }
        // The password is checked untrimmed, so surrounding spaces count toward the 8 to 128
        // length.
        require(password.length in 8..128) { "密码需为 8 至 128 位" }
        require(requestedRole in roles) { "请选择申请角色" }
        // Trailing slashes are stripped, so endpoints with and without a final "/" give the same
        // URL.
        val url = endpoint.trimEnd('/')
        val payload = JSONObject().put("phone", phone.trim()).put("name", displayName.trim()).put("password", password)
            .put("requestedRole", requestedRole)
        ServiceBindings.postJsonWithoutToken(viewModel.cipher, url, "requestRegistration", payload)
        viewModel.updateState("registration", "注册申请已提交，管理员审核通过后才能登录")
    }
}

class ClaimAmountUpdateAction(
    private val claim: ClaimEntity?,
    private val viewModel: MainViewModel,
    private val item: ClaimItemEntity,
    private val amountState: MutableState<String>,
    private val reasonState: MutableState<String>,
    private val editingState: MutableState<ClaimItemEntity?>,
) : () -> Unit {
    override fun invoke() {
        // With no claim loaded, the click does nothing and the editor stays open.
        if (claim != null) {
            val amount = amountState.value
            val reason = reasonState.value
            viewModel.runBusy(UpdateClaimItemLambda(amount, claim, item, reason, viewModel, null), "正在更新本次报销金额")
            editingState.value = null
        }
    }
}

class TripTimeSubmitAction(
    private val onSubmit: (JSONObject) -> Unit,
    private val startTime: MutableState<String>,
    private val endTime: MutableState<String>,
    private val departure: MutableState<String>,
    private val arrival: MutableState<String>,
    private val error: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        // Parse errors and require failures are caught, and their message is shown; a null message
        // falls back to the generic prompt.
        runCatching {
            // Times are entered as "yyyy-MM-dd HH:mm" and parsed in ISO form
            val start = LocalDateTime.parse(startTime.value.trim().replace(' ', 'T'))
            // isAfter is strict, so an end time equal to the start time fails.
            require(LocalDateTime.parse(endTime.value.trim().replace(' ', 'T')).isAfter(start)) { "结束时间必须晚于开始时间" }
            val payload = JSONObject()
                .put("departure", departure.value.trim())
                .put("arrival", arrival.value.trim())
                .put("startTime", startTime.value.trim())
                .put("endTime", endTime.value.trim())
            // The payload carries the trimmed input strings, not the parsed values.
            onSubmit(payload)
        }.exceptionOrNull()?.let { error.value = it.message ?: "请填写正确的起止时间" }
    }
}

class WebViewCloseAction(
    private val session: WebSession,
    private val visibleState: MutableState<Boolean>,
    private val webViewState: MutableState<WebView?>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val urlState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        setStateFlag(visibleState, false)
        // Tear down the embedded page before dropping the reference
        webViewState.value?.settings?.blockNetworkLoads = true
        webViewState.value?.stopLoading()
        webViewState.value?.destroy()
        webViewState.value = null
        session.end()
        loadingState.value = false
        errorState.value = false
        // Loading, error and URL states are reset so the next opening starts blank.
        urlState.value = ""
    }
}
