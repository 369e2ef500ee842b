/*
 * Coroutine body that calls checkForUpdate(false) on the captured UpdateViewModel once per launch,
 * without suspending. create builds a fresh instance around the same view model, and invoke runs
 * invokeSuspend on it directly with T3.Unit.INSTANCE.
 */
package app.expense.ui;

import app.update.UpdateViewModel;
import kotlin.ResultKt;

public final class LoadingStateSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
        private final UpdateViewModel state;

        public LoadingStateSuspend(UpdateViewModel state, kotlin.coroutines.Continuation completion) {
            super(2, completion);
            this.state = state;
        }

        @Override
        public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
            // The value argument is ignored; only the view model and the new continuation carry
            // over.
            return new LoadingStateSuspend(state, completion);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            return ((LoadingStateSuspend) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(T3.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            Object c = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failure result passed in is rethrown here, so checkForUpdate is not called in that
            // case.
            ResultKt.throwOnFailure(obj);
            state.checkForUpdate(false);
            return T3.Unit.INSTANCE;
        }
    }
