/*
 * Sends one authentication action to the endpoint without a token, through the service's shared
 * request limiter, and returns the server's JSON reply unchanged.
 */
package app.expense.sync

import app.bindings.ServiceBindings
import org.json.JSONObject

class AuthRequest(
    private val service: ClaimViewModel,
    private val endpoint: String,
    private val action: String,
    private val username: String,
    private val password: String,
    private val company: String,
    private val name: String,
    private val invite: String,
    private val setupCode: String,
) {
    fun send(): JSONObject {
        val requestLimiter=service.requestLimiter
        val payload=JSONObject()
            .put("username", username)
            .put("password", password)
            .put("company", company)
            .put("name", name)
            .put("invite", invite)
            .put("setupCode", setupCode)
        // All six credential fields go into the payload even when blank; only the action argument
        // differs between calls.
        return ServiceBindings.postJsonWithoutToken(requestLimiter, endpoint, action, payload)
    }
}
