package app.expense.ui;

/**
 * Coroutine that opens the edit screen for an invoice taken from pendingInvoices. It never
 * suspends.
 */
public final class OpenInvoiceEditCoroutine extends Z3.SuspendLambda implements g4.Function2 {
    public final s0.MutableState divider$delegate;
    public final s0.MutableState folderName$delegate;
    public final s0.MutableState invoiceId$delegate;

    public OpenInvoiceEditCoroutine(s0.MutableState invoiceId, s0.MutableState folderName, s0.MutableState divider, X3.Continuation continuation) {
        super(2, continuation);
        this.invoiceId$delegate = invoiceId;
        this.folderName$delegate = folderName;
        this.divider$delegate = divider;
    }

    @Override
    public final X3.Continuation create(Object obj, X3.Continuation continuation) {
        return new OpenInvoiceEditCoroutine(this.invoiceId$delegate, this.folderName$delegate, this.divider$delegate, continuation);
    }

    @Override // g4.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenInvoiceEditCoroutine) create((p4.CoroutineScope) obj, (X3.Continuation) obj2)).invokeSuspend(T3.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Y3.CoroutineSingletons coroutineSingletons = Y3.CoroutineSingletons.COROUTINE_SUSPENDED;
        W2.G5.b(obj);
        int i = ReimbursementUi.initFlag;
        // The state named invoiceId holds the whole AppUiState, not an id. The lookup on its
        // pendingInvoices may yield null.
        K3.InvoiceEntity invoiceEntity = (K3.InvoiceEntity) U3.m_2.r(((H3.AppUiState) this.invoiceId$delegate.getValue()).pendingInvoices);
        // On null, nothing is navigated. Otherwise the path is "invoice_edit/" plus the id; for
        // example, id 42 gives "invoice_edit/42".
        if (invoiceEntity != null) {
            ReimbursementUi.pushNavigationPath(this.folderName$delegate, this.divider$delegate, "invoice_edit/" + invoiceEntity.invoiceId);
        }
        return T3.Unit.INSTANCE;
    }
}
