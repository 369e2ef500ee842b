// Adapter: SnapshotStateKt.structuralEqualityPolicy() under the half-renamed alias
// runtime.ComposerKey.defaultPolicy (same value as s0.O_2.O).
package runtime;

import androidx.compose.runtime.SnapshotMutationPolicy;

public final class ComposerKey {
    public static final SnapshotMutationPolicy<Object> defaultPolicy = s0.O_2.O;

    private ComposerKey() {
    }
}
