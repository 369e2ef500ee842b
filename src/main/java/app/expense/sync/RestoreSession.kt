/*
 * Restores the signed-in session by syncing with the enterprise service. On failure it either
 * enters offline mode with the cached cloud identity or signs the user out with a blocking issue.
 * The busy flag is cleared whatever the outcome.
 */
package app.expense.sync

import app.json.ValidationException
import app.expense2.ValidationIssue
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class RestoreSession(
    private val viewModel: AssistantViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            viewModel.syncEnterprise()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            val cloudState = viewModel.currentCloudState()
            // Server unreachable but a previously verified identity exists: go offline
            val canIdentifyUser = (error is IOException ||
                (error is ValidationException && error.code >= 500)) &&
                cloudState != null
            if (canIdentifyUser) {
                // Session state and stored credentials are cleared even in offline mode;
                // cloudState was read before this clearing, so it still reaches the new state,
                // with cloudActive false.
                viewModel.clearSessionState()
                viewModel.credentialStore.clear(null)
                viewModel.stateHolder.value = viewModel.stateHolder.value.copy(
                    cloud = cloudState,
                    cloudActive = false,
                    authState = AuthState.OFFLINE,
                    aiService = AiServiceStatus(
                        available = true,
                        mode = "enterprise",
                        reason = "离线模式：恢复网络后自动使用企业 AI 服务"
                    ),
                    message = "当前无法连接企业服务，已使用上次验证的身份进入离线模式"
                )
            } else {
                if (error is ValidationException && error.detail == "UNAUTHORIZED") {
                    viewModel.handleUnauthorized()
                }
                // Replaces any earlier issues with one blocking issue whose message is capped at
                // 300 characters.
                viewModel.stateHolder.value = viewModel.stateHolder.value.copy(
                    issues = listOf(
                        ValidationIssue(
                            code = "auth.restore",
                            message = error.message?.take(300) ?: "登录状态恢复失败，请重新登录",
                            blocking = true
                        )
                    ),
                    cloud = null,
                    cloudActive = false,
                    authState = AuthState.SIGNED_OUT
                )
            }
        } finally {
            // Runs on success, failure and cancellation alike.
            viewModel.stateHolder.value = viewModel.stateHolder.value.copy(
                busy = false,
                busyLabel = null
            )
        }
    }
}
