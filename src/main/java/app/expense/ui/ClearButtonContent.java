/*
 * Composable content lambda with two variants chosen by kind. Kind 0 shows an item whose click
 * clears the view model's invite; any other value shows one whose click clears its issues. Each
 * variant opens a replace group, remembers a click callback keyed on the view model instance,
 * closes the group and passes the callback to p0.x0_2.h. When the changed argument's low two bits
 * equal 2 and the composer is skipping, the whole body is skipped.
 */
package app.expense.ui;

import app.expense.sync.AssistantViewModel;

public final class ClearButtonContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final AssistantViewModel viewModel;

    public ClearButtonContent(AssistantViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                // Recompose unless nothing changed and the composer may skip.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Each branch wraps its remember step in a group with its own fixed key.
                    composer.startReplaceGroup(502845991);
                    AssistantViewModel assistantViewModel = this.viewModel;
                    boolean changed = composer.changedInstance(assistantViewModel);
                    Object rememberedValue = composer.rememberedValue();
                    // The callback is rebuilt only when the view model instance has changed or the
                    // slot holds s0.l_2.a. Otherwise the remembered callback is reused, so
                    // recompositions keep the same callback object.
                    if (changed || rememberedValue == s0.l_2.a) {
                        kotlin.jvm.functions.Function0<kotlin.Unit> functionReference = () -> { assistantViewModel.clearInvite(); return kotlin.Unit.INSTANCE; };
                        composer.updateRememberedValue(functionReference);
                        rememberedValue = functionReference;
                    }
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) rememberedValue;
                    // The group is closed before the callback is used, so only the remember step
                    // sits inside it.
                    composer.endReplaceGroup();
                    // The other branch differs only in the tenth argument, the group key and the
                    // view model method it calls.
                    p0.x0_2.h(onClick, null, false, null, null, null, null, null, null, Strings.clearInviteLabel, composer, 805306368, 510);
                    return T3.n_2.a;
                }
                composer.skipToGroupEnd();
                return T3.n_2.a;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                // Same skip rule as above. changed = 2 with a skipping composer draws nothing,
                // while changed = 3 or 0 always draws.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    composer2.startReplaceGroup(462560169);
                    AssistantViewModel assistantViewModel2 = this.viewModel;
                    boolean changed2 = composer2.changedInstance(assistantViewModel2);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed2 || rememberedValue2 == s0.l_2.a) {
                        kotlin.jvm.functions.Function0<kotlin.Unit> functionReference2 = () -> { assistantViewModel2.clearIssues(); return kotlin.Unit.INSTANCE; };
                        composer2.updateRememberedValue(functionReference2);
                        rememberedValue2 = functionReference2;
                    }
                    kotlin.jvm.functions.Function0 onClick2 = (kotlin.jvm.functions.Function0) rememberedValue2;
                    composer2.endReplaceGroup();
                    p0.x0_2.h(onClick2, null, false, null, null, null, null, null, null, MaterialTypography.bodyBold, composer2, 805306368, 510);
                    return T3.n_2.a;
                }
                composer2.skipToGroupEnd();
                return T3.n_2.a;
        }
    }
}
