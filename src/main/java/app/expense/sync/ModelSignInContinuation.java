/*
 * Continuation state for ClaimViewModel.signIn that keeps an account string across suspension. On
 * resume it saves the result, marks label's top bit and re-enters signIn with null for the three
 * leading arguments and this continuation last.
 */
package app.expense.sync;

public final class ModelSignInContinuation extends Z3.c_2 {
    public ClaimViewModel repository;
    public String account;
    public Object result;
    public int label;
    public final ClaimViewModel owner;

    public ModelSignInContinuation(ClaimViewModel clv, X3.d_2 continuation) {
        super(continuation);
        this.owner = clv;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        ClaimViewModel clv = owner;
        return ClaimViewModel.signIn(clv, null, null, null, this);
    }
}
