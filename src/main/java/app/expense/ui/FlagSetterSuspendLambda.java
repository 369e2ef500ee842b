/*
 * Coroutine body that calls checkForUpdate(true) on the held UpdateViewModel and then finishes.
 */
package app.expense.ui;

import app.update.UpdateViewModel;

public final class FlagSetterSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final UpdateViewModel updateViewModel;

    /**
     * Arity 2 matches the scope and continuation that invoke receives.
     */
    public FlagSetterSuspendLambda(UpdateViewModel updateViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.updateViewModel = updateViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each start gets a fresh instance bound to the new continuation but keeping the same view
        // model.
        return new FlagSetterSuspendLambda(this.updateViewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body is run directly on the new instance with Unit. It has no suspension point, so
        // checkForUpdate has already been called by the time invoke returns Unit.
        FlagSetterSuspendLambda lambda = (FlagSetterSuspendLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        W2.G5.b(obj);
        this.updateViewModel.checkForUpdate(true);
        return T3.n_2.a;
    }
}
