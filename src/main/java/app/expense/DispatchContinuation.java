/*
 * Resume point for ActionDispatcher.dispatch: invokeSuspend keeps the resumed value in result,
 * sets the sign bit of label, and calls dispatch again with a null argument and itself as
 * continuation.
 */
package app.expense;

public final class DispatchContinuation extends Z3.c_2 {
    public int label;
    public Object result;
    public final ActionDispatcher this$0;

    public DispatchContinuation(ActionDispatcher actionDispatcher, X3.d_2 continuation) {
        super(continuation);
        this.this$0 = actionDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result2;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        result2 = this.this$0.dispatch(null, this);
        return result2;
    }
}
