/*
 * Runs one of five click handlers as a no-argument function, choosing the handler by kind and
 * casting the four untyped slots to what that branch expects. Slots that hold the wrong types make
 * the casts throw ClassCastException. Every branch that completes returns Unit.
 */
package app.expense.ui

import androidx.compose.runtime.MutableState
import app.expense.BusinessRuleEntity
import app.expense.sync.AssistantViewModel
import app.expense.sync.LinkInvoicesJob
import app.update.UpdateViewModel
import org.json.JSONObject

/**
 * Click actions of several screens; [kind] selects which one runs.
 */
class ActionTask(val target: Any?, val payload: Any?, val extra: Any?, val state: Any?, val kind: Int) : () -> Any {

  /**
   * Fills the slots in the order branch 2 reads them: currentRoute as payload, dialogVisible as
   * extra and backStack as state.
   */
  constructor(updates: UpdateViewModel, dialogVisible: MutableState<Boolean>, backStack: MutableState<Any?>, currentRoute: MutableState<Any?>) : this(updates, currentRoute, dialogVisible, backStack, 2)

  constructor(optionsVisible: MutableState<Boolean>, sheetVisible: MutableState<Boolean>, launchCamera: (Any?) -> Unit, viewModel: AssistantViewModel) : this(viewModel, launchCamera, optionsVisible, sheetVisible, 3)

  override fun invoke(): Any {
  val Unit = kotlin.Unit

    when (kind) {
      0 -> {
        (extra as MutableState<String?>).value = null
        (target as AssistantViewModel).saveRule((state as MutableState<String>).value, payload as BusinessRuleEntity)
      }
      1 -> {
        val currentPassword = target as String
        require(currentPassword.isNotEmpty()) { "请输入当前密码" }
        val newPassword = payload as String
        // A failed require throws IllegalArgumentException with its message before any request is
        // sent. For example, a 7-character new password fails here, while 8 or 128 characters
        // pass.
        require(newPassword.length in 8..128) { "新密码需为 8 至 128 位" }
        require(newPassword == extra as String) { "两次输入的新密码不一致" }
        (state as AccountViewModel).signedRequest("changePassword", JSONObject().put("currentPassword", currentPassword).put("newPassword", newPassword))
        state.updateState("password", "密码已修改，请重新登录")
      }
      2 -> {
        (extra as MutableState<Boolean>).value = true
        ReimbursementUi.pushNavigationPath(state as MutableState<Any?>, payload as MutableState<Any?>, "updates")
        (target as UpdateViewModel).downloadUpdate()
      }
      3 -> {
        @Suppress("UNCHECKED_CAST")
        val action = payload as (Any?) -> Unit
        val vm = target as AssistantViewModel
        (extra as MutableState<Boolean>).value = false
        (state as MutableState<Boolean>).value = false
        // runCatching covers both creating the capture URI and calling the launcher. If either
        // fails, an error is shown after both sheets have already been hidden.
        runCatching { action(vm.cloudBackend.createCaptureUri()) }.onFailure { vm.showError("无法打开相机，请改用上传入口") }
      }
      else -> (target as AssistantViewModel).runWithProgress(LinkInvoicesJob(target, payload as String, extra as ArrayList<String>, state as String, null), "正在关联发票")
    }
    return Unit
  }

}
