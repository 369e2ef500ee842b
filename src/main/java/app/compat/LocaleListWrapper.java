/*
 * Wraps an Application2 delegate so that wrappers are equal when their delegates are equal, while
 * hashCode and toString both read the delegate's list field.
 */
package app.compat;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper {
    public final Application2 delegate;

    static {
        // Builds an empty platform locale list once when the class is loaded.
        Locale[] locales = new Locale[0];
        new LocaleList(locales);
    }

    public LocaleListWrapper(Application2 delegate) {
        this.delegate = delegate;
    }

    public final boolean equals(Object object) {
        boolean bool;
        // A null or non-wrapper argument fails the instanceof test and yields false before the
        // delegate is touched.
        if (object instanceof LocaleListWrapper && this.delegate.equals(((LocaleListWrapper) object).delegate)) {
            bool = true;
        } else {
            bool = false;
        }
        return bool;
    }

    public final int hashCode() {
        return this.delegate.list.hashCode();
    }

    public final String toString() {
        return this.delegate.list.toString();
    }
}
