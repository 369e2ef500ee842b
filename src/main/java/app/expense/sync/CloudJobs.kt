package app.expense.sync

import app.data.AiConfig
import app.data.SecureStore
import kotlin.coroutines.Continuation
import org.json.JSONObject

/** The stored session as LogoutJob reads it; [cloud] tells whether it holds an enterprise token. */
fun SecureStore.load(): AiConfig = readConfig()

val AiConfig.cloud: Boolean get() = configured

/** The local fallback of a cloud-only write (an attachment's addAttachment): it fails with "云端不可用". */
typealias CoroutineUtils = CloudUnavailableContinuation

/** Creates a one-time invite code for [role] and puts it in AppUiState.invitation. */
class SendInvite(
    private val viewModel: AssistantViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val role: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val response = viewModel.callCloud("createInvite", JSONObject().put("role", role.ifBlank { "EMPLOYEE" }))
        viewModel.stateHolder.value = viewModel.stateHolder.value.copy(
            invitation = response.getString("code"), message = "邀请码已生成，只能使用一次",
        )
    }
}
