/*
 * Coroutine body that writes a company id, user id and password into the view model's credential
 * store through saveConfig, then returns Unit. invoke builds a fresh copy for each call, runs it
 * synchronously and discards the body's result.
 */
package app.expense.sync;

import W2.G5;
import app.update2.UpdateManager;

public final class SaveCredentialsJob extends Z3.j_2 implements g4.e_2 {
    public final ClaimViewModel repository;
    public final String companyId;
    public final String userId;
    public final String password;

    public SaveCredentialsJob(ClaimViewModel repository, String companyId, String userId, String password, X3.d_2 continuation) {
        super(2, continuation);
        this.repository = repository;
        this.companyId = companyId;
        this.userId = userId;
        this.password = password;
    }

    /**
     * The copy receives the same three strings, so repeated invocations save identical values.
     */
    @Override
    public final X3.d_2 create(Object obj, X3.d_2 continuation) {
        String str = userId;
        String str2 = password;
        return new SaveCredentialsJob(repository, companyId, str, str2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveCredentialsJob job = (SaveCredentialsJob) create((p4.w_2) obj, (X3.d_2) obj2);
        T3.n_2 unit = T3.n_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Y3.a_2 coroutineSuspended = Y3.a_2.COROUTINE_SUSPENDED;
        G5.b(obj);
        UpdateManager credentialStore = repository.credentialStore;
        String str = companyId;
        String str2 = userId;
        String str3 = password;
        // The order is company id, user id, then password; swapping them would store the values
        // under the wrong fields.
        credentialStore.saveConfig(str, str2, str3);
        return T3.n_2.a;
    }
}
