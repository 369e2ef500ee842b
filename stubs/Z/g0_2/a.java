// Adapter: RowScope.weight(fraction) (RowScopeInstance.weight(Modifier, fraction, fill = true); RowScopeInstance
// is internal) under its R8 name Z.g0_2.a(fraction). Z.g0_2 is also the RowScope type alias, so Kotlin reads
// Z.g0_2.a(f) as this class's constructor: the object is that weight Modifier (every Modifier call is handed
// on to it).
package Z.g0_2;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class a implements Modifier {
    private final Modifier weight;

    public a(float fraction) {
        weight = RowScopeInstance.INSTANCE.weight(Modifier.Companion, fraction, true);
    }

    @Override
    public <R> R foldIn(R initial, Function2<? super R, ? super Modifier.Element, ? extends R> operation) {
        return weight.foldIn(initial, operation);
    }

    @Override
    public <R> R foldOut(R initial, Function2<? super Modifier.Element, ? super R, ? extends R> operation) {
        return weight.foldOut(initial, operation);
    }

    @Override
    public boolean any(Function1<? super Modifier.Element, Boolean> predicate) {
        return weight.any(predicate);
    }

    @Override
    public boolean all(Function1<? super Modifier.Element, Boolean> predicate) {
        return weight.all(predicate);
    }

    @Override
    public Modifier then(Modifier other) {
        return weight.then(other);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a && ((a) other).weight.equals(weight);
    }

    @Override
    public int hashCode() {
        return weight.hashCode();
    }
}
