// Adapter: Compose runtime statics under the R8 holder s0.d_2: U = RecomposeScopeImplKt.updateChangedFlags,
// Q = Updater.set(value, block) on the node being built (arguments in the tree's order: block, value,
// composer), J = SnapshotStateKt.mutableStateOf(value, policy).
package s0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function2;

public final class d_2 {
    private d_2() {
    }

    public static int U(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** The body of the inline Updater.set(value, block): apply only on insert or when value changed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void Q(Function2<?, ?, ?> block, Object value, Composer composer) {
        if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, (Function2) block);
        }
    }

    public static <T> MutableState<T> J(T value, SnapshotMutationPolicy<T> policy) {
        return SnapshotStateKt.mutableStateOf(value, policy);
    }
}
