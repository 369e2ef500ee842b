/*
 * Save callback that reads six text inputs held in Compose state at the moment it is invoked and
 * passes them to AssistantViewModel.saveInvoice. Values go to saveInvoice exactly as read, and the
 * inputs keep their text afterwards.
 */
package app.expense.ui;

import java.util.List;

public final class SaveInvoiceAction implements kotlin.jvm.functions.Function0 {
    public final app.expense.sync.AssistantViewModel viewModel;
    public final androidx.compose.runtime.MutableState numberInput$delegate;
    public final androidx.compose.runtime.MutableState dateInput$delegate;
    public final androidx.compose.runtime.MutableState vendorInput$delegate;
    public final androidx.compose.runtime.MutableState amountInput$delegate;
    public final androidx.compose.runtime.MutableState currencyInput$delegate;
    public final androidx.compose.runtime.MutableState noteInput$delegate;

    public SaveInvoiceAction(app.expense.sync.AssistantViewModel viewModel, androidx.compose.runtime.MutableState numberInput, androidx.compose.runtime.MutableState dateInput, androidx.compose.runtime.MutableState vendorInput, androidx.compose.runtime.MutableState amountInput, androidx.compose.runtime.MutableState currencyInput, androidx.compose.runtime.MutableState noteInput) {
        this.viewModel = viewModel;
        this.numberInput$delegate = numberInput;
        this.dateInput$delegate = dateInput;
        this.vendorInput$delegate = vendorInput;
        this.amountInput$delegate = amountInput;
        this.currencyInput$delegate = currencyInput;
        this.noteInput$delegate = noteInput;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only reads MemberScreens.items; the list is not passed on.
        List items = MemberScreens.items;
        // Each getValue reads the current state, so edits made after construction are included;
        // the casts assume every state holds a String.
        String str = (String) this.numberInput$delegate.getValue();
        String str2 = (String) this.dateInput$delegate.getValue();
        String str3 = (String) this.vendorInput$delegate.getValue();
        String str4 = (String) this.amountInput$delegate.getValue();
        String str5 = (String) this.currencyInput$delegate.getValue();
        String str6 = (String) this.noteInput$delegate.getValue();
        // The sixth value, the expense to link, is left empty.
        this.viewModel.saveInvoice(str, str2, str3, str4, str5, null, str6);
        return kotlin.Unit.INSTANCE;
    }
}
