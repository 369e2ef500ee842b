/*
 * Resume point for ExpenseRepository.filterAvailableItems: on resume it keeps the value in result,
 * sets only the sign bit of label, and re-enters filterAvailableItems with null and itself. The
 * collection, iterator and item fields are not written here.
 */
package app.expense;

import java.util.Collection;
import java.util.Iterator;

public final class FilterAvailableItemsContinuation extends Z3.c_2 {
    public ExpenseRepository L$0;
    public Collection L$1;
    public Iterator L$2;
    public ExpenseItem L$3;
    public Collection L$4;
    public int label;
    public Object result;
    public final ExpenseRepository this$0;

    public FilterAvailableItemsContinuation(ExpenseRepository expenseRepository, Z3.c_2 continuation) {
        super(continuation);
        this.this$0 = expenseRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        object = ExpenseRepository.filterAvailableItems(this.this$0, null, this);
        return object;
    }
}
