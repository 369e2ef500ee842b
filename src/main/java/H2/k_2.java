package H2;

/**
 * Single-method contract whose c returns an array of Feature objects.
 */
public interface k_2 {
    public abstract com.google.android.gms.common.Feature[] c();
}
