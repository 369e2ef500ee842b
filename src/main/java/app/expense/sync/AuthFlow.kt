package app.expense.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthFlow(
    private val inviteCode: String,
    private val tenantCode: String,
    private val service: ClaimViewModel,
    private val endpoint: String,
    private val username: String,
    private val password: String,
    private val invite: String,
    private val setupCode: String,
) {
    suspend fun run() {
        // An invite code outranks a tenant code, which registers an enterprise when a name comes with it.
        // Otherwise the user logs in, to the tenant code's enterprise when one is typed.
        val action = when {
            inviteCode.isNotBlank() -> "join"
            tenantCode.isNotBlank() && invite.isNotBlank() -> "register"
            else -> "login"
        }
        val response = withContext(Dispatchers.IO) {
            // Arguments are positional: tenantCode goes as company, invite as name, and inviteCode
            // as invite.
            AuthRequest(service, endpoint, action, username, password, tenantCode, invite, inviteCode, setupCode).send()
        }
        // The login is saved before the pull and sync. The state becomes AUTHENTICATED only if
        // every step succeeds.
        withContext(Dispatchers.IO) {
            service.saveLogin(endpoint, username, response)
        }
        val remotePayload = service.fetchRemote("pull")
        service.applyRemote(remotePayload)
        service.syncEnterprise()
        service.stateHolder.value = service.stateHolder.value.copy(message = "已进入企业云端", authState = ConnectionState.AUTHENTICATED)
    }
}
