package app.collections;

import java.util.List;

/** kotlin's listOf(vararg) for Java callers. */
public final class ListFactory {
    private ListFactory() {
    }

    public static List listOf(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
