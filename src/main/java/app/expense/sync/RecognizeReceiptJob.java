package app.expense.sync;

import W2.G5;
import app.data.AiConfig;
import app.data.StoredFile;
import app.receipt.ai.ReceiptAiKt;
import app.update2.UpdateManager;

/**
 * The key is checked before the attachment is fetched, so a missing key costs no download.
 */
public final class RecognizeReceiptJob extends Z3.j_2 implements g4.e_2 {
    public final ClaimViewModel repository;
    public final StoredFile source;

    public RecognizeReceiptJob(ClaimViewModel repository, StoredFile source, X3.d_2 continuation) {
        super(2, continuation);
        this.repository = repository;
        this.source = source;
    }

    @Override
    public final X3.d_2 create(Object obj, X3.d_2 continuation) {
        return new RecognizeReceiptJob(repository, source, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RecognizeReceiptJob) create((p4.w_2) obj, (X3.d_2) obj2)).invokeSuspend(T3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Y3.a_2 coroutineSingletons = Y3.a_2.COROUTINE_SUSPENDED;
        G5.b(obj);

        ClaimViewModel viewModel = repository;
        ReceiptAiKt receiptAiKt = viewModel.aiClient;
        UpdateManager updateManager = viewModel.credentialStore;
        AiConfig loadConfig = updateManager.loadConfig();
        char[] keyChars = updateManager.getKeyChars();
        // A null key fails here with IllegalStateException, and no request is sent.
        if (keyChars == null) {
            throw new IllegalStateException("请先配置 DeepSeek Key");
        }

        StoredFile file = source;
        String attachmentUri = file.uri;
        byte[] fetchedBytes = viewModel.cloudBackend.fetchBytes(10485760, attachmentUri);
        String mimeType = file.mime;

        // The prompt asks for JSON only and for amounts as integer cents. Fields it cannot confirm
        // must stay empty and be listed in missing_fields.
        String requestText = "识别这张票据，并只返回 JSON：\n{\n  \"answer\":\"简短说明\",\n  \"receipt\":{\n    \"category\":\"交通/餐饮/住宿/办公/其他之一\",\n    \"merchant\":\"商户或收款方\",\n    \"amount_cents\":12345,\n    \"invoice_number\":\"票号，没有则空字符串\",\n    \"invoice_type\":\"DIGITAL/ELECTRONIC/PAPER/NO_INVOICE/UNSPECIFIED 之一\",\n    \"note\":\"用途摘要\",\n    \"confidence\":0.0,\n    \"missing_fields\":[\"无法确认的字段名\"]\n  }\n}\n金额必须使用人民币分的整数。无法确认时不要猜，字段留空并加入 missing_fields。";
        receiptAiKt.getClass();
        // Only the content field of the reply is used; the rest of the response is dropped.
        String responseText = ReceiptAiKt.sendChat(receiptAiKt, loadConfig, keyChars, requestText, fetchedBytes, mimeType, true, 64).content;

        // The attachment uri is passed along so the parsed receipt can refer back to its file.
        return ReceiptAiKt.parseReceipt(responseText, attachmentUri);
    }
}
