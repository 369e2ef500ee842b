/*
 * Continuation state for ClaimViewModel.loadModel. On resume it stores the incoming result, sets
 * the top bit of label and calls loadModel again with itself, so the suspended work picks up where
 * it paused.
 */
package app.expense.sync;

public final class ModelLoadContinuation extends Z3.c_2 {
    public ClaimViewModel repository;
    public Object result;
    public int label;
    public final ClaimViewModel owner;

    public ModelLoadContinuation(ClaimViewModel clv, Z3.c_2 continuation) {
        super(continuation);
        this.owner = clv;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the state machine.
        this.label |= Integer.MIN_VALUE;
        return ClaimViewModel.loadModel(owner, this);
    }
}
