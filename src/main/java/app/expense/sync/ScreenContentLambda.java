package app.expense.sync;

import T3.Unit;
import app.assistant.ui.BrandTokens;
import app.expense.ClaimEntity;
import app.expense.ClaimItemEntity;
import app.expense.VersionPair;
import app.expense.ui.AccountViewModel;
import app.expense.ui.CloudAccountUiState;
import app.expense.ui.CloudMemberUi;
import app.expense.ui.FormAction;
import app.expense.ui.InvoiceContent;
import app.expense.ui.ReimbursementUi;
import app.expense.ui.RegistrationAction;
import app.expense.ui.ScreenMode;
import app.expense.ui.ScreenStyle;
import app.expense.ui.TypographyLarge;
import app.expense3.AlertDialogMessage;
import app.expense3.DangerIcon;
import app.expense3.SettingsScreenKt;
import g4.Function0;
import g4.Function1;
import g4.Function2;

import android.content.SharedPreferences;

import com.smd.aiexpense.MainActivity;

/**
 * One callback holding four bodies, chosen by caseIndex. What stateA, stateB and stateC hold
 * depends on the case: case 0 takes VersionPair, MainActivity and SharedPreferences; case 1 takes
 * AccountViewModel, CloudMemberUi and an s0.U_2; case 2 takes ClaimEntity, AssistantViewModel and
 * ClaimItemEntity; any other index takes a Function1 and two s0.U_2. A wrong type fails with
 * ClassCastException only when invoke runs.
 */
public final class ScreenContentLambda implements Function2 {
    public final int caseIndex;

    public final s0.U_2 flowA;

    public final s0.U_2 flowB;

    public final s0.U_2 flowC;

    public final Object stateA;

    public final Object stateB;

    public final Object stateC;

    /**
     * Always case 1. The view model and member come first here, ahead of the three flows, unlike
     * the general constructor.
     */
    public ScreenContentLambda(AccountViewModel accountViewModel, CloudMemberUi memberUi, s0.U_2 flowA, s0.U_2 flowB, s0.U_2 flowC, s0.U_2 stateC) {
        this.caseIndex = 1;
        this.stateA = accountViewModel;
        this.stateB = memberUi;
        this.flowA = flowA;
        this.flowB = flowB;
        this.flowC = flowC;
        this.stateC = stateC;
    }

    /**
     * General form. Indexes other than 0, 1 and 2 fall to the default branch, and stateA to stateC
     * must match the types that case casts to.
     */
    public ScreenContentLambda(Object stateA, Object stateB, Object stateC, s0.U_2 flowA, s0.U_2 flowB, s0.U_2 flowC, int caseIndex) {
        this.caseIndex = caseIndex;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.flowA = flowA;
        this.flowB = flowB;
        this.flowC = flowC;
    }

