/*
 * Composable body that draws a button through p0.x0_2.b. Its third argument comes from optional
 * checks on two string states, its colors depend on isLarge, its click handler is a remembered
 * ExpenseActions, and its content is ActionButtonContent2 built from placeholder.
 */
package app.expense.ui;

public final class ValidatedInputField implements kotlin.jvm.functions.Function2 {

    public final boolean checkFirst;
    public final boolean checkSecond;
    public final boolean isLarge;
    public final kotlin.jvm.functions.Function2 content;
    public final androidx.compose.runtime.MutableState valueState;
    public final androidx.compose.runtime.MutableState errorState;
    public final String placeholder;


    public ValidatedInputField(boolean checkFirst, boolean checkSecond, boolean isLarge, kotlin.jvm.functions.Function2 content, androidx.compose.runtime.MutableState valueState, androidx.compose.runtime.MutableState errorState, String placeholder) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        int changedFlags = ((Number) changedObject).intValue();
        // Runs the body unless the low two bits of the flags equal 2 and the composer is skipping,
        // in which case the whole group is skipped.
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            // A check that is off passes, and a check that is on fails when o4.h.u returns true
            // for its state's string. For example, checkFirst true, checkSecond false and
            // o4.h.u(value) true gives false, while both checks off gives true.
            boolean _vsNot = (!checkFirst || !o4.h.u((String) this.valueState.getValue())) && (!checkSecond || !o4.h.u((String) this.errorState.getValue()));
            androidx.compose.material3.ButtonColors appTextToken = null;
            if (this.isLarge) {
                // The two branches open replace groups with different keys, so switching isLarge
                // does not reuse the other branch's slots. The endReplaceGroup below closes
                // whichever group was opened.
                composer.startReplaceGroup(1693123535);
                androidx.compose.foundation.layout.PaddingValues settings = p0.m_2.a;
                androidx.compose.runtime.ProvidableCompositionLocal key = p0.N_2.a;
                // Reads the color scheme local twice and passes two values derived from it to
                // p0.m_2.a.
                appTextToken = p0.m_2.a(p0.L_2Kt.getW((androidx.compose.material3.ColorScheme) composer.consume(key)), p0.L_2Kt.getX((androidx.compose.material3.ColorScheme) composer.consume(key)), composer);
            } else {
                composer.startReplaceGroup(1693127693);
                appTextToken = p0.m_2.b((androidx.compose.material3.ColorScheme) composer.consume(p0.N_2.a));
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(1693129056);
            // The click callback is rebuilt only when one of its inputs changed
            boolean changed = composer.changed(this.content) | composer.changed(this.valueState) | composer.changed(this.errorState);
            Object rememberedValue = composer.rememberedValue();
            // The callback is also built when the slot holds s0.l_2.a. The new ExpenseActions is
            // stored so that later passes reuse it.
            if (changed || rememberedValue == s0.l_2.a) {
                ExpenseActions expenseActions = new ExpenseActions(this.content, this.valueState, this.errorState, 2, false);
                composer.updateRememberedValue(expenseActions);
                rememberedValue = expenseActions;
            }
            // The cast assumes that whatever was stored in this slot is a Function0.
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) rememberedValue;
            composer.endReplaceGroup();
            // The third argument is _vsNot. The content lambda is wrapped by A0.i_2.b under a
            // fixed key with the composer, and the trailing ints are passed as given.
            p0.x0_2.b(onClick, null, _vsNot, null, appTextToken, null, null, null, null, A0.i_2.b(2112383259, new ActionButtonContent2(this.placeholder, 4), composer), composer, 805306368, 490);
        } else {
            composer.skipToGroupEnd();
        }

        return T3.n_2.a;
    }
}
