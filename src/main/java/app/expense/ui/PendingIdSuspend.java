/*
 * Coroutine body that consumes a message from the UI state. If the AppUiState in draftId carries a
 * non-null message, the body stores it in pendingId, increments counter by one, and replaces the
 * repository's stateHolder value with a copy built by AppUiState.copy from the current value. A
 * null message leaves all three unchanged. create makes a fresh instance sharing the same states
 * and repository, and invoke runs the body directly without suspending.
 */
package app.expense.ui;

import app.expense.sync.AppUiState;
import app.expense.sync.AssistantViewModel;
import kotlin.ResultKt;

public final class PendingIdSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
        private final androidx.compose.runtime.State draftId;
        private final AssistantViewModel repository;
        private final androidx.compose.runtime.MutableState pendingId;
        private final androidx.compose.runtime.MutableIntState counter;

        public PendingIdSuspend(androidx.compose.runtime.State draftId, AssistantViewModel repository, androidx.compose.runtime.MutableState pendingId, androidx.compose.runtime.MutableIntState counter, kotlin.coroutines.Continuation completion) {
            super(2, completion);
            this.draftId = draftId;
            this.repository = repository;
            this.pendingId = pendingId;
            this.counter = counter;
        }

        @Override
        public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
            // The value argument is ignored; the captured states and repository carry over
            // unchanged.
            return new PendingIdSuspend(draftId, repository, pendingId, counter, completion);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            return ((PendingIdSuspend) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(T3.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            Object c = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failure result passed in is rethrown before draftId is read.
            ResultKt.throwOnFailure(obj);
            String id = ((AppUiState) draftId.getValue()).getMessage();
            if (id != null) {
                pendingId.setValue(id);
                // counter rises on each non-null message, even when the text equals what pendingId
                // already holds; for example, 3 becomes 4.
                counter.setIntValue(counter.getIntValue() + 1);
                kotlinx.coroutines.flow.MutableStateFlow stateHolder = repository.stateHolder;
                // stateHolder is written last, after pendingId and counter have been updated, and
                // the new value is derived from the current value read in the same statement.
                stateHolder.setValue(AppUiState.copy(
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
