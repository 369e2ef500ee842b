// Adapter: SnapshotStateKt.structuralEqualityPolicy(), R8 field s0.O_2.O (the policy passed to mutableStateOf).
package s0;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public final class O_2 {
    public static final SnapshotMutationPolicy<Object> O = SnapshotStateKt.structuralEqualityPolicy();

    private O_2() {
    }
}
