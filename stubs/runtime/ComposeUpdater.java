// Adapter: the half-renamed alias runtime.ComposeUpdater for RecomposeScopeImplKt.updateChangedFlags and
// SnapshotStateKt.mutableStateOf (same targets as s0.d_2.U and s0.d_2.J).
package runtime;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;

public final class ComposeUpdater {
    private ComposeUpdater() {
    }

    public static int updateChangedFlags(int flags) {
        return s0.d_2.U(flags);
    }

    public static <T> MutableState<T> mutableStateOf(T value, SnapshotMutationPolicy<T> policy) {
        return s0.d_2.J(value, policy);
    }
}
