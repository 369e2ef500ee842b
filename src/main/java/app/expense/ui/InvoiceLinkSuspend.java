package app.expense.ui;

import app.expense.sync.AppUiState;
import app.expense.sync.AssistantViewModel;
import app.expense3.ResultKt;
import A.HashHelper;

public final class InvoiceLinkSuspend extends Z3.SuspendLambda implements g4.Function2 {
        private final AssistantViewModel repository;
        private final s0.MutableState invoiceId;
        private final s0.MutableState link;

        public InvoiceLinkSuspend(AssistantViewModel repository, s0.MutableState invoiceId, s0.MutableState link, X3.Continuation completion) {
            super(2, completion);
            this.repository = repository;
            this.invoiceId = invoiceId;
            this.link = link;
        }

        @Override
        public final X3.Continuation<T3.Unit> create(Object value, X3.Continuation<?> completion) {
            return new InvoiceLinkSuspend(repository, invoiceId, link, completion);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            return ((InvoiceLinkSuspend) create((p4.CoroutineScope) p1, (X3.Continuation) p2)).invokeSuspend(T3.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            Object c = Y3.CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            String id = ((AppUiState) invoiceId.getValue()).savedId;
            // Both savedId and savedKind must be non-null. Otherwise link keeps its value and
            // clearNotice is not called.
            if (id != null && ((AppUiState) invoiceId.getValue()).savedKind != null) {
                // The link is savedKind, "/" and savedId, joined in that order.
                link.setValue(HashHelper.concat(((AppUiState) invoiceId.getValue()).savedKind, "/", ((AppUiState) invoiceId.getValue()).savedId));
                // Called only after link has been set.
                repository.clearNotice();
            }
            return T3.Unit.INSTANCE;
        }
    }
