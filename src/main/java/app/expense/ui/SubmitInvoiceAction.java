/*
 * Submit callback that reads five text inputs from Compose state, passes them in order to
 * AuthViewModel.submit, and then empties only the fourth input. The variant value decides only
 * which static is touched first and has no effect on what is submitted.
 */
package app.expense.ui;

import java.util.List;

public final class SubmitInvoiceAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final androidx.compose.runtime.MutableState fifthInput$delegate;
    public final androidx.compose.runtime.MutableState firstInput$delegate;
    public final androidx.compose.runtime.MutableState fourthInput$delegate;
    public final AuthViewModel submitter;
    public final androidx.compose.runtime.MutableState secondInput$delegate;
    public final androidx.compose.runtime.MutableState thirdInput$delegate;

    /**
     * The constructor takes the submitter, then inputs one to five, then variant; the fields are
     * declared in a different order, which has no effect.
     */
    public SubmitInvoiceAction(AuthViewModel submitter, androidx.compose.runtime.MutableState firstInput, androidx.compose.runtime.MutableState secondInput, androidx.compose.runtime.MutableState thirdInput, androidx.compose.runtime.MutableState fourthInput, androidx.compose.runtime.MutableState fifthInput, int i) {
        this.variant = i;
        this.submitter = submitter;
        this.firstInput$delegate = firstInput;
        this.secondInput$delegate = secondInput;
        this.thirdInput$delegate = thirdInput;
        this.fourthInput$delegate = fourthInput;
        this.fifthInput$delegate = fifthInput;
    }

    @Override // g4.Function0
    public final Object invoke() {
        kotlin.Unit unit = T3.Unit.INSTANCE;
        // Reading these statics makes sure the owning file class is initialized
        switch (this.variant) {
            case 0:
                List items = MemberScreens.items;
                break;
            default:
                int initFlag = AccountScreens.initFlag;
                break;
        }
        // Values are read at click time, so the latest text in each field is what gets submitted.
        String str = (String) this.firstInput$delegate.getValue();
        String str2 = (String) this.secondInput$delegate.getValue();
        String str3 = (String) this.thirdInput$delegate.getValue();
        androidx.compose.runtime.MutableState mutableState = this.fourthInput$delegate;
        String str4 = (String) mutableState.getValue();
        androidx.compose.runtime.MutableState mutableState2 = this.fifthInput$delegate;
        String str5 = (String) mutableState2.getValue();
        AuthViewModel authViewModel = this.submitter;
        authViewModel.submit(str, str2, str3, str4, str5);
        // Cleared after submit returns, while the other four inputs stay as typed; after a submit,
        // only the fourth field shows an empty string.
        mutableState.setValue("");
        return unit;
    }
}
