package Y3;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;
import kotlin.jvm.functions.Function2;

/**
 * Adapter for the minified name Y3.b_2: the anonymous RestrictedContinuationImpl that kotlin-stdlib's
 * createCoroutineUnintercepted(receiver, completion) builds (through createCoroutineFromSuspendFunction)
 * for a completion with EmptyCoroutineContext. It runs block(receiver, this) once.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class b_2 extends RestrictedContinuationImpl {
    private final Object receiver;
    private final Function2 block;
    private int label;

    public b_2(Continuation completion, Object receiver, Function2 block) {
        super(completion);
        this.receiver = receiver;
        this.block = block;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        if (label == 0) {
            label = 1;
            ResultKt.throwOnFailure(result);
            return block.invoke(receiver, this);
        } else if (label == 1) {
            label = 2;
            ResultKt.throwOnFailure(result);
            return result;
        }
        throw new IllegalStateException("This coroutine had already completed");
    }
}
