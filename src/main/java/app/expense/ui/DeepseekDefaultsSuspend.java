package app.expense.ui;

import app.expense.sync.AiServiceStatus;
import app.expense3.ResultKt;

public final class DeepseekDefaultsSuspend extends Z3.SuspendLambda implements g4.Function2 {
        private final s0.MutableState apiUrl;
        private final s0.MutableState model;
        private final AiServiceStatus config;

        public DeepseekDefaultsSuspend(AiServiceStatus config, s0.MutableState apiUrl, s0.MutableState model, X3.Continuation completion) {
            super(2, completion);
            this.config = config;
            this.apiUrl = apiUrl;
            this.model = model;
        }

        @Override
        public final X3.Continuation<T3.Unit> create(Object value, X3.Continuation<?> completion) {
            return new DeepseekDefaultsSuspend(config, apiUrl, model, completion);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            return ((DeepseekDefaultsSuspend) create((p4.CoroutineScope) p1, (X3.Continuation) p2)).invokeSuspend(T3.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            Object c = Y3.CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            // Each field is written only when the check on its current value passes, otherwise the
            // current value is kept. apiUrl and model are handled independently.
            if (o4.h.u((String) apiUrl.getValue())) {
                // Uses config.baseUrl unless the same check passes on it, and then falls back to
                // the built-in default address.
                apiUrl.setValue(o4.h.u(config.baseUrl) ? "https://api.deepseek.com" : config.baseUrl);
            }
            if (o4.h.u((String) model.getValue())) {
                // Same rule: config.model, or the built-in default model name when the check
                // passes on it.
                model.setValue(o4.h.u(config.model) ? "deepseek-chat" : config.model);
            }
            return T3.Unit.INSTANCE;
        }
    }
