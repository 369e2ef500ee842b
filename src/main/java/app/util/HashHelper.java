package app.util;

/** Data-class hash step for a boolean: (hash + Boolean.hashCode(value)) times the factor. */
public final class HashHelper {
    private HashHelper() {
    }

    public static int mixBoolean(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }
}
