/*
 * Coroutine body that records a sign-in result in the session store: it reads the "token" string
 * from the JSON payload and saves it with the company and user ids. Any failure is rethrown
 * unchanged through sneakyThrow instead of being wrapped. That includes the JSONException
 * getString throws when the payload has no token.
 */
package app.expense.sync;

import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import app.data.SecureStore;

public final class SaveLoginJob extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ClaimViewModel repository;
    public final String companyId;
    public final String userId;
    public final JSONObject tokenPayload;

    public SaveLoginJob(ClaimViewModel repository, String companyId, String userId, JSONObject jsonObject2, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.companyId = companyId;
        this.userId = userId;
        this.tokenPayload = jsonObject2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = userId;
        JSONObject jSONObject = tokenPayload;
        return new SaveLoginJob(repository, companyId, str, jSONObject, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveLoginJob job = (SaveLoginJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // JSONException is a checked exception, so the catch-and-rethrow is what lets it escape
        // invokeSuspend, which declares none.
        try {
            CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            SecureStore sessionStore = repository.sessionStore;
            String token = tokenPayload.getString("token");
            sessionStore.saveConfig(companyId, userId, token);
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // declared return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
