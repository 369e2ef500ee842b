package app.expense.ui;

import app.update.UpdateViewModel;
import app.expense3.ResultKt;

/**
 * Coroutine body that calls checkForUpdate(false) once and finishes without suspending.
 */
public final class LoadingStateSuspend extends Z3.SuspendLambda implements g4.Function2 {
        private final UpdateViewModel state;

        public LoadingStateSuspend(UpdateViewModel state, X3.Continuation completion) {
            super(2, completion);
            this.state = state;
        }

        @Override
        public final X3.Continuation<T3.Unit> create(Object value, X3.Continuation<?> completion) {
            // Each run needs a fresh instance bound to the given continuation, and the value
            // argument is ignored.
            return new LoadingStateSuspend(state, completion);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            return ((LoadingStateSuspend) create((p4.CoroutineScope) p1, (X3.Continuation) p2)).invokeSuspend(T3.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            Object c = Y3.CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows a failed resume result before any work is done.
            ResultKt.throwOnFailure(obj);
            state.checkForUpdate(false);
            return T3.Unit.INSTANCE;
        }
    }
