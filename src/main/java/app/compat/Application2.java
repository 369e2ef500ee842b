package app.compat;

import android.os.LocaleList;

/**
 * Holds a platform LocaleList for LocaleListWrapper (the role of androidx.core's package-private
 * LocaleListPlatformWrapper): equal when the wrapped lists are equal.
 */
public final class Application2 {
    public final LocaleList list;

    public Application2(LocaleList list) {
        this.list = list;
    }

    @Override
    public boolean equals(Object other) {
        return this.list.equals(((Application2) other).list);
    }

    @Override
    public int hashCode() {
        return this.list.hashCode();
    }
}
