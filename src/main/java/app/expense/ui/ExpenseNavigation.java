/*
 * Builds a path string from the captured invoice and passes it to onOpenExpense. Kind 1 uses
 * expense_from_invoices/ plus invoiceId and kind 2 uses invoice_edit/ plus invoiceId. Kind 0 and
 * every other value use expense/ plus expenseId.
 */
package app.expense.ui;

import app.expense.InvoiceEntity;

/**
 * {@code kind} 选择执行体（其它字段含义随 kind 而异）。
 */
public final class ExpenseNavigation implements kotlin.jvm.functions.Function0 {
    private final int kind;
    private final kotlin.jvm.functions.Function1 onOpenExpense;
    private final InvoiceEntity it;

    public ExpenseNavigation(kotlin.jvm.functions.Function1 onOpenExpense, InvoiceEntity it, int kind) {
        // it must be non-null by the time invoke runs, since every branch reads a field of it.
        this.kind = kind; this.onOpenExpense = onOpenExpense; this.it = it;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // String concatenation renders the id as text, so expenseId 7 gives expense/7, and
                // a null reference gives expense/null.
                onOpenExpense.invoke("expense/" + it.expenseId);
                return T3.Unit.INSTANCE;
            }
            case 1: {
                onOpenExpense.invoke("expense_from_invoices/" + it.invoiceId);
                return T3.Unit.INSTANCE;
            }
            case 2: {
                onOpenExpense.invoke("invoice_edit/" + it.invoiceId);
                return T3.Unit.INSTANCE;
            }
            default: {
                // Builds the same path as kind 0, so the default branch opens the invoice's
                // expense.
                onOpenExpense.invoke("expense/" + it.expenseId);
                return T3.Unit.INSTANCE;
            }
        }
    }
}
