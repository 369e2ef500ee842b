/*
 * Predicate over an AppUiState, run as a coroutine body: it returns true only once edit sessions
 * have loaded and authentication has left the RESTORING state.
 */
package app.expense.sync;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RestoreStateCheck extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object state;

    public RestoreStateCheck(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create stores the received state on a new instance so invokeSuspend can read it; each
        // invoke gets its own copy.
        RestoreStateCheck restoreStateCheck = new RestoreStateCheck(2, continuation);
        restoreStateCheck.state = obj;
        return restoreStateCheck;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RestoreStateCheck) create((AppUiState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        AppUiState appUiState = (AppUiState) state;
        // For example, loaded sessions with auth RESTORING give false, loaded sessions with any
        // other auth state give true, and unloaded sessions give false whatever the auth state.
        return Boolean.valueOf(appUiState.getEditSessionsLoaded() && appUiState.getAuthState() != AuthState.RESTORING);
    }
}
