package app.expense.ui;

import app.expense.sync.AssistantViewModel;

/**
 * Button content for the assistant screen. Kind 0 wires the view model's clearInvite, and any
 * other kind wires clearIssues.
 */
public final class ClearButtonContent implements g4.e_2 {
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
                s0.o_2 composer = (s0.o_2) composerArg;
                // Recompose unless nothing changed and the composer may skip.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.y()) {
                    composer.R(502845991);
                    AssistantViewModel assistantViewModel = this.viewModel;
                    boolean changed = composer.h(assistantViewModel);
                    // The click reference is remembered across recompositions. It is rebuilt only
                    // when the view model changed or the slot still holds s0.l_2.a, so the button
                    // keeps the same instance otherwise.
                    Object rememberedValue = composer.H();
                    if (changed || rememberedValue == s0.l_2.a) {
                        J0.e_2 functionReference = new J0.e_2(0, assistantViewModel, AssistantViewModel.class, "clearInvite", "clearInvite()V", 0, 15);
                        composer.b0(functionReference);
                        rememberedValue = functionReference;
                    }
                    m4.e_2 onClick = (m4.e_2) rememberedValue;
                    composer.p(false);
                    p0.x0_2.b((g4.a_2) onClick, null, false, null, null, null, null, null, null, Strings.clearInviteLabel, composer, 805306368, 510);
                    return T3.n_2.a;
                }
                composer.M();
                return T3.n_2.a;
            default:
                s0.o_2 composer2 = (s0.o_2) composerArg;
                // Same flow as kind 0, with its own group key, the clearIssues reference and a
                // different label style.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer2.y()) {
                    composer2.R(462560169);
                    AssistantViewModel assistantViewModel2 = this.viewModel;
                    boolean changed2 = composer2.h(assistantViewModel2);
                    Object rememberedValue2 = composer2.H();
                    if (changed2 || rememberedValue2 == s0.l_2.a) {
                        J0.e_2 functionReference2 = new J0.e_2(0, assistantViewModel2, AssistantViewModel.class, "clearIssues", "clearIssues()V", 0, 19);
                        composer2.b0(functionReference2);
                        rememberedValue2 = functionReference2;
                    }
                    m4.e_2 onClick2 = (m4.e_2) rememberedValue2;
                    composer2.p(false);
                    p0.x0_2.b((g4.a_2) onClick2, null, false, null, null, null, null, null, null, MaterialTypography.bodyBold, composer2, 805306368, 510);
                    return T3.n_2.a;
                }
                composer2.M();
                return T3.n_2.a;
        }
    }
}
