/*
 * Holds the resume state for AssistantViewModel.requestJsonObject: invokeSuspend stores the
 * resumed value in result, flags resultState and re-enters requestJsonObject with this object as
 * its continuation.
 */
package app.expense.sync;

import org.json.JSONObject;

import Z3.ContinuationImpl;

public final class PendingViewModelContinuation extends ContinuationImpl {
    public AssistantViewModel pendingItem;
    public String pendingTag;
    public JSONObject pendingItem1;
    public String pendingText;
    public Object result;
    public int resultState;
    public final AssistantViewModel viewModel;

    public PendingViewModelContinuation(AssistantViewModel assistantViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = assistantViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed.
        this.resultState |= Integer.MIN_VALUE;
        // With resultState 0 on entry, the flag step leaves Integer.MIN_VALUE. The pending fields
        // are left as they are for the re-entered call.
        return AssistantViewModel.requestJsonObject(this.viewModel, null, this);
    }
}
