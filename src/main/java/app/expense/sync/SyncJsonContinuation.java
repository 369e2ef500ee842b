/*
 * Holds the resume state for AssistantViewModel.chatCompletion: invokeSuspend records the resumed
 * value, flags resultState and re-enters chatCompletion with this object.
 */
package app.expense.sync;

import org.json.JSONException;

import Z3.ContinuationImpl;

public final class SyncJsonContinuation extends ContinuationImpl {
    public AssistantViewModel pendingViewModel;

    public Object result;

    public int resultState;

    public final AssistantViewModel viewModel;

    public SyncJsonContinuation(AssistantViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws JSONException {
        this.result = obj;
        // Flag the continuation as resumed.
        this.resultState |= Integer.MIN_VALUE;
        // On re-entry every other argument is null or false, and a JSONException from the call
        // passes straight out.
        return this.viewModel.chatCompletion(null, false, null, null, null, this);
    }
}
