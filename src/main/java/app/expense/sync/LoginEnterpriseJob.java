/*
 * Coroutine body that posts a JSON payload for an account, using the base URL from the session
 * store's config and the key characters held in that store. When no key is stored, it throws an
 * IllegalStateException asking the user to sign in to the enterprise cloud first. Otherwise it
 * returns whatever ServiceBindings.postJson returns.
 */
package app.expense.sync;

import org.json.JSONObject;

import W2.G5;
import app.bindings.ServiceBindings;
import app.data.AiConfig;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoginEnterpriseJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String account;
    public final JSONObject payload;
    public final ClaimViewModel repository;

    /**
     * Unlike create's argument order, this constructor takes the continuation before the account
     * and the payload.
     */
    public LoginEnterpriseJob(ClaimViewModel repository, Continuation continuation, String account, JSONObject jsonObject) {
        super(2, continuation);
        this.repository = repository;
        this.account = account;
        this.payload = jsonObject;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = account;
        JSONObject jSONObject = payload;
        return new LoginEnterpriseJob(repository, continuation, str, jSONObject);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoginEnterpriseJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(T3.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        G5.b(obj);

        ClaimViewModel viewModel = repository;
        AiConfig loadConfig = viewModel.sessionStore.loadConfig();
        char[] keyChars = viewModel.sessionStore.getKeyChars();
        // The key check comes before any request, so a missing session fails before anything is
        // sent.
        if (keyChars == null) {
            throw new IllegalStateException("请先登录企业云端");
        }

        viewModel.requestLimiter.getClass();
        return ServiceBindings.postJson(loadConfig.baseUrl, account, payload, keyChars);
    }
}
