package app.expense.ui;

/**
 * Kind 0 uses the "invoice/" prefix and every other kind uses "invoice_pool_detail/". In both
 * cases the route is built with invoice.invoiceId and handed to onInvoice.
 */
public final class InvoiceRouteAction implements g4.a_2 {

    public final int kind;
    public final g4.c_2 onInvoice;
    public final app.expense.InvoiceEntity invoice;


    public InvoiceRouteAction(g4.c_2 onInvoice, app.expense.InvoiceEntity invoice, int kind) {
        this.kind = kind;
        this.onInvoice = onInvoice;
        this.invoice = invoice;
    }

    @Override
    public final Object invoke() {
        String s;
        switch (this.kind) {
            case 0: {
                s = q.v.c("invoice/", invoice.invoiceId);
                onInvoice.invoke(s);
                return T3.n_2.a;
            }
            default: {
                s = q.v.c("invoice_pool_detail/", invoice.invoiceId);
                onInvoice.invoke(s);
                return T3.n_2.a;
            }
        }
    }
}
