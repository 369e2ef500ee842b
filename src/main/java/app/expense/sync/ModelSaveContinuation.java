/*
 * Continuation state for ClaimViewModel.saveModel that keeps a view model and a state across
 * suspension. Resuming records the result, sets label's top bit (1 becomes -2147483647, for
 * example) and re-enters saveModel with this object.
 */
package app.expense.sync;

public final class ModelSaveContinuation extends Z3.c_2 {
    public ClaimViewModel repository;
    public AppUiState state;
    public Object result;
    public int label;
    public final ClaimViewModel owner;

    public ModelSaveContinuation(ClaimViewModel clv, Z3.c_2 continuation) {
        super(continuation);
        this.owner = clv;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ClaimViewModel.saveModel(owner, this);
    }
}
