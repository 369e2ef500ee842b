package H2;

import java.util.Set;

/**
 * Methods use raw Set types, so the compiler does not check element types.
 */
public interface c_2 {
    boolean a();

    void b(J2.b_2 listener);

    Set c();

    void d(A2.k_2 callback);

    void e(String accountName);

    int f();

    boolean g();

    G2.c_2[] h();

    void i();

    void j(J2.e_2 account, Set set);

    String k();

    void l();

    boolean m();
}
