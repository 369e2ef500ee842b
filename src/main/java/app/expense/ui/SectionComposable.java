/*
 * Replays one of five settings or enterprise screens, chosen by kind, with the same app state,
 * view model and action callback, as a Function2 of a Composer and an Integer. The flags are
 * computed once, from index ORed with 1 through s0.d_2.U, before the switch and are shared by
 * every branch.
 */
package app.expense.ui;

import app.expense.sync.AppUiState;
import app.expense.sync.AssistantViewModel;
import app.expense3.SettingsScreens;

public final class SectionComposable implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final AppUiState appState;
    public final AssistantViewModel viewModel;
    public final kotlin.jvm.functions.Function0 onAction;
    /**
     * index is used only to build the flags passed to the chosen screen.
     */
    public final int index;

    public SectionComposable(AppUiState a, AssistantViewModel a2, kotlin.jvm.functions.Function0 a3, int s, int k) {
        this.kind = k; this.appState = a; this.viewModel = a2; this.onAction = a3; this.index = s;
    }

    @Override
    public final Object invoke(Object obj, Object changedFlags) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) changedFlags).intValue();
        int $changed = s0.d_2.U(index | 1);
        switch (kind) {
            case 0:
                SettingsScreens.AiProviderSection(appState, viewModel, onAction, $composer, $changed);
                return T3.n_2.a;
            case 1:
                SettingsScreens.AiServiceSection(appState, viewModel, onAction, $composer, $changed);
                return T3.n_2.a;
            case 2:
                SettingsScreens.DeepSeekConfigSection(appState, viewModel, onAction, $composer, $changed);
                return T3.n_2.a;
            case 3:
                SettingsScreens.AiRulesCenter(appState, viewModel, onAction, $composer, $changed);
                return T3.n_2.a;
            // Kinds 0 to 3 reach SettingsScreens, and any other value, not only 4, shows
            // EnterpriseScreens.EnterpriseScreen.
            default:
                EnterpriseScreens.EnterpriseScreen(appState, viewModel, onAction, $composer, $changed);
                return T3.n_2.a;
        }
    }
}
