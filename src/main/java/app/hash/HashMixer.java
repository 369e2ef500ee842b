package app.hash;

/** Data-class hash step: (hash + value's hash) times the factor. */
public final class HashMixer {
    private HashMixer() {
    }

    public static int mix(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }
}
