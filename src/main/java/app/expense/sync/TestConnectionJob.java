/*
 * Coroutine body that tests the AI service connection. It loads the config and key from the
 * credential store and throws an IllegalStateException asking for a key when none is stored.
 * Otherwise it sends a one-line prompt that asks for a fixed success reply, with no image bytes.
 * The answer text of that reply is returned to the caller.
 */
package app.expense.sync;

import W2.G5;
import app.data.AiConfig;
import app.data.SecureStore;
import app.receipt.ai.ReceiptAi;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class TestConnectionJob extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ClaimViewModel repository;

    public TestConnectionJob(ClaimViewModel repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TestConnectionJob(repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TestConnectionJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(T3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        G5.b(obj);

        ClaimViewModel viewModel = repository;
        ReceiptAi receiptAiKt = viewModel.aiClient;
        SecureStore updateManager = viewModel.credentialStore;
        AiConfig loadConfig = updateManager.loadConfig();
        char[] keyChars = updateManager.getKeyChars();
        if (keyChars == null) {
            throw new IllegalStateException("请先配置 Key");
        }

        // Unlike RecognizeReceiptJob, this passes null bytes, false and an empty list, keeps the
        // image/jpeg MIME type anyway, and reads getAnswer instead of getRaw.
        String str = receiptAiKt.sendChatRequest(loadConfig, keyChars, "请仅回复：连接成功", null, "image/jpeg", false, kotlin.collections.CollectionsKt.emptyList()).getAnswer();
        return str;
    }
}
