package app.expense.sync;

import org.json.JSONObject;

import W2.G5;
import app.update2.UpdateManager;

/**
 * Stores only the token from the payload; the rest of tokenPayload is never read.
 */
public final class SaveLoginJob extends Z3.j_2 implements g4.e_2 {
    public final ClaimViewModel repository;
    public final String companyId;
    public final String userId;
    public final JSONObject tokenPayload;

    public SaveLoginJob(ClaimViewModel repository, String companyId, String userId, JSONObject jsonObject2, X3.d_2 continuation) {
        super(2, continuation);
        this.repository = repository;
        this.companyId = companyId;
        this.userId = userId;
        this.tokenPayload = jsonObject2;
    }

    @Override
    public final X3.d_2 create(Object obj, X3.d_2 continuation) {
        String str = userId;
        JSONObject jSONObject = tokenPayload;
        return new SaveLoginJob(repository, companyId, str, jSONObject, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The job's value is discarded; invoke returns unit even though saveConfig runs.
        SaveLoginJob job = (SaveLoginJob) create((p4.w_2) obj, (X3.d_2) obj2);
        T3.n_2 unit = T3.n_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Y3.a_2 coroutineSuspended = Y3.a_2.COROUTINE_SUSPENDED;
            G5.b(obj);
            UpdateManager sessionStore = repository.sessionStore;
            // getString throws a checked JSONException if "token" is missing, so nothing is saved
            // in that case.
            String token = tokenPayload.getString("token");
            sessionStore.saveConfig(companyId, userId, token);
            return T3.n_2.a;
        } catch (Throwable throwable) {
            // The original exception type reaches the caller without a RuntimeException wrapper.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
