/*
 * Resume point for ExpenseRepository.allItemsEditable: it saves the value it is resumed with, sets
 * only the sign bit of label, then re-enters that method passing itself and returns what it
 * returns.
 */
package app.expense;

public final class AllItemsEditableContinuation extends Z3.c_2 {
    public int label;
    public Object result;
    public final ExpenseRepository this$0;

    public AllItemsEditableContinuation(ExpenseRepository expenseRepository, Z3.c_2 continuation) {
        super(continuation);
        this.this$0 = expenseRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        object = ExpenseRepository.allItemsEditable(this.this$0, null, this);
        return object;
    }
}
