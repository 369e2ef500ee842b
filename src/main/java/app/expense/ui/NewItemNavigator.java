/*
 * Turns a flag, two callbacks and the search text state into a no-argument action: when
 * resetFilter is true, every mode hands a new DocumentFilter(7, null, null) to onFilterChange and
 * sets searchText to the empty string; when false, it passes a route name picked by mode to
 * onNavigate.
 */
package app.expense.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Either resets the document filter or navigates to the route for a new entry.
 */
public final class NewItemNavigator implements Function0 {

    public final int mode;

    public final boolean resetFilter;

    public final Function1 onFilterChange;

    public final Function1 onNavigate;

    public final MutableState searchText;

    /**
     * Arguments arrive with mode first and resetFilter last, unlike the field order.
     */
    public NewItemNavigator(int mode, Function1 onFilterChange, Function1 onNavigate, MutableState searchText,
            boolean resetFilter) {
        this.mode = mode;
        this.resetFilter = resetFilter;
        this.onFilterChange = onFilterChange;
        this.onNavigate = onNavigate;
        this.searchText = searchText;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Routes: mode 0 gives "new_application", mode 1 "new_expense", and any other mode, such
        // as 2, "new_claim".
        switch (mode) {
            case 0:
                // The filter callback runs before searchText is cleared, and onNavigate is not
                // called on this path.
                if (resetFilter) {
                    onFilterChange.invoke(new DocumentFilter(7, null, null));
                    int none = ComposeRuntimeHelper.NONE;
                    searchText.setValue("");
                } else {
                    onNavigate.invoke("new_application");
                }
                return unit;
            case 1:
                if (resetFilter) {
                    onFilterChange.invoke(new DocumentFilter(7, null, null));
                    int none2 = ComposeRuntimeHelper.NONE;
                    searchText.setValue("");
                } else {
                    onNavigate.invoke("new_expense");
                }
                return unit;
            default:
                if (resetFilter) {
                    onFilterChange.invoke(new DocumentFilter(7, null, null));
                    int none3 = ComposeRuntimeHelper.NONE;
                    searchText.setValue("");
                } else {
                    onNavigate.invoke("new_claim");
                }
                return unit;
        }
    }
}
