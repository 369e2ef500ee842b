// Adapter: kotlin.collections.CollectionsKt.emptyList() (the EmptyList object) under its R8 field U3.u_2.J.
package U3;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class u_2 {
    public static final List<Object> J = CollectionsKt.emptyList();

    private u_2() {
    }
}
