package app.expense.ui;

import app.expense.sync.AppUiState;
import app.expense.sync.AssistantViewModel;
import app.expense3.ResultKt;

/**
 * Moves a non-null message from the state in draftId into pendingId and then replaces the holder's
 * state. A null message leaves everything untouched.
 */
public final class PendingIdSuspend extends Z3.SuspendLambda implements g4.Function2 {
        private final s0.MutableState draftId;
        private final AssistantViewModel repository;
        private final s0.MutableState pendingId;
        private final s0.MutableIntState counter;

        public PendingIdSuspend(s0.MutableState draftId, AssistantViewModel repository, s0.MutableState pendingId, s0.MutableIntState counter, X3.Continuation completion) {
            super(2, completion);
            this.draftId = draftId;
            this.repository = repository;
            this.pendingId = pendingId;
            this.counter = counter;
        }

        @Override
        public final X3.Continuation<T3.Unit> create(Object value, X3.Continuation<?> completion) {
            return new PendingIdSuspend(draftId, repository, pendingId, counter, completion);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            return ((PendingIdSuspend) create((p4.CoroutineScope) p1, (X3.Continuation) p2)).invokeSuspend(T3.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            Object c = Y3.CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            String id = ((AppUiState) draftId.getValue()).message;
            if (id != null) {
                pendingId.setValue(id);
                // Incremented for every accepted message, so a repeated identical id still
                // produces a change that observers can see.
                counter.setIntValue(counter.getIntValue() + 1);
                s4.H_2 stateHolder = repository.stateHolder;
                // Runs after pendingId and counter are set. The new value is a copy of the
                // holder's current state, with -2049 and 2047 passed to copy as they are.
                stateHolder.h(null, AppUiState.copy(
                        (AppUiState) stateHolder.getValue(),
                        null, null, null, null, null, null, null, null, null, false, null,
                        null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, false, null, null, null, null, null, null,
                        false, null, null, null, null, null, null, null, null, -2049, 2047
                ));
            }
            return T3.Unit.INSTANCE;
        }
    }
