// Adapter: Composer.Empty under the half-renamed alias runtime.ComposerEmpty (INSTANCE and EMPTY; same
// value as s0.l_2.a).
package runtime;

public final class ComposerEmpty {
    public static final Object INSTANCE = s0.l_2.a;
    public static final Object EMPTY = s0.l_2.a;

    private ComposerEmpty() {
    }
}
