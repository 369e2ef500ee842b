/*
 * Navigation callback for an expense. Invoking it builds "expense/" followed by the expense id,
 * hands that route to onNavigate and returns Unit. Every variant branch does the same, so variant
 * does not change the result.
 */
package app.expense.ui;

import app.expense.ExpenseEntity;
import core.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ExpenseKeyAction implements Function0 {
    public final int variant;

    public final Function1 onNavigate;

    public final ExpenseEntity expense;

    public ExpenseKeyAction(Function1 function1, ExpenseEntity expense, int i) {
        this.variant = i;
        this.onNavigate = function1;
        this.expense = expense;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // An id of 42 yields "expense/42". A null expense throws NullPointerException
                // here.
                String key = "expense/" + this.expense.id;
                this.onNavigate.invoke(key);
                break;
            case 1:
                key = "expense/" + this.expense.id;
                this.onNavigate.invoke(key);
                break;
            default:
                key = "expense/" + this.expense.id;
                this.onNavigate.invoke(key);
                break;
        }
        return Unit.INSTANCE;
    }
}
