package app.expense.sync;

import W2.G5;

public final class RestoreStateCheck extends Z3.j_2 implements g4.e_2 {
    public Object state;

    /**
     * The arity is set by the caller, but create always builds the copy with 2.
     */
    public RestoreStateCheck(int arity, X3.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final X3.d_2 create(Object obj, X3.d_2 continuation) {
        RestoreStateCheck restoreStateCheck = new RestoreStateCheck(2, continuation);
        restoreStateCheck.state = obj;
        return restoreStateCheck;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RestoreStateCheck) create((AppUiState) obj, (X3.d_2) obj2)).invokeSuspend(T3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Y3.a_2 coroutineSuspended = Y3.a_2.COROUTINE_SUSPENDED;
        G5.b(obj);

        AppUiState appUiState = (AppUiState) state;
        // Returns true only when edit sessions are loaded and auth is no longer RESTORING.
        return Boolean.valueOf(appUiState.editSessionsLoaded && appUiState.authState != ConnectionState.RESTORING);
    }
}
