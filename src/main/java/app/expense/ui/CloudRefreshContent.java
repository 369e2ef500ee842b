/*
 * Composable content that passes three things to p0.x0_2.e: a remembered reference to
 * AssistantViewModel.refreshCloud, a boolean and a content value. Mode 0 makes the call only while
 * state.getCloudActive() is true, passing "not busy" as the boolean and
 * ComposableSingletons.lambda5 as content. Mode 1 always makes the call, passing true only when
 * the cloud is active and not busy, with TypographySmall.headlineSmall as content. In both modes
 * the reference is kept in the composer's remembered slot and is rebuilt only when changedInstance
 * sees a different view model.
 */
package app.expense.ui;

import app.expense.sync.AppUiState;
import app.expense.sync.AssistantViewModel;
import app.focus.DispatchFunction;

public final class CloudRefreshContent implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final AppUiState state;
    public final AssistantViewModel viewModel;

    /**
     * The (state, viewModel) argument order selects mode 0, and the reverse order in the next
     * constructor selects mode 1, so swapping the arguments at a call site changes the behaviour.
     */
    public CloudRefreshContent(AppUiState state, AssistantViewModel viewModel) {
        mode = 0;
        this.state = state;
        this.viewModel = viewModel;
    }

    public CloudRefreshContent(AssistantViewModel viewModel, AppUiState state) {
        mode = 1;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
        case 0: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
            // When the low two bits of the second argument equal 2 (for example 6 & 3 = 2) and
            // composer.getSkipping() is true, only composer.M() runs and no control is emitted.
            if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (state.getCloudActive()) {
                    composer.startReplaceGroup(-1058684441);
                    AssistantViewModel viewModel = this.viewModel;
                    boolean changed = composer.changedInstance(viewModel);
                    Object nextSlot = composer.rememberedValue();
                    // The slot is refilled when the view model instance differs from last time or
                    // the slot holds s0.l_2.a; otherwise the previously built reference is reused.
                    if (changed || nextSlot == s0.l_2.a) {
                        nextSlot = new DispatchFunction(0, viewModel, AssistantViewModel.class, "refreshCloud", "refreshCloud()V", 0, 7);
                        composer.updateRememberedValue(nextSlot);
                    }
                    kotlin.reflect.KFunction refresh = (kotlin.reflect.KFunction) nextSlot;
                    // The replace group is closed before p0.x0_2.e runs, so that call sits outside
                    // the group holding the remembered reference.
                    composer.endReplaceGroup();
                    p0.x0_2.e((kotlin.jvm.functions.Function0) refresh, null, !state.getBusy(), null, null, ComposableSingletons.lambda5, composer, 196608, 26);
                }
            }
            return T3.n_2.a;
        }
        default: {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
            if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                composer.startReplaceGroup(2126839087);
                AssistantViewModel viewModel = this.viewModel;
                boolean changed = composer.changedInstance(viewModel);
                Object nextSlot = composer.rememberedValue();
                if (changed || nextSlot == s0.l_2.a) {
                    nextSlot = new DispatchFunction(0, viewModel, AssistantViewModel.class, "refreshCloud", "refreshCloud()V", 0, 16);
                    composer.updateRememberedValue(nextSlot);
                }
                kotlin.reflect.KFunction refresh = (kotlin.reflect.KFunction) nextSlot;
                composer.endReplaceGroup();
                kotlin.jvm.functions.Function0 onRefresh = (kotlin.jvm.functions.Function0) refresh;
                // Example: cloudActive true and busy false pass true. Either cloudActive false or
                // busy true passes false, yet the call is still made.
                p0.x0_2.e(onRefresh, null, state.getCloudActive() && !state.getBusy(), null, null, TypographySmall.headlineSmall, composer, 196608, 26);
            }
            return T3.n_2.a;
        }
        }
    }
}
