/*
 * Resume point for ExpenseRepository.appendLog: invokeSuspend records the resumed value, sets the
 * sign bit of label and re-enters appendLog with null for all six arguments and itself as
 * continuation.
 */
package app.expense;

public final class AppendLogContinuation extends Z3.c_2 {
    public String L$0;
    public int label;
    public Object result;
    public final ExpenseRepository this$0;

    public AppendLogContinuation(ExpenseRepository expenseRepository, Z3.c_2 continuation) {
        super(continuation);
        this.this$0 = expenseRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result2;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        result2 = this.this$0.appendLog(null, null, null, null, null, null, this);
        return result2;
    }
}
