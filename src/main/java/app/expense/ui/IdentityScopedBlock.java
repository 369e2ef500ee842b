/*
 * A coroutine body that runs a block while AccountViewModel.identityToken holds a given long
 * value. create rebuilds the instance with the same value, view model and block for a new
 * completion, and invoke creates that instance and runs the body at once.
 */
package app.expense.ui;

public final class IdentityScopedBlock extends Z3.j_2 implements g4.e_2 {
    public final AccountViewModel accountViewModel;
    public final g4.a_2 block;
    public final long threadValue;

    public IdentityScopedBlock(long a2, AccountViewModel a1, X3.d_2 completion, g4.a_2 a4) {
        super(2, completion);
        this.accountViewModel = a1;
        this.threadValue = a2;
        this.block = a4;
    }

    @Override
    public final X3.d_2 create(Object arg1, X3.d_2 completion) {
        long value = this.threadValue;
        g4.a_2 action = this.block;
        return new IdentityScopedBlock(value, this.accountViewModel, completion, action);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((IdentityScopedBlock) create((p4.w_2) p0, (X3.d_2) p1)).invokeSuspend(T3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Y3.a_2 suspendMarker = Y3.a_2.COROUTINE_SUSPENDED;
        W2.G5.b($result);
        // The token is set before checkIdentity, so both the check and the block run with it. The
        // finally removes it even when either call throws, so it does not outlive this body.
        this.accountViewModel.identityToken.set(new Long(this.threadValue));

        try {
            this.accountViewModel.checkIdentity();
            this.block.invoke();
        } finally {
            this.accountViewModel.identityToken.remove();
        }

        return T3.n_2.a;
    }
}
