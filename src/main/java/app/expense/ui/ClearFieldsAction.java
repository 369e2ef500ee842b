/*
 * Dispose callback holding four text states supplied by the caller. a() sets each state to "" in
 * field order and reads none of them, so running it twice gives the same result.
 */
package app.expense.ui;

/** Clears four text states when the effect is disposed. */
public final class ClearFieldsAction implements s0.D_2 {
    public final s0.U_2 firstText;
    public final s0.U_2 secondText;
    public final s0.U_2 thirdText;
    public final s0.U_2 fourthText;

    public ClearFieldsAction(s0.U_2 firstText, s0.U_2 secondText, s0.U_2 thirdText, s0.U_2 fourthText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    public final void a() {
        this.firstText.setValue("");
        this.secondText.setValue("");
        this.thirdText.setValue("");
        this.fourthText.setValue("");
    }
}
