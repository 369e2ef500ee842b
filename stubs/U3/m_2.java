// Adapter: kotlin.collections.CollectionsKt under the R8 holder U3.m_2: r = firstOrNull(list),
// J = toList(iterable).
package U3;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class m_2 {
    private m_2() {
    }

    public static <T> T r(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> List<T> J(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }
}
