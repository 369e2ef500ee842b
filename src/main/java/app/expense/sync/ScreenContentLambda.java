/*
 * Supplies Compose content through a single callback: invoke receives the composer and its changed
 * flags, and caseIndex picks one body. Case 0 picks a maintenance screen or the main scaffold by
 * comparing stored and code versions. The other bodies each build a click action and pass it to
 * p0.x0_2.b. Every body remembers its actions: an action is rebuilt only when one of its keys
 * changed or the remembered value equals empty, and is otherwise reused across recompositions.
 */
package app.expense.sync;

import kotlin.Unit;
import app.assistant.ui.BrandTokens;
import app.expense.ClaimEntity;
import app.expense.ClaimItemEntity;
import app.expense.VersionPair;
import app.expense.ui.AuthViewModel;
import app.expense.ui.CloudAccountUiState;
import app.expense.ui.CloudMemberUi;
import app.expense.ui.FormAction;
import app.expense.ui.InvoiceContent;
import app.expense.ui.ReimbursementUi;
import app.expense.ui.ClaimAmountUpdateAction;
import app.expense.ui.TripTimeSubmitAction;
import app.expense.ui.ThemeMode;
import app.expense.ui.ColorMode;
import app.expense.ui.TypographyLarge;
import app.expense3.AlertDialogMessage;
import app.expense3.DangerIcon;
import app.expense3.SettingsScreenKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.content.SharedPreferences;

import com.smd.aiexpense.MainActivity;

/**
 * One callback holding four bodies, chosen by caseIndex. What stateA, stateB and stateC hold
 * depends on the case: case 0 takes VersionPair, MainActivity and SharedPreferences; case 1 takes
 * AuthViewModel, CloudMemberUi and an s0.U_2; case 2 takes ClaimEntity, AssistantViewModel and
 * ClaimItemEntity; any other index takes a Function1 and two s0.U_2. A wrong type fails with
 * ClassCastException only when invoke runs.
 */
public final class ScreenContentLambda implements Function2 {
    /**
     * 0, 1 and 2 select their own bodies. Every other value, including the 3 set by the last
     * constructor and any negative number, runs the default body.
     */
    public final int caseIndex;

    /**
     * Read in every body: as the Boolean that shows the confirm dialog in case 0, as a
     * CloudAccountUiState in case 1, as a key in case 2 and as a String in the default body.
     */
    public final androidx.compose.runtime.MutableState flowA;

    /**
     * Read as a ThemeMode in case 0, as the Boolean that chooses button colors in case 1 and as a
     * String in the default body. Case 2 only keys on it.
     */
    public final androidx.compose.runtime.MutableState flowB;

    /**
     * Read as a ColorMode in case 0 and as the first String tested in the default body. Cases 1
     * and 2 only capture it in their action.
     */
    public final androidx.compose.runtime.MutableState flowC;

    public final Object stateA;

    public final Object stateB;

    /**
     * Cast to MutableState in case 1 and the default body. In the default body it goes into the
     * action without being a remember key.
     */
    public final Object stateC;

    /**
     * Fixes caseIndex 1. The sixth parameter, a MutableState, lands in stateC and reaches
     * FormAction as its last argument.
     */
    public ScreenContentLambda(AuthViewModel accountViewModel, CloudMemberUi memberUi, androidx.compose.runtime.MutableState flowA, androidx.compose.runtime.MutableState flowB, androidx.compose.runtime.MutableState flowC, androidx.compose.runtime.MutableState stateC) {
        this.caseIndex = 1;
        this.stateA = accountViewModel;
        this.stateB = memberUi;
        this.flowA = flowA;
        this.flowB = flowB;
        this.flowC = flowC;
        this.stateC = stateC;
    }

    /**
     * The caller chooses caseIndex and must pass stateA to stateC in the types that index expects,
     * since nothing is checked before invoke.
     */
    public ScreenContentLambda(Object stateA, Object stateB, Object stateC, androidx.compose.runtime.MutableState flowA, androidx.compose.runtime.MutableState flowB, androidx.compose.runtime.MutableState flowC, int caseIndex) {
        this.caseIndex = caseIndex;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.flowA = flowA;
        this.flowB = flowB;
        this.flowC = flowC;
    }