    /**
     * Always case 3, which runs the default branch. The Function1 goes into stateA and the last
     * two flows into stateB and stateC, which is where the default branch reads them.
     */
    public ScreenContentLambda(s0.U_2 flowA, s0.U_2 flowB, Function1 function1, s0.U_2 flowC, s0.U_2 stateB, s0.U_2 stateC) {
        this.caseIndex = 3;
        this.flowA = flowA;
        this.flowB = flowB;
        this.stateA = function1;
        this.flowC = flowC;
        this.stateB = stateB;
        this.stateC = stateC;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s0.U_2 flowC = this.flowC;
        s0.U_2 flowB = this.flowB;
        Unit unit = Unit.INSTANCE;
        Object stateC = this.stateC;
        // Sentinel compared with H() results below. A cached action is built only when the cache
        // holds this value or a key check reports a change.
        s0.O_2 empty = s0.l_2.a;
        s0.U_2 flowA = this.flowA;
        Object stateB = this.stateB;
        Object stateA = this.stateA;
        switch (this.caseIndex) {
            case 0: {
                final s0.o_2 composer = (s0.o_2)obj;
                // Skip when the composer reports nothing changed.
                if ((((Number)obj2).intValue() & 3) == 2 && composer.y()) {
                    composer.M();
                } else {
                    final VersionPair version = (VersionPair)stateA;
                    final int onDiskVersion = version.onDiskVersion;
                    final int codeVersion = version.codeVersion;
                    final MainActivity activity = (MainActivity)stateB;
                    // Stored data is newer than the code: show the maintenance screen.
                    if (onDiskVersion > codeVersion) {
                        composer.R(-839253701);
                        composer.R(-996898106);
                        // A change in activity rebuilds the action, so a new MainActivity gets a
                        // new ActivityAction rather than the old captured one.
                        final boolean activityChanged = composer.h(activity);
                        Object firstActivityAction = composer.H();
                        if (activityChanged || firstActivityAction == empty) {
                            firstActivityAction = new ActivityAction(activity, 0);
                            composer.b0(firstActivityAction);
                        }
                        final Function0 function3 = (Function0)firstActivityAction;
                        // No key here. The action is built only while the cache holds the sentinel
                        // and is reused after that, because it captures only flowA.
                        Object resetAction = f0.O_2.c(composer, false, -996895961);
                        if (resetAction == empty) {
                            resetAction = new ResetStateAction(flowA, 0);
                            composer.b0(resetAction);
                        }
                        final Function0 function4 = (Function0)resetAction;
                        composer.p(false);
                        composer.R(-996894116);
                        final boolean activityChanged2 = composer.h(activity);
                        Object secondActivityAction = composer.H();
                        if (activityChanged2 || secondActivityAction == empty) {
                            secondActivityAction = new ActivityAction(activity, 1);
                            composer.b0(secondActivityAction);
                        }
                        final Function0 function5 = (Function0)secondActivityAction;
                        composer.p(false);
                        SettingsScreenKt.maintenanceScreen(version.onDiskVersion, function3, function4, function5, composer, 3078);
                        // The confirm dialog is drawn only while flowA holds true.
                        // ResetStateAction variants 0 and 1 both capture that same flowA.
                        if ((Boolean)flowA.getValue()) {
                            final R0.f_2 icon = DangerIcon.get();
                            final BrandTokens tone = BrandTokens.DANGER;
                            composer.R(-996881080);
                            Object dialogResetAction = composer.H();
                            if (dialogResetAction == empty) {
                                dialogResetAction = new ResetStateAction(flowA, 1);
                                composer.b0(dialogResetAction);
                            }
                            final Function0 function6 = (Function0)dialogResetAction;
                            composer.p(false);
                            AlertDialogMessage.confirmDialog("\u6e05\u9664\u672c\u673a\u6570\u636e\uff1f", function6, icon, tone, "\u672c\u673a\u4f53\u9a8c\u7a7a\u95f4\u7684\u5355\u636e\u3001\u53d1\u7968\u4e0e\u9644\u4ef6\u7d22\u5f15\u4f1a\u88ab\u6c38\u4e45\u5220\u9664\uff0c\u65e0\u6cd5\u6062\u590d\uff1b\u4f01\u4e1a\u4e91\u7aef\u6570\u636e\u4e0d\u53d7\u5f71\u54cd\uff0c\u91cd\u65b0\u767b\u5f55\u5373\u53ef\u3002", null, A0.i_2.b(-811133653, new ScreenContent(flowA, 0), composer), A0.i_2.b(-688229716, new ComposableScreens(0, activity, flowA), composer), composer, 14183478, 32);
                        }
                        composer.p(false);
                    } else {
                        composer.R(-837944788);
                        final AssistantViewModel vm = (AssistantViewModel)activity.viewModel.getValue();
                        final ScreenMode screenMode = (ScreenMode)flowB.getValue();
                        final ScreenStyle screenStyle = (ScreenStyle)flowC.getValue();
                        composer.R(-996855270);
                        final SharedPreferences sp = (SharedPreferences)stateC;
                        final boolean spChanged = composer.h(sp);
                        Object modeSaver = composer.H();
                        if (spChanged || modeSaver == empty) {
                            // Variant 0 pairs sp with flowB, and variant 1 below pairs it with
                            // flowC. Both savers are rebuilt when sp changes.
                            modeSaver = new ModePreferenceSaver(sp, flowB, 0);
                            composer.b0(modeSaver);
                        }
                        final Function1 function1 = (Function1)modeSaver;
                        composer.p(false);
                        composer.R(-996848358);
                        final boolean spChanged2 = composer.h(sp);
                        Object styleSaver = composer.H();
                        if (spChanged2 || styleSaver == empty) {
                            styleSaver = new ModePreferenceSaver(sp, flowC, 1);
                            composer.b0(styleSaver);
                        }
                        final Function1 function2 = (Function1)styleSaver;
                        composer.p(false);
                        ReimbursementUi.MainScaffold(vm, screenMode, screenStyle, function1, function2, composer, 8);
                        composer.p(false);
                    }
                }
                return unit;
            }

            case 1: {
                final s0.o_2 composer2 = (s0.o_2)obj;
                if ((((Number)obj2).intValue() & 3) == 2 && composer2.y()) {
                    composer2.M();
                } else {
                    // The button is enabled only while the account state's busy flag is false.
                    final boolean boolean1 = !((CloudAccountUiState)flowA.getValue()).busy;
                    final s0.U_2 toggleState = this.flowB;
                    p0.l_2 colors;
                    // The colours depend on toggleState, and each branch is wrapped in its own R/p
                    // pair.
                    if ((Boolean)toggleState.getValue()) {
                        composer2.R(941452197);
                        Z.a0_2 defaultValue = p0.m_2.a;
                        colors = p0.m_2.b((p0.L_2)composer2.k(p0.N_2.a));
                        composer2.p(false);
                    } else {
                        composer2.R(941453486);
                        Z.a0_2 defaultValue = p0.m_2.a;
                        s0.J0_2 colorLocal = p0.N_2.a;
                        colors = p0.m_2.a(((p0.L_2)composer2.k(colorLocal)).w, ((p0.L_2)composer2.k(colorLocal)).x, composer2);
                        composer2.p(false);
                    }
                    composer2.R(941460342);
                    final AccountViewModel accountViewModel = (AccountViewModel)stateA;
                    final boolean viewModelChanged = composer2.h(accountViewModel);
                    final CloudMemberUi memberUi = (CloudMemberUi)stateB;
                    // Bitwise | rather than || makes f(memberUi) run even after h has already
                    // reported a change. Every key chain below relies on the same rule.
                    final boolean changed = viewModelChanged | composer2.f(memberUi);
                    Object formAction = composer2.H();
                    // formState, toggleState and extraState are captured but are not keys.
                    // Changing only those leaves the cached FormAction in place.
                    if (changed || formAction == empty) {
                        final s0.U_2 formState = this.flowC;
                        final s0.U_2 extraState = (s0.U_2)stateC;
                        formAction = new FormAction(accountViewModel, memberUi, formState, toggleState, extraState);
                        composer2.b0(formAction);
                    }
                    final Function0 function6 = (Function0)formAction;
                    composer2.p(false);
                    p0.x0_2.b(function6, null, boolean1, null, colors, null, null, null, null, A0.i_2.b(1337450628, new InvoiceContent(toggleState, 2), composer2), composer2, 805306368, 490);
                }
                return unit;
            }

            case 2: {
                final s0.o_2 composer3 = (s0.o_2)obj;
                if ((((Number)obj2).intValue() & 3) == 2 && composer3.y()) {
                    composer3.M();
                } else {
                    composer3.R(1663879745);
                    final boolean claimChanged = composer3.f((ClaimEntity)stateA);
                    final AssistantViewModel viewModel = (AssistantViewModel)stateB;
                    final boolean changed = claimChanged | composer3.h(viewModel);
                    final ClaimItemEntity item = (ClaimItemEntity)stateC;
                    // The keys are claim, viewModel, item, flowA and flowB. flowC is captured but
                    // not checked, so a change to it alone does not rebuild the action.
                    final boolean changed2 = composer3.f(item) | changed | composer3.f(flowA);
                    final boolean changed3 = composer3.f(flowB) | changed2;
                    Object registrationAction = composer3.H();
                    if (changed3 || registrationAction == empty) {
                        final s0.U_2 thirdState = this.flowC;
                        final s0.U_2 firstState = this.flowA;
                        final ClaimEntity claim = (ClaimEntity)stateA;
                        final s0.U_2 secondState = this.flowB;
                        // The trailing 1 selects the RegistrationAction variant. The default
                        // branch uses 2 with a different argument list.
                        registrationAction = new RegistrationAction(claim, viewModel, item, firstState, secondState, thirdState, 1);
                        composer3.b0(registrationAction);
                    }
                    final Function0 action = (Function0)registrationAction;
                    composer3.p(false);
                    p0.x0_2.b(action, null, false, null, null, null, null, null, null, TypographyLarge.displaySmall, composer3, 805306368, 510);
                }
                return unit;
            }

            default: {
                final s0.o_2 composer4 = (s0.o_2)obj;
                if ((((Number)obj2).intValue() & 3) == 2 && composer4.y()) {
                    composer4.M();
                } else {
                    final boolean firstBlank = o4.h.u((String)flowC.getValue());
                    final s0.I0_2 fieldState = (s0.U_2)stateB;
                    // allFilled is true only when o4.h.u returns false for flowC, stateB, flowA
                    // and flowB; stateC is not tested. && stops at the first string for which u
                    // returns true.
                    final boolean allFilled = !firstBlank && !o4.h.u((String)fieldState.getValue()) && !o4.h.u((String)flowA.getValue()) && !o4.h.u((String)flowB.getValue());
                    composer4.R(1714359176);
                    final boolean changed = composer4.f(flowA);
                    // stateC is captured as fifthState but is not a key. A change to it alone
                    // keeps the old action.
                    final boolean b2 = composer4.f(flowB) | changed | composer4.f((Function1)stateA);
                    final boolean b3 = composer4.f(flowC) | b2 | composer4.f(fieldState);
                    Object registrationAction = composer4.H();
                    if (b3 || registrationAction == empty) {
                        final s0.U_2 secondState = this.flowB;
                        final s0.U_2 thirdState = this.flowC;
                        final Function1 callback = (Function1)stateA;
                        final s0.U_2 firstState = this.flowA;
                        final s0.U_2 fourthState = (s0.U_2)stateB;
                        final s0.U_2 fifthState = (s0.U_2)stateC;
                        registrationAction = new RegistrationAction(callback, firstState, secondState, thirdState, fourthState, fifthState, 2);
                        composer4.b0(registrationAction);
                    }
                    final Function0 function8 = (Function0)registrationAction;
                    composer4.p(false);
                    p0.x0_2.b(function8, null, allFilled, null, null, null, null, null, null, TypographyLarge.info, composer4, 805306368, 506);
                }
                return unit;
            }
        }
    }
}
