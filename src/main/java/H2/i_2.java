package H2;

/**
 * Single-method callback that receives a ConnectionResult through a.
 */
public interface i_2 {
    void a(com.google.android.gms.common.ConnectionResult result);
}
