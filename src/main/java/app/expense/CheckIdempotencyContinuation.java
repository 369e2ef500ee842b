/*
 * Resume point for ExpenseRepository.checkIdempotency: invokeSuspend saves the resumed value in
 * result, sets only the sign bit of label, and re-enters checkIdempotency with three nulls and
 * this object, returning whatever that call returns.
 */
package app.expense;

public final class CheckIdempotencyContinuation extends Z3.c_2 {
    public ExpenseRepository L$0;
    public String L$1;
    public String L$2;
    public int label;
    public Object result;
    public final ExpenseRepository this$0;

    public CheckIdempotencyContinuation(ExpenseRepository expenseRepository, X3.d_2 continuation) {
        super(continuation);
        this.this$0 = expenseRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result2;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        result2 = this.this$0.checkIdempotency(null, null, null, this);
        return result2;
    }
}
