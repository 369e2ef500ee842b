/*
 * Coroutine body that turns a saved result in the UI state into a link. When the AppUiState held
 * by invoiceId has both a saved id and a saved kind, it passes kind, "/" and id to
 * HashHelper.concat, stores the result in link, and then calls repository.clearNotice. If either
 * value is null nothing changes. The body runs to completion without suspending.
 */
package app.expense.ui;

import app.expense.sync.AppUiState;
import app.expense.sync.AssistantViewModel;
import kotlin.ResultKt;
import A.HashHelper;

public final class InvoiceLinkSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
        private final AssistantViewModel repository;
        private final androidx.compose.runtime.State invoiceId;
        private final androidx.compose.runtime.MutableState link;

        public InvoiceLinkSuspend(AssistantViewModel repository, androidx.compose.runtime.State invoiceId, androidx.compose.runtime.MutableState link, kotlin.coroutines.Continuation completion) {
            super(2, completion);
            this.repository = repository;
            this.invoiceId = invoiceId;
            this.link = link;
        }

        @Override
        public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
            // The value argument is ignored; the new instance shares the same repository and
            // states.
            return new InvoiceLinkSuspend(repository, invoiceId, link, completion);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            // Builds a new instance through create and runs invokeSuspend on it directly, passing
            // T3.Unit.INSTANCE.
            return ((InvoiceLinkSuspend) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(T3.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            Object c = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failure result passed in is rethrown before any state is read.
            ResultKt.throwOnFailure(obj);
            String id = ((AppUiState) invoiceId.getValue()).getSavedId();
            // Both values must be non-null; a saved id without a saved kind leaves link as it is
            // and skips clearNotice.
            if (id != null && ((AppUiState) invoiceId.getValue()).getSavedKind() != null) {
                link.setValue(HashHelper.concat(((AppUiState) invoiceId.getValue()).getSavedKind(), "/", ((AppUiState) invoiceId.getValue()).getSavedId()));
                // Called only after link has been set, so link holds the new value by the time the
                // repository is asked to clear.
                repository.clearNotice();
            }
            return T3.Unit.INSTANCE;
        }
    }
