/*
 * Coroutine body that reads a receipt file and asks the AI client to extract its fields. It loads
 * the config and key from the credential store and throws an IllegalStateException when no key is
 * set. Otherwise it reads the file bytes through the cloud backend with 10485760 as the size
 * argument and sends a fixed instruction prompt with those bytes and the file's MIME type. The raw
 * reply text is parsed, together with the file's URI, into the returned value.
 */
package app.expense.sync;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.data.AiConfig;
import app.data.StoredFile;
import app.receipt.ai.ReceiptAi;
import app.data.SecureStore;

public final class RecognizeReceiptJob extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ClaimViewModel repository;
    public final StoredFile source;

    public RecognizeReceiptJob(ClaimViewModel repository, StoredFile source, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.source = source;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RecognizeReceiptJob(repository, source, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RecognizeReceiptJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        ClaimViewModel viewModel = repository;
        ReceiptAi receiptAiKt = viewModel.aiClient;
        SecureStore updateManager = viewModel.credentialStore;
        AiConfig loadConfig = updateManager.loadConfig();
        char[] keyChars = updateManager.getKeyChars();
        // The key is checked before any file read, so a missing key fails without touching the
        // backend.
        if (keyChars == null) {
            throw new IllegalStateException("请先配置 DeepSeek Key");
        }

        StoredFile file = source;
        String attachmentUri = file.uri;
        byte[] fetchedBytes = viewModel.cloudBackend.fetchBytes(10485760, attachmentUri);
        String mimeType = file.mime;

        // The prompt asks for JSON with a short answer and a receipt holding category, merchant,
        // amount in whole fen (12345 means 123.45 yuan), invoice number and type, note, confidence
        // and missing fields. It tells the model to leave unsure fields empty and list them rather
        // than guess.
        String requestText = "识别这张票据，并只返回 JSON：\n{\n  \"answer\":\"简短说明\",\n  \"receipt\":{\n    \"category\":\"交通/餐饮/住宿/办公/其他之一\",\n    \"merchant\":\"商户或收款方\",\n    \"amount_cents\":12345,\n    \"invoice_number\":\"票号，没有则空字符串\",\n    \"invoice_type\":\"DIGITAL/ELECTRONIC/PAPER/NO_INVOICE/UNSPECIFIED 之一\",\n    \"note\":\"用途摘要\",\n    \"confidence\":0.0,\n    \"missing_fields\":[\"无法确认的字段名\"]\n  }\n}\n金额必须使用人民币分的整数。无法确认时不要猜，字段留空并加入 missing_fields。";
        receiptAiKt.getClass();
        // true and an empty list fill the last two arguments. The raw reply text is taken instead
        // of the answer, so parseReceipt sees the whole response.
        String responseText = receiptAiKt.sendChatRequest(loadConfig, keyChars, requestText, fetchedBytes, mimeType, true, kotlin.collections.CollectionsKt.emptyList()).getRaw();

        return receiptAiKt.parseReceipt(responseText, attachmentUri);
    }
}
