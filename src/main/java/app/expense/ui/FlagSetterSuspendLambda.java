package app.expense.ui;

import app.update.UpdateViewModel;

public final class FlagSetterSuspendLambda extends Z3.j_2 implements g4.e_2 {

    public final UpdateViewModel updateViewModel;

    public FlagSetterSuspendLambda(UpdateViewModel updateViewModel, X3.d_2 continuation) {
        super(2, continuation);
        this.updateViewModel = updateViewModel;
    }

    @Override
    public final X3.d_2 create(Object obj, X3.d_2 continuation) {
        return new FlagSetterSuspendLambda(this.updateViewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is made for every call, and invokeSuspend is run directly. The result
        // is always the unit value, never the suspended marker.
        FlagSetterSuspendLambda lambda = (FlagSetterSuspendLambda) create((p4.w_2) obj, (X3.d_2) obj2);
        T3.n_2 unit = T3.n_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Y3.a_2 suspended = Y3.a_2.COROUTINE_SUSPENDED;
        W2.G5.b(obj);
        // The update check runs each time this lambda is invoked, always with true.
        this.updateViewModel.checkForUpdate(true);
        return T3.n_2.a;
    }
}
