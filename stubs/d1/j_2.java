// Adapter: androidx.compose.ui.node.ComposeUiNode.Companion (Constructor, SetMeasurePolicy,
// SetResolvedCompositionLocals, SetModifier, SetCompositeKeyHash) under its R8 name d1.j_2 (fields b, f, e,
// d, g). ComposeUiNode is @PublishedApi internal, so only Java can read them; they are typed loosely here
// so Kotlin callers never name the internal class.
package d1;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class j_2 {
    public static final Function0<Object> b = (Function0) ComposeUiNode.Companion.getConstructor();
    public static final Function2<Object, Object, Unit> f = (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<Object, Object, Unit> e = (Function2) ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<Object, Object, Unit> d = (Function2) ComposeUiNode.Companion.getSetModifier();
    public static final Function2<Object, Object, Unit> g = (Function2) ComposeUiNode.Companion.getSetCompositeKeyHash();

    private j_2() {
    }
}
