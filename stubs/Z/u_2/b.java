// Adapter: ColumnScope.weight(fraction = 1f) on the given scope (scope.weight(Modifier, 1f, fill = true)) under
// its R8 name Z.u_2.b(scope). Z.u_2 is also the ColumnScope type alias, so Kotlin reads Z.u_2.b(scope) as this
// class's constructor: the object is that weight Modifier (every Modifier call is handed on to it).
package Z.u_2;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class b implements Modifier {
    private final Modifier weight;

    public b(ColumnScope scope) {
        weight = scope.weight(Modifier.Companion, 1f, true);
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
        return other instanceof b && ((b) other).weight.equals(weight);
    }

    @Override
    public int hashCode() {
        return weight.hashCode();
    }
}
