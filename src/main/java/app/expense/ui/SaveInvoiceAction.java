package app.expense.ui;

import java.util.List;

/**
 * Click handler that saves the six invoice fields through AssistantViewModel. Unlike
 * SubmitInvoiceAction, it clears no input afterwards.
 */
public final class SaveInvoiceAction implements g4.Function0 {
    public final H3.AssistantViewModel viewModel;
    public final s0.MutableState numberInput$delegate;
    public final s0.MutableState dateInput$delegate;
    public final s0.MutableState vendorInput$delegate;
    public final s0.MutableState amountInput$delegate;
    public final s0.MutableState currencyInput$delegate;
    public final s0.MutableState noteInput$delegate;

    public SaveInvoiceAction(H3.AssistantViewModel viewModel, s0.MutableState numberInput, s0.MutableState dateInput, s0.MutableState vendorInput, s0.MutableState amountInput, s0.MutableState currencyInput, s0.MutableState noteInput) {
        this.viewModel = viewModel;
        this.numberInput$delegate = numberInput;
        this.dateInput$delegate = dateInput;
        this.vendorInput$delegate = vendorInput;
        this.amountInput$delegate = amountInput;
        this.currencyInput$delegate = currencyInput;
        this.noteInput$delegate = noteInput;
    }

    @Override // g4.Function0
    public final Object invoke() {
        // Static read that makes sure MemberScreens is initialized before saving.
        List items = MemberScreens.items;
        String str = (String) this.numberInput$delegate.getValue();
        String str2 = (String) this.dateInput$delegate.getValue();
        String str3 = (String) this.vendorInput$delegate.getValue();
        String str4 = (String) this.amountInput$delegate.getValue();
        String str5 = (String) this.currencyInput$delegate.getValue();
        String str6 = (String) this.noteInput$delegate.getValue();
        // Mask 32 is bit 5, matching the null in the sixth value slot, so that parameter takes its
        // Kotlin default rather than null.
        H3.AssistantViewModel.saveInvoice$default(this.viewModel, str, str2, str3, str4, str5, null, str6, 32);
        return T3.Unit.INSTANCE;
    }
}
