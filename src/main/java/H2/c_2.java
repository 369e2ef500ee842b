/*
 * Declares a client contract whose methods take or return Play services connection-progress and
 * sign-out callbacks, an account name, an account accessor with a set, and an array of features.
 */
package H2;

import java.util.Set;

public interface c_2 {
    boolean a();

    void b(com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks listener);

    Set c();

    void d(com.google.android.gms.common.internal.BaseGmsClient.SignOutCallbacks callback);

    void e(String accountName);

    int f();

    boolean g();

    com.google.android.gms.common.Feature[] h();

    void i();

    void j(com.google.android.gms.common.internal.IAccountAccessor account, Set set);

    String k();

    void l();

    boolean m();
}
