/*
 * Checkbox callback over a shared MutableState holding a Set of invoice ids. Each call replaces
 * the state with a set computed from the current one and this invoice's id.
 */
package app.expense.ui;

import java.util.Set;

import app.expense.InvoiceEntity;

/** Adds the invoice id to the selected set when checked, removes it otherwise. */
public final class ToggleSelection implements kotlin.jvm.functions.Function1 {
    public final InvoiceEntity invoice;
    public final androidx.compose.runtime.MutableState selection;

    public ToggleSelection(InvoiceEntity invoice, androidx.compose.runtime.MutableState selection) {
        this.invoice = invoice;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object checked) {
        boolean booleanValue = ((Boolean) checked).booleanValue();
        String invoiceId = this.invoice.invoiceId;
        androidx.compose.runtime.MutableState mutableState = this.selection;
        // U3.z_2.d is used when checked and U3.z_2.b when unchecked, both given the current set
        // and invoiceId. Their result is written back with setValue, so the state is replaced on
        // every toggle.
        mutableState.setValue(booleanValue ? U3.z_2.d((Set) mutableState.getValue(), invoiceId) : U3.z_2.b((Set) mutableState.getValue(), invoiceId));
        return T3.n_2.a;
    }
}
