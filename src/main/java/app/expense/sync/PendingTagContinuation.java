/*
 * Holds the resume state for AssistantViewModel.requestText: when resumed, invokeSuspend records
 * the incoming value and calls requestText again with this object as its continuation.
 */
package app.expense.sync;

import Z3.ContinuationImpl;

public final class PendingTagContinuation extends ContinuationImpl {
    public AssistantViewModel pendingViewModel;
    public String pendingModel;
    public String pendingTag;
    public Object result;
    public int resultState;
    public final AssistantViewModel viewModel;

    public PendingTagContinuation(AssistantViewModel assistantViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = assistantViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed.
        this.resultState |= Integer.MIN_VALUE;
        // With resultState 2 on entry, the flag step leaves -2147483646 (2 | 0x80000000) before
        // requestText is re-entered with null arguments.
        return AssistantViewModel.requestText(this.viewModel, null, null, this);
    }
}
