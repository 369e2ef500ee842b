// Adapter: SemanticsModifierKt.semantics(modifier, mergeDescendants, properties) under its R8 name k1.l_2.a.
package k1;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class l_2 {
    private l_2() {
    }

    // Unlike the library's signature, any Function1 compiles here.
    public static Modifier a(Modifier modifier, boolean mergeDescendants, Function1<?, ?> properties) {
        return SemanticsModifierKt.semantics(modifier, mergeDescendants, (Function1) properties);
    }
}
