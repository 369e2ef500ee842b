/*
 * Coroutine body, started with a CoroutineScope, that looks at the pending invoices in the current
 * AppUiState. When U3.m_2.r returns one, it pushes an edit route for that invoice through
 * ReimbursementUi.pushNavigationPath. It runs straight through without suspending and always
 * completes with Unit.
 */
package app.expense.ui;

public final class OpenInvoiceEditCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState divider$delegate;
    public final androidx.compose.runtime.MutableState folderName$delegate;
    public final androidx.compose.runtime.State invoiceId$delegate;

    public OpenInvoiceEditCoroutine(androidx.compose.runtime.State invoiceId, androidx.compose.runtime.MutableState folderName, androidx.compose.runtime.MutableState divider, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.invoiceId$delegate = invoiceId;
        this.folderName$delegate = folderName;
        this.divider$delegate = divider;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each start gets a fresh instance that carries the same three state holders and the new
        // continuation.
        return new OpenInvoiceEditCoroutine(this.invoiceId$delegate, this.folderName$delegate, this.divider$delegate, continuation);
    }

    @Override // g4.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenInvoiceEditCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(T3.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        W2.G5.b(obj);
        int i = ReimbursementUi.initFlag;
        // Despite its name, invoiceId$delegate holds the AppUiState. Its value is read when the
        // body runs, not when the coroutine was built.
        app.expense.InvoiceEntity invoiceEntity = (app.expense.InvoiceEntity) U3.m_2.r(((app.expense.sync.AppUiState) this.invoiceId$delegate.getValue()).getPendingInvoices());
        if (invoiceEntity != null) {
            // The route is the prefix plus the id, e.g. id 42 gives "invoice_edit/42"; nothing is
            // pushed when no invoice is returned.
            ReimbursementUi.pushNavigationPath(this.folderName$delegate, this.divider$delegate, "invoice_edit/" + invoiceEntity.invoiceId);
        }
        return T3.Unit.INSTANCE;
    }
}
