/*
 * Callback that passes the held invoice's sourceUri to AssistantViewModel.openAttachment.
 */
package app.expense.ui;

import app.expense.sync.AssistantViewModel;
import app.expense.InvoiceEntity;

public final class NameSubmitCallback implements kotlin.jvm.functions.Function0 {
    public final InvoiceEntity form;
    public final int mode;
    public final AssistantViewModel handler;

    /**
     * The invoice is stored as form and dereferenced on every invoke, so it must be non-null by
     * then.
     */
    public NameSubmitCallback(AssistantViewModel handler, InvoiceEntity invoice, int mode) {
        this.mode = mode;
        this.handler = handler;
        this.form = invoice;
    }

    @Override
    public final Object invoke() {
        // All three branches run identical code, so mode does not change the result.
        switch (this.mode) {
            case 0: {
                String uri = form.sourceUri;
                handler.openAttachment(uri);
                return T3.n_2.a;
            }
            case 1: {
                String uri = form.sourceUri;
                handler.openAttachment(uri);
                return T3.n_2.a;
            }
            default: {
                String uri = form.sourceUri;
                handler.openAttachment(uri);
                return T3.n_2.a;
            }
        }
    }
}
