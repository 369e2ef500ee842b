/*
 * Runs an account refresh as a coroutine body: it bumps refreshGeneration, gives accountState a
 * new CloudAccountUiState, and for a SUPER_ADMIN user starts the members refresh through
 * runWithStatus.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.expense.ui

import app.expense.sync.AppUiState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import p4.h

class RefreshMembersCoroutine(
    val viewModel: AuthViewModel,
    val session: AppUiState,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation),
    kotlin.jvm.functions.Function2<Any?, Continuation<Any?>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RefreshMembersCoroutine(viewModel, session, completion as Continuation<Any?>)
    }

    /**
     * invoke builds a fresh instance via create and runs its body straight away, returning Unit
     * instead of the body's result.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        (create(p1, p2) as RefreshMembersCoroutine).invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        W2.G5.b(result)
        viewModel.refreshGeneration++
        viewModel.accountState.h(null, CloudAccountUiState())
        // A null currentUser, or any role other than exactly SUPER_ADMIN, skips the refresh call.
        if (session.currentUser?.role == "SUPER_ADMIN") {
            // 仅超级管理员刷新成员与注册申请
            viewModel.runWithStatus(AuthViewModelAction(0, viewModel), "正在刷新成员与注册申请")
        }
        return Unit
    }
}
