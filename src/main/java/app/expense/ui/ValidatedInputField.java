package app.expense.ui;

/**
 * Hands onClick, an enabled flag and a text token to p0.x0_2.b. The flag depends on the two check
 * switches, and the token depends on isLarge.
 */
public final class ValidatedInputField implements g4.e_2 {

    public final boolean checkFirst;
    public final boolean checkSecond;
    public final boolean isLarge;
    public final g4.e_2 content;
    public final s0.U_2 valueState;
    public final s0.U_2 errorState;
    public final String placeholder;


    public ValidatedInputField(boolean checkFirst, boolean checkSecond, boolean isLarge, g4.e_2 content, s0.U_2 valueState, s0.U_2 errorState, String placeholder) {
        this.checkFirst = checkFirst;
        this.checkSecond = checkSecond;
        this.isLarge = isLarge;
        this.content = content;
        this.valueState = valueState;
        this.errorState = errorState;
        this.placeholder = placeholder;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        s0.o_2 composer = (s0.o_2) composerObject;
        int changedFlags = ((Number) changedObject).intValue();
        if ((changedFlags & 3) != 2 || !composer.y()) {
            // _vsNot is false when checkFirst is set and o4.h.u holds for the value, or when
            // checkSecond is set and it holds for the error. With both switches off it is always
            // true.
            boolean _vsNot = (!checkFirst || !o4.h.u((String) this.valueState.getValue())) && (!checkSecond || !o4.h.u((String) this.errorState.getValue()));
            p0.l_2 appTextToken = null;
            if (this.isLarge) {
                // Each branch opens with its own composer.R number and both close through the
                // shared composer.p(false) below. Keep every R call here paired with exactly one
                // p(false).
                composer.R(1693123535);
                Z.a0_2 settings = p0.m_2.a;
                s0.J0_2 key = p0.N_2.a;
                appTextToken = p0.m_2.a(((p0.L_2) composer.k(key)).w, ((p0.L_2) composer.k(key)).x, composer);
            } else {
                composer.R(1693127693);
                appTextToken = p0.m_2.b((p0.L_2) composer.k(p0.N_2.a));
            }
            composer.p(false);
            composer.R(1693129056);
            // The click callback is rebuilt only when one of its inputs changed
            boolean changed = composer.f(this.content) | composer.f(this.valueState) | composer.f(this.errorState);
            Object rememberedValue = composer.H();
            // A new ExpenseActions is built only when an input changed or composer.H() returned
            // the s0.l_2.a marker. Otherwise the stored instance is reused, so onClick stays the
            // same object across passes.
            if (changed || rememberedValue == s0.l_2.a) {
                ExpenseActions expenseActions = new ExpenseActions(this.content, this.valueState, this.errorState, 2, false);
                composer.b0(expenseActions);
                rememberedValue = expenseActions;
            }
            g4.a_2 onClick = (g4.a_2) rememberedValue;
            composer.p(false);
            p0.x0_2.b(onClick, null, _vsNot, null, appTextToken, null, null, null, null, A0.i_2.b(2112383259, new ActionButtonContent2(this.placeholder, 4), composer), composer, 805306368, 490);
        } else {
            composer.M();
        }

        return T3.n_2.a;
    }
}
