/*
 * Bundles one of two click actions into a no-argument function, chosen by the constructor, which
 * sets `kind` and fills fields shared by both modes. Kind 0 checks a member id and role, then
 * sends a "reviewRegistration" request through the `AuthViewModel` and shows a message matching
 * the approval flag. Any other kind parses a date from `text`, falls back to today, and opens a
 * `DatePickerDialog` wired to a `DateTimePickerListener`.
 */
package app.expense.ui

import android.app.DatePickerDialog
import android.content.Context
import java.time.LocalDate
import org.json.JSONObject
import app.assistant.ui.DateTimePickerListener

/**
 * Click actions: kind 0 submits a registration review, kind 1 opens a date picker
 * starting at the date in [text] (today if it cannot be parsed).
 */
class ApplicationSubmitCallback : () -> Unit {
    val kind: Int
    /**
     * Holds the role string for kind 0 and the `Context` for kind 1; `invoke` casts it according
     * to `kind`.
     */
    val firstArg: Any?
    val text: String
    val flag: Boolean
    /**
     * Holds the `AuthViewModel` for kind 0 and the result callback for kind 1.
     */
    val secondArg: Any?

    constructor(arg0: String, arg1: String, arg2: AuthViewModel, arg3: Boolean) {
        kind = 0
        this.text = arg0
        this.firstArg = arg1
        this.secondArg = arg2
        this.flag = arg3
    }

    constructor(arg0: Context, arg1: String, arg2: Boolean, arg3: (Any?) -> Unit) {
        kind = 1
        this.firstArg = arg0
        this.text = arg1
        this.secondArg = arg3
        this.flag = arg2
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val currentText = this.text
                val validRoles = AuthViewModel.ROLES
                // A blank id is rejected before any request is sent, and the exception leaves
                // `invoke` to its caller.
                if (currentText.isBlank()) throw IllegalArgumentException("成员信息已失效，请刷新后重试")
                val currentRole = this.firstArg as String
                if (!validRoles.contains(currentRole)) throw IllegalArgumentException("审批角色无效")
                val args = JSONObject().put("id", currentText).put("approved", this.flag).put("role", currentRole)
                (this.secondArg as AuthViewModel).request("reviewRegistration", args)
                (this.secondArg as AuthViewModel).showMessage(if (this.flag) "注册申请已通过" else "注册申请已拒绝")
            }
            else -> {
                val currentValue = LocalDate.now()
                // `take(10)` keeps a yyyy-MM-dd prefix, so longer timestamp text still parses; any
                // parse failure yields today.
                val actualDate = try { LocalDate.parse(this.text.take(10)) } catch (_: Throwable) { currentValue }
                val listener = DateTimePickerListener(this.flag, this.firstArg as Context, this.secondArg as (Any?) -> Unit)
                // `DatePickerDialog` months are zero-based, so month 3 is passed as 2.
                DatePickerDialog(this.firstArg as Context, listener, actualDate.year, actualDate.monthValue - 1, actualDate.dayOfMonth).show()
            }
        }
    }
}
