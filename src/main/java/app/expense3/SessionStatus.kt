/*
 * Derives the workspace status from the sign-in state and the enterprise configuration. It also
 * offers a readiness check, and a variant that throws when the status lets no work proceed. The
 * SessionStatus object exposes these under several names.
 */
package app.expense3

import app.expense.sync.AppUiState
import app.expense.sync.ConnectionState
import app.expense2.AiMode

/** 已配置企业空间，或会话处于离线状态。 */
fun AppUiState.isReady(): Boolean {
    // isReady is false only when no enterprise space exists (cloud is null and cloudActive is
    // false) and the auth state is not OFFLINE. Any configured space counts as ready, so
    // sessionStatus maps it to OFFLINE once the earlier cases fail.
    if (cloud == null && !cloudActive) {
        if (authState != ConnectionState.OFFLINE) {
            return false
        }
    }
    return true
}

/**
 * 当前空间状态：
 * - AiMode.LOCKED：未登录或正在恢复会话
 * - AiMode.ENTERPRISE：企业空间已登录
 * - AiMode.OFFLINE：已配置企业空间但未登录就绪
 * - AiMode.LOCAL：本机空间
 */
fun sessionStatus(state: AppUiState): AiMode = when {
    // 未登录或正在恢复会话 → 锁定
    state.authState == ConnectionState.SIGNED_OUT || state.authState == ConnectionState.RESTORING ->
        AiMode.LOCKED
    // 已配置企业且已登录就绪 → 企业空间
    state.cloudActive && state.cloud != null && state.authState == ConnectionState.AUTHENTICATED -> AiMode.ENTERPRISE
    // 已配置企业但未登录就绪 → 离线
    state.isReady() -> AiMode.OFFLINE
    // 其他 → 仅限本地
    else -> AiMode.LOCAL
}

/** 返回当前空间状态；锁定或离线时抛出 IllegalStateException。 */
fun requireSessionStatus(state: AppUiState): AiMode =
    when (val s = sessionStatus(state)) {
        // error throws with this text as the message. LOCAL and ENTERPRISE are passed through to
        // the caller.
        AiMode.LOCKED -> error("请先登录或进入本机体验空间")
        AiMode.OFFLINE -> error("企业空间当前离线，请联网后重试；已填写的草稿仍保留")
        else -> s
    }

/** The session checks as one object, as the jobs call them. */
object SessionStatus {
    fun isReady(state: AppUiState): Boolean = state.isReady()

    /**
     * requireStatus, requireReady and check all make the same call and return the same result.
     */
    fun requireStatus(state: AppUiState): AiMode = requireSessionStatus(state)

    fun requireReady(state: AppUiState): AiMode = requireSessionStatus(state)

    fun check(state: AppUiState): AiMode = requireSessionStatus(state)
}
