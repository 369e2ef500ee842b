package app.expense.sync;

import W2.G5;
import app.data.AiConfig;
import app.receipt.ai.ReceiptAiKt;
import app.update2.UpdateManager;

public final class TestConnectionJob extends Z3.j_2 implements g4.e_2 {
    public final ClaimViewModel repository;

    public TestConnectionJob(ClaimViewModel repository, X3.d_2 continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final X3.d_2 create(Object obj, X3.d_2 continuation) {
        return new TestConnectionJob(repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TestConnectionJob) create((p4.w_2) obj, (X3.d_2) obj2)).invokeSuspend(T3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Y3.a_2 coroutineSuspended = Y3.a_2.COROUTINE_SUSPENDED;
        G5.b(obj);

        ClaimViewModel viewModel = repository;
        ReceiptAiKt receiptAiKt = viewModel.aiClient;
        UpdateManager updateManager = viewModel.credentialStore;
        AiConfig loadConfig = updateManager.loadConfig();
        char[] keyChars = updateManager.getKeyChars();
        // A null key fails here before any request is made.
        if (keyChars == null) {
            throw new IllegalStateException("请先配置 Key");
        }

        // The reply field is returned here, whereas RecognizeReceiptJob reads content from the
        // same sendChat result.
        String str = ReceiptAiKt.sendChat(receiptAiKt, loadConfig, keyChars, "请仅回复：连接成功", null, null, false, 120).reply;
        return str;
    }
}
