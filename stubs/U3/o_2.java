// Adapter: kotlin.collections collectionSizeOrDefault(iterable, 10) (@PublishedApi internal, R8 dropped the
// constant default) under its R8 name U3.o_2.j.
package U3;

import kotlin.collections.CollectionsKt;

public final class o_2 {
    private o_2() {
    }

    public static int j(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
