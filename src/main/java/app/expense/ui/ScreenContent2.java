/*
 * Replays ResultUnwrapper.assistantScreen as a function of a Composer and an int. It passes a
 * stored UI state, view model, no-argument callback and one-argument callback. Case 0 breaks out
 * to code that matches the default branch, so every variant takes the same steps. The flags are
 * the stored changed value with bit 0 set, passed through updateChangedFlags. The int argument is
 * read only to be discarded.
 */
package app.expense.ui;

import app.expense.sync.AppUiState;
import app.expense.sync.AssistantViewModel;
import core.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.ComposeUpdater;
import androidx.compose.runtime.Composer;

public final class ScreenContent2 implements Function2 {
  public final int variant;
  
  public final AppUiState uiState;
  
  public final AssistantViewModel viewModel;
  
  public final kotlin.jvm.functions.Function0 result;
  
  public final Function1 onResult;
  
  public final int changed;
  
  /**
   * The i argument becomes changed and j becomes variant, the opposite of the order the fields are
   * declared in.
   */
  public ScreenContent2(AppUiState appUiState, AssistantViewModel assistantViewModel, kotlin.jvm.functions.Function0 actionResult, Function1 function1, int i, int j) {
    this.variant = j;
    this.uiState = appUiState;
    this.viewModel = assistantViewModel;
    this.result = actionResult;
    this.onResult = function1;
    this.changed = i;
  }
  
  @Override
  public Object invoke(Object composerArg, Object changedArg) {
    Composer composer;
    int i;
    switch (this.variant) {
      default:
        composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        // A stored changed of 0 yields 1 before updateChangedFlags.
        i = ComposeUpdater.updateChangedFlags(this.changed | 0x1);
        ResultUnwrapper.assistantScreen(this.uiState, this.viewModel, this.result, this.onResult, composer, i);
        return Unit.INSTANCE;
      case 0:
        break;
    } 
    composer = (Composer)composerArg;
    ((Number)changedArg).intValue();
    i = ComposeUpdater.updateChangedFlags(this.changed | 0x1);
    ResultUnwrapper.assistantScreen(this.uiState, this.viewModel, this.result, this.onResult, composer, i);
    return Unit.INSTANCE;
  }
}
