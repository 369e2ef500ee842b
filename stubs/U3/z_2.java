// Adapter: kotlin.collections.SetsKt under the R8 holder U3.z_2: d = plus(set, element), b = minus(set,
// element). The tree stores the results as LinkedHashSet, which is what both real functions build.
package U3;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.SetsKt;

public final class z_2 {
    private z_2() {
    }

    public static <T> LinkedHashSet<T> d(Set<? extends T> set, T element) {
        return (LinkedHashSet<T>) SetsKt.plus(set, element);
    }

    public static <T> LinkedHashSet<T> b(Set<? extends T> set, T element) {
        return (LinkedHashSet<T>) SetsKt.minus(set, element);
    }
}