    /**
     * Fixes caseIndex 3, so invoke runs the default body. In this argument order function1 comes
     * third and goes to stateA, while the last two MutableStates go to stateB and stateC.
     */
    public ScreenContentLambda(androidx.compose.runtime.MutableState flowA, androidx.compose.runtime.MutableState flowB, Function1 function1, androidx.compose.runtime.MutableState flowC, androidx.compose.runtime.MutableState stateB, androidx.compose.runtime.MutableState stateC) {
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
        androidx.compose.runtime.MutableState flowC = this.flowC;
        androidx.compose.runtime.MutableState flowB = this.flowB;
        Unit unit = Unit.INSTANCE;
        Object stateC = this.stateC;
        // Each remember step treats a remembered value equal to this one like a changed key and
        // builds its action anew.
        Object empty = s0.l_2.a;
        androidx.compose.runtime.MutableState flowA = this.flowA;
        Object stateB = this.stateB;
        Object stateA = this.stateA;
        switch (this.caseIndex) {
            case 0: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)obj;
                // Skip when the composer reports nothing changed.
                if ((((Number)obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    // Flags 6 give 6 & 3 = 2, so a skipping composer jumps past the group. Flags 7
                    // give 3, and the body recomposes. The other bodies use the same test.
                    composer.skipToGroupEnd();
                } else {
                    // With onDiskVersion 5 and codeVersion 4 the maintenance branch runs. With 4
                    // and 4, or 3 and 4, the main scaffold renders.
                    final VersionPair version = (VersionPair)stateA;
                    final int onDiskVersion = version.onDiskVersion;
                    final int codeVersion = version.codeVersion;
                    final MainActivity activity = (MainActivity)stateB;
                    // Stored data is newer than the code: show the maintenance screen.
                    if (onDiskVersion > codeVersion) {
                        // Each startReplaceGroup in this branch is matched by an endReplaceGroup,
                        // keeping the group stack balanced. The outer group closes only after the
                        // optional dialog.
                        composer.startReplaceGroup(-839253701);
                        composer.startReplaceGroup(-996898106);
                        // The first activity action is rebuilt when a different MainActivity
                        // instance arrives. It carries index 0, and the second one built below
                        // carries index 1.
                        final boolean activityChanged = composer.changedInstance(activity);
                        Object firstActivityAction = composer.rememberedValue();
                        if (activityChanged || firstActivityAction == empty) {
                            firstActivityAction = new ActivityAction(activity, 0);
                            composer.updateRememberedValue(firstActivityAction);
                        }
                        final Function0 function3 = (Function0)firstActivityAction;
                        // The reset action has no instance check: whatever f0.O_2.c returns is
                        // compared only with empty, so it is built once around flowA.
                        Object resetAction = f0.O_2.c(composer, false, -996895961);
                        if (resetAction == empty) {
                            resetAction = new ResetStateAction(flowA, 0);
                            composer.updateRememberedValue(resetAction);
                        }
                        final Function0 function4 = (Function0)resetAction;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-996894116);
                        final boolean activityChanged2 = composer.changedInstance(activity);
                        Object secondActivityAction = composer.rememberedValue();
                        if (activityChanged2 || secondActivityAction == empty) {
                            secondActivityAction = new ActivityAction(activity, 1);
                            composer.updateRememberedValue(secondActivityAction);
                        }
                        final Function0 function5 = (Function0)secondActivityAction;
                        composer.endReplaceGroup();
                        // Receives the stored version, not the code version, plus the three
                        // actions in the order first activity action, reset action, second
                        // activity action.
                        SettingsScreenKt.maintenanceScreen(version.onDiskVersion, function3, function4, function5, composer, 3078);
                        // flowA must hold a non-null Boolean, because unboxing null throws
                        // NullPointerException. When the value is true, the confirm dialog follows
                        // the maintenance screen in the same group.
                        if ((Boolean)flowA.getValue()) {
                            final androidx.compose.ui.graphics.vector.ImageVector icon = DangerIcon.get();
                            final BrandTokens tone = BrandTokens.DANGER;
                            composer.startReplaceGroup(-996881080);
                            Object dialogResetAction = composer.rememberedValue();
                            if (dialogResetAction == empty) {
                                // Index 1 separates this reset action from the index-0 one given
                                // to the maintenance screen. Both capture flowA.
                                dialogResetAction = new ResetStateAction(flowA, 1);
                                composer.updateRememberedValue(dialogResetAction);
                            }
                            final Function0 function6 = (Function0)dialogResetAction;
                            composer.endReplaceGroup();
                            // Both strings are passed verbatim. The two A0.i_2.b results wrap
                            // ScreenContent around flowA and ComposableScreens around the activity
                            // and flowA.
                            AlertDialogMessage.confirmDialog("\u6e05\u9664\u672c\u673a\u6570\u636e\uff1f", function6, icon, tone, "\u672c\u673a\u4f53\u9a8c\u7a7a\u95f4\u7684\u5355\u636e\u3001\u53d1\u7968\u4e0e\u9644\u4ef6\u7d22\u5f15\u4f1a\u88ab\u6c38\u4e45\u5220\u9664\uff0c\u65e0\u6cd5\u6062\u590d\uff1b\u4f01\u4e1a\u4e91\u7aef\u6570\u636e\u4e0d\u53d7\u5f71\u54cd\uff0c\u91cd\u65b0\u767b\u5f55\u5373\u53ef\u3002", null, A0.i_2.b(-811133653, new ScreenContent(flowA, 0), composer), A0.i_2.b(-688229716, new ComposableScreens(0, activity, flowA), composer), composer, 14183478, 32);
                        }
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-837944788);
                        // The view model is taken from the activity on every recomposition and
                        // cast to AssistantViewModel, so another type fails here.
                        final AssistantViewModel vm = (AssistantViewModel)activity.getViewModel().getValue();
                        final ThemeMode screenMode = (ThemeMode)flowB.getValue();
                        final ColorMode screenStyle = (ColorMode)flowC.getValue();
                        composer.startReplaceGroup(-996855270);
                        // stateC must be SharedPreferences in this case. Both savers are keyed on
                        // its instance, so a different preferences object rebuilds them.
                        final SharedPreferences sp = (SharedPreferences)stateC;
                        final boolean spChanged = composer.changedInstance(sp);
                        Object modeSaver = composer.rememberedValue();
                        if (spChanged || modeSaver == empty) {
                            // Index 0 pairs the preferences with flowB. The style saver below uses
                            // index 1 with flowC.
                            modeSaver = new ModePreferenceSaver(sp, flowB, 0);
                            composer.updateRememberedValue(modeSaver);
                        }
                        final Function1 function1 = (Function1)modeSaver;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-996848358);
                        final boolean spChanged2 = composer.changedInstance(sp);
                        Object styleSaver = composer.rememberedValue();
                        if (spChanged2 || styleSaver == empty) {
                            styleSaver = new ModePreferenceSaver(sp, flowC, 1);
                            composer.updateRememberedValue(styleSaver);
                        }
                        final Function1 function2 = (Function1)styleSaver;
                        composer.endReplaceGroup();
                        // The mode and style are read from flowB and flowC during composition, so
                        // a change to either state recomposes this branch with the new values.
                        ReimbursementUi.MainScaffold(vm, screenMode, screenStyle, function1, function2, composer, 8);
                        composer.endReplaceGroup();
                    }
                }
                return unit;
            }

            case 1: {
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer)obj;
                if ((((Number)obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // A busy account state gives false here, and an idle one gives true. The value
                    // is passed as the third argument of p0.x0_2.b.
                    final boolean boolean1 = !((CloudAccountUiState)flowA.getValue()).getBusy();
                    final androidx.compose.runtime.MutableState toggleState = this.flowB;
                    androidx.compose.material3.ButtonColors colors;
                    // toggleState must hold a non-null Boolean. True takes the default button
                    // colors from the current color scheme, and false passes two scheme values to
                    // p0.m_2.a.
                    if ((Boolean)toggleState.getValue()) {
                        composer2.startReplaceGroup(941452197);
                        androidx.compose.foundation.layout.PaddingValues defaultValue = p0.m_2.a;
                        colors = androidx.compose.material3.ButtonDefaults.INSTANCE.getDefaultButtonColors$material3_release((androidx.compose.material3.ColorScheme)composer2.consume(p0.N_2.a));
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(941453486);
                        androidx.compose.foundation.layout.PaddingValues defaultValue = p0.m_2.a;
                        androidx.compose.runtime.CompositionLocal colorLocal = p0.N_2.a;
                        colors = p0.m_2.a(p0.L_2Kt.getW((androidx.compose.material3.ColorScheme)composer2.consume(colorLocal)), p0.L_2Kt.getX((androidx.compose.material3.ColorScheme)composer2.consume(colorLocal)), composer2);
                        composer2.endReplaceGroup();
                    }
                    composer2.startReplaceGroup(941460342);
                    final AuthViewModel accountViewModel = (AuthViewModel)stateA;
                    final boolean viewModelChanged = composer2.changedInstance(accountViewModel);
                    final CloudMemberUi memberUi = (CloudMemberUi)stateB;
                    // The keys are the view model instance and memberUi equality. The three
                    // MutableStates are captured when the action is built but are not keys.
                    final boolean changed = viewModelChanged | composer2.changed(memberUi);
                    Object formAction = composer2.rememberedValue();
                    if (changed || formAction == empty) {
                        final androidx.compose.runtime.MutableState formState = this.flowC;
                        final androidx.compose.runtime.MutableState extraState = (androidx.compose.runtime.MutableState)stateC;
                        formAction = new FormAction(accountViewModel, memberUi, formState, toggleState, extraState);
                        composer2.updateRememberedValue(formAction);
                    }
                    final Function0 function6 = (Function0)formAction;
                    composer2.endReplaceGroup();
                    // toggleState is also handed to InvoiceContent with index 2 to form the
                    // content lambda.
                    p0.x0_2.b(function6, null, boolean1, null, colors, null, null, null, null, A0.i_2.b(1337450628, new InvoiceContent(toggleState, 2), composer2), composer2, 805306368, 490);
                }
                return unit;
            }

            case 2: {
                final androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer)obj;
                if ((((Number)obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    composer3.startReplaceGroup(1663879745);
                    final boolean claimChanged = composer3.changed((ClaimEntity)stateA);
                    final AssistantViewModel viewModel = (AssistantViewModel)stateB;
                    // The keys are combined with | rather than ||, so every changed call runs on
                    // every pass and each key keeps its own slot in the same order. The five keys
                    // are claim, view model instance, item, flowA and flowB, and flowC is captured
                    // without being keyed.
                    final boolean changed = claimChanged | composer3.changedInstance(viewModel);
                    final ClaimItemEntity item = (ClaimItemEntity)stateC;
                    final boolean changed2 = composer3.changed(item) | changed | composer3.changed(flowA);
                    final boolean changed3 = composer3.changed(flowB) | changed2;
                    Object registrationAction = composer3.rememberedValue();
                    if (changed3 || registrationAction == empty) {
                        final androidx.compose.runtime.MutableState thirdState = this.flowC;
                        final androidx.compose.runtime.MutableState firstState = this.flowA;
                        final ClaimEntity claim = (ClaimEntity)stateA;
                        final androidx.compose.runtime.MutableState secondState = this.flowB;
                        registrationAction = new ClaimAmountUpdateAction(claim, viewModel, item, firstState, secondState, thirdState);
                        composer3.updateRememberedValue(registrationAction);
                    }
                    final Function0 action = (Function0)registrationAction;
                    composer3.endReplaceGroup();
                    // The third argument is fixed to false here, unlike case 1 and the default
                    // body, which compute it. The content is TypographyLarge.displaySmall.
                    p0.x0_2.b(action, null, false, null, null, null, null, null, null, TypographyLarge.displaySmall, composer3, 805306368, 510);
                }
                return unit;
            }

            default: {
                final androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer)obj;
                if ((((Number)obj2).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // Each of the four strings is passed to o4.h.u, in the order flowC, stateB,
                    // flowA, flowB, stopping at the first true result. allFilled is true only when
                    // all four calls return false.
                    final boolean firstBlank = o4.h.u((String)flowC.getValue());
                    final androidx.compose.runtime.State fieldState = (androidx.compose.runtime.MutableState)stateB;
                    final boolean allFilled = !firstBlank && !o4.h.u((String)fieldState.getValue()) && !o4.h.u((String)flowA.getValue()) && !o4.h.u((String)flowB.getValue());
                    composer4.startReplaceGroup(1714359176);
                    final boolean changed = composer4.changed(flowA);
                    // The keys are flowA, flowB, the callback, flowC and stateB. stateC goes into
                    // the action without being a key.
                    final boolean b2 = composer4.changed(flowB) | changed | composer4.changed((Function1)stateA);
                    final boolean b3 = composer4.changed(flowC) | b2 | composer4.changed(fieldState);
                    Object registrationAction = composer4.rememberedValue();
                    if (b3 || registrationAction == empty) {
                        final androidx.compose.runtime.MutableState secondState = this.flowB;
                        final androidx.compose.runtime.MutableState thirdState = this.flowC;
                        final Function1 callback = (Function1)stateA;
                        final androidx.compose.runtime.MutableState firstState = this.flowA;
                        final androidx.compose.runtime.MutableState fourthState = (androidx.compose.runtime.MutableState)stateB;
                        final androidx.compose.runtime.MutableState fifthState = (androidx.compose.runtime.MutableState)stateC;
                        // TripTimeSubmitAction takes the callback first, then the states in the
                        // order flowA, flowB, flowC, stateB, stateC.
                        registrationAction = new TripTimeSubmitAction(callback, firstState, secondState, thirdState, fourthState, fifthState);
                        composer4.updateRememberedValue(registrationAction);
                    }
                    final Function0 function8 = (Function0)registrationAction;
                    composer4.endReplaceGroup();
                    // allFilled is recomputed on every recomposition, while the remembered action
                    // is reused until a key changes. If only flowB's string makes o4.h.u return
                    // true, false is passed here.
                    p0.x0_2.b(function8, null, allFilled, null, null, null, null, null, null, TypographyLarge.info, composer4, 805306368, 506);
                }
                return unit;
            }
        }
    }
}
