/*
 * Clears the boolean state st0 and then hands the captured repository, draft, two strings, six
 * further states and callback to ExpenseScreens.submitClaim. The kinds differ only in the last
 * argument, built from s0. Kind 0 prefixes s0 with new_expense_for_claim/ and any other kind
 * prefixes it with claim_invoice_pool/. The other arguments pass through unchanged, and
 * submitClaim receives them in a different order from the constructor's.
 */
package app.expense.ui;

import app.expense.ClaimEntity;
import app.expense.sync.AssistantViewModel;
import app.expense3.ExpenseScreens;

/**
 * {@code kind} 选择执行体（其它字段含义随 kind 而异）。
 */
public final class ClaimPoolLoader implements kotlin.jvm.functions.Function0 {
    private final int kind;
    private final String s0, s1;
    /**
     * st6 is declared further down, but the constructor still assigns it, because Java final
     * fields may be assigned in the constructor wherever they are declared.
     */
    private final androidx.compose.runtime.MutableState st0, st1, st2, st3, st4, st5;
    private final AssistantViewModel repository;
    private final ClaimEntity draft;
    private final kotlin.jvm.functions.Function1 cb;

    public ClaimPoolLoader(String s0, androidx.compose.runtime.MutableState st0, AssistantViewModel repository, ClaimEntity draft, String s1, androidx.compose.runtime.MutableState st1, androidx.compose.runtime.MutableState st2, androidx.compose.runtime.MutableState st3, androidx.compose.runtime.MutableState st4, androidx.compose.runtime.MutableState st5, androidx.compose.runtime.MutableState st6, kotlin.jvm.functions.Function1 cb, int kind) {
        this.kind = kind; this.s0 = s0; this.st0 = st0; this.repository = repository; this.draft = draft; this.s1 = s1;
        this.st1 = st1; this.st2 = st2; this.st3 = st3; this.st4 = st4; this.st5 = st5; this.st6 = st6; this.cb = cb;
    }
    private final androidx.compose.runtime.MutableState st6;

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: { // submitClaim
                // st0 is set to false before submitClaim runs, so it is already false while
                // submitClaim executes.
                st0.setValue((boolean) false);
                // With s0 "42" the last argument is new_expense_for_claim/42; concat throws a
                // NullPointerException if s0 is null.
                ExpenseScreens.submitClaim((AssistantViewModel) repository, s0, draft, s1, st1, st2, st3, st4, st5, st6, cb, "new_expense_for_claim/".concat(s0));
                return T3.Unit.INSTANCE;
            }
            default: {
                st0.setValue((boolean) false);
                // Reached for every kind other than 0; with s0 "42" the last argument is
                // claim_invoice_pool/42.
                ExpenseScreens.submitClaim((AssistantViewModel) repository, s0, draft, s1, st1, st2, st3, st4, st5, st6, cb, "claim_invoice_pool/".concat(s0));
                return T3.Unit.INSTANCE;
            }
        }
    }
}
