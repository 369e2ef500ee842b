/*
 * Checks ServiceBindings' JSON calls against a CloudStub server that each test instance starts,
 * and that is stopped after the test. Each test registers an account through the token-free call,
 * then sends login, command or pull requests. It then checks either the answer's JSON or the
 * ValidationException's code and detail. Commands carry an operation id, so the server can answer
 * a repeat with its first result.
 */
package app.bindings

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.json.ValidationException
import cloudstub.CloudStub
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** ServiceBindings' cloud client against the local stand-in of the enterprise cloud API (stubs/cloudstub). */
@RunWith(AndroidJUnit4::class)
class CloudClientTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server and its
     * own registered account.
     */
    private val stub = CloudStub.start()
    private val url = stub.url

    @After
    fun stop() = stub.stop()

    /**
     * Returns the session token of the fixed account; the login test signs in with this same
     * username and password.
     */
    private fun register(): String = ServiceBindings.postJsonWithoutToken(ServiceBindings(3), url, "register",
        JSONObject().put("company", "测试企业").put("username", "13800000001").put("password", "secret-01").put("name", "王总")).getString("token")

    /**
     * If the call succeeds or throws something else, the cast fails, so a call that is not refused
     * still fails the test.
     */
    private fun refused(call: () -> Any): ValidationException =
        runCatching { call() }.exceptionOrNull() as ValidationException

    /**
     * The token goes in as a fresh char array each time; the pull check below shows that the array
     * passed in is zeroed after a call.
     */
    private fun command(token: String, command: String, payload: JSONObject, operationId: String) =
        ServiceBindings.postJson(url, "command", JSONObject().put("command", command).put("payload", payload).put("operationId", operationId), token.toCharArray())

    @Test
    fun signsInWithARegisteredAccountAndRefusesOthers() {
        register()
        val login = { password: String -> ServiceBindings.postJsonWithoutToken(ServiceBindings(3), url, "login",
            JSONObject().put("username", "13800000001").put("password", password)) }
        val session = login("secret-01")
        assertTrue(session.getString("token").isNotBlank())
        assertEquals("SUPER_ADMIN", session.getJSONObject("identity").getString("role"))
        assertEquals("测试企业", session.getJSONObject("identity").getString("company"))
        val wrong = refused { login("secret-02") }
        assertEquals(401, wrong.code)
        assertEquals("LOGIN_FAILED", wrong.detail)
    }

    @Test
    fun commandAppliesOnceAndAnswersWithTheSnapshot() {
        val token = register()
        val expense = JSONObject().put("category", "市内交通").put("merchant", "滴滴").put("amountCents", 3200L).put("occurredAt", 1L)
        val first = command(token, "createExpense", expense, "op-1")
        // A retry with the same operation id applies nothing again and repeats the first answer.
        val retry = command(token, "createExpense", expense, "op-1")
        // Equal ids show the retry returned the first answer; the snapshot then holds exactly one
        // expense, still AVAILABLE.
        assertEquals(first.getString("id"), retry.getString("id"))
        val expenses = retry.getJSONObject("snapshot").getJSONArray("expenses")
        assertEquals(1, expenses.length())
        assertEquals("AVAILABLE", expenses.getJSONObject(0).getString("status"))
        // Instance calls (AuthViewModel's) and the token's zeroing after every call.
        val chars = token.toCharArray()
        assertEquals(1, ServiceBindings(3).postJson(url, "pull", JSONObject(), chars).getJSONArray("expenses").length())
        // Every char of the passed token is NUL afterwards, so the same array cannot serve a
        // second call.
        assertTrue(chars.all { it == '\u0000' })
    }

    @Test
    fun refusesWrongTransitionsUnsignedCallsAndPlainHttp() {
        val token = register()
        val expense = command(token, "createExpense", JSONObject().put("category", "餐饮").put("amountCents", 800L), "op-e").getString("id")
        val claim = command(token, "createClaim", JSONObject().put("title", "三月报销").put("payee", "王总")
            .put("expenseIds", JSONArray().put(expense)), "op-c").getJSONObject("snapshot").getJSONArray("claims").getJSONObject(0)
        assertEquals("DRAFT", claim.getString("status"))
        // A draft is not approved: the transition checks the state it moves from.
        val approve = JSONObject().put("id", claim.getString("id")).put("version", claim.getLong("version")).put("target", "APPROVED")
        // The id and version are current, so the 409 comes from the DRAFT status alone.
        val wrongState = refused { command(token, "transitionClaim", approve, "op-t") }
        assertEquals(409, wrongState.code)
        assertEquals("STATE_INVALID", wrongState.detail)
        // A null token yields a ValidationException with 401 UNAUTHORIZED, unlike the plain-http
        // case below.
        val unsigned = refused { ServiceBindings.postJson(url, "pull", JSONObject(), null) }
        assertEquals(401, unsigned.code)
        assertEquals("UNAUTHORIZED", unsigned.detail)
        // The same path over http is refused with IllegalArgumentException instead of a
        // ValidationException.
        val http = runCatching { ServiceBindings.postJson(url.replace("https:", "http:"), "pull", JSONObject(), null) }.exceptionOrNull()
        assertTrue(http is IllegalArgumentException)
    }
}
