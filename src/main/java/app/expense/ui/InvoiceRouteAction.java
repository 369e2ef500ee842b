/*
 * Click callback that passes onInvoice a route for the held invoice, with the route prefix chosen
 * by kind.
 */
package app.expense.ui;

public final class InvoiceRouteAction implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final kotlin.jvm.functions.Function1 onInvoice;
    public final app.expense.InvoiceEntity invoice;


    public InvoiceRouteAction(kotlin.jvm.functions.Function1 onInvoice, app.expense.InvoiceEntity invoice, int kind) {
        this.kind = kind;
        this.onInvoice = onInvoice;
        this.invoice = invoice;
    }

    @Override
    public final Object invoke() {
        String s;
        // Kind 0 yields invoice/ followed by the id, for example invoice/7. Any other kind,
        // including negative values, yields invoice_pool_detail/7.
        switch (this.kind) {
            case 0: {
                s = "invoice/" + invoice.invoiceId;
                onInvoice.invoke(s);
                return T3.n_2.a;
            }
            default: {
                s = "invoice_pool_detail/" + invoice.invoiceId;
                onInvoice.invoke(s);
                return T3.n_2.a;
            }
        }
    }
}
