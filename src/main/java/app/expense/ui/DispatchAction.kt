/*
 * Runs one of four zero-argument actions chosen by field, casting target to the type that action
 * needs, so a mismatched target throws ClassCastException. Case 0 fetches members through a signed
 * request, parses and sorts them, and publishes them into the account view model's session state.
 * Case 1 opens this app's system details settings. Case 2 returns update progress as a fraction.
 * Any other value runs a sheet option's click handler.
 */
package app.expense.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.assistant.ui.SheetOption
import app.expense.ui.AccountViewModel
import app.update.UpdateState
import app.util.ComparatorAdapter
import org.json.JSONObject

class DispatchAction(
    @JvmField val field: Int,
    @JvmField val target: Any,
) : () -> Any {
    override fun invoke(): Any {
        when (field) {
            0 -> {
                val viewModel = (target as AccountViewModel)
                val response = viewModel.signedRequest("members", JSONObject())
                val array = response.optJSONArray("members")
                val members = buildList {
                    if (array != null) {
                        for (index in 0 until array.length()) {
                            // Entries that are not JSON objects are skipped, so one bad entry does
                            // not drop the whole list.
                            val item = array.optJSONObject(index) ?: continue
                            val id = item.optString("id")
                            val phone = item.optString("phone")
                            val name = item.optString("name")
                            val role = item.optString("role", "EMPLOYEE")
                            // requestedRole falls back to role and then to EMPLOYEE, so a member
                            // without that key reports the same value as role.
                            val requestedRole = item.optString("requestedRole", item.optString("role", "EMPLOYEE"))
                            val approvalStatus = item.optString("approvalStatus", "APPROVED")
                            val active = item.optBoolean("active", false)
                            val createdAt = item.optLong("createdAt", 0L)

                            add(CloudMemberUi(id, phone, name, role, requestedRole, approvalStatus, active, createdAt))
                        }
                    }
                }
                val sortedMembers = members.sortedWith(ComparatorAdapter(1, IndustryFilter(1)))

                viewModel.checkIdentity()

                // copy replaces only the members list and keeps every other field of the current
                // session state.
                viewModel._sessionState.value = viewModel._sessionState.value.copy(members = sortedMembers)

                viewModel.updateState("members", "成员列表已刷新")
                return Unit
            }

            1 -> {
                val context = (target as Context)
                // The package: URI built from this app's own package name makes the settings
                // screen open on this app.
                context.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", context.packageName, null)))
                return Unit
            }

            // progress is divided by 100f: for example, a progress of 45 returns 0.45f.
            2 -> return ((target as UpdateState).progress / 100f)
            else -> {
                (target as SheetOption).onClick.invoke()
                return Unit
            }
        }
    }
}
