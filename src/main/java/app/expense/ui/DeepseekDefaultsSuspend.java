/*
 * Coroutine body that fills two Compose states when their current value passes o4.h.u. apiUrl
 * takes config's base URL, or a built-in URL when that value also passes o4.h.u. model is filled
 * the same way from config's model or a built-in model name. States whose value fails the check
 * are left untouched. create copies the captured config and states into a fresh instance for each
 * launch, and invoke runs the body once without suspending.
 */
package app.expense.ui;

import app.expense.sync.AiServiceStatus;
import kotlin.ResultKt;

public final class DeepseekDefaultsSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
        private final androidx.compose.runtime.MutableState apiUrl;
        private final androidx.compose.runtime.MutableState model;
        private final AiServiceStatus config;

        public DeepseekDefaultsSuspend(AiServiceStatus config, androidx.compose.runtime.MutableState apiUrl, androidx.compose.runtime.MutableState model, kotlin.coroutines.Continuation completion) {
            super(2, completion);
            this.config = config;
            this.apiUrl = apiUrl;
            this.model = model;
        }

        @Override
        public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
            // The value argument is ignored; only the captured fields and the new continuation
            // carry over.
            return new DeepseekDefaultsSuspend(config, apiUrl, model, completion);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            // Builds a new instance through create and runs invokeSuspend on it directly, passing
            // T3.Unit.INSTANCE as the resume value.
            return ((DeepseekDefaultsSuspend) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(T3.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            Object c = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failure result passed in is rethrown here, before either state is touched.
            ResultKt.throwOnFailure(obj);
            if (o4.h.u((String) apiUrl.getValue())) {
                // getBaseUrl is called twice, once for the check and once for the value it
                // returns.
                apiUrl.setValue(o4.h.u(config.getBaseUrl()) ? "https://api.deepseek.com" : config.getBaseUrl());
            }
            if (o4.h.u((String) model.getValue())) {
                // Checked independently of apiUrl, so one state can be filled while the other
                // keeps its value.
                model.setValue(o4.h.u(config.getModel()) ? "deepseek-chat" : config.getModel());
            }
            return T3.Unit.INSTANCE;
        }
    }
