/*
 * Resume point for ExpenseRepository.validateClaim: invokeSuspend stores the resumed value, sets
 * the sign bit of label, and calls validateClaim with a null argument and itself, handing back its
 * return value. The L$ fields are not written here.
 */
package app.expense;

import java.util.Collection;

public final class ValidateClaimContinuation extends Z3.c_2 {
    public ExpenseRepository L$0;
    public Object L$1;
    public Object L$2;
    public Collection L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public int label;
    public Object result;
    public final ExpenseRepository this$0;

    public ValidateClaimContinuation(ExpenseRepository expenseRepository, Z3.c_2 continuation) {
        super(continuation);
        this.this$0 = expenseRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object validateClaim;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        validateClaim = ExpenseRepository.validateClaim(this.this$0, null, this);
        return validateClaim;
    }
}
