/*
 * Click handler for a ThemeMode choice. Which of two behaviours it has depends on the constructor
 * used to build it.
 */
package app.expense.ui;

import core.Unit;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CycleSelector implements Function0 {
    public final int variant;

    public final ThemeMode current;

    public final Function1 onSelect;

    /**
     * Built with the ThemeMode argument first, it sets variant 1, so invoke passes the entry after
     * current to onSelect.
     */
    public CycleSelector(ThemeMode actionResult, Function1 function1) {
        this.variant = 1;
        this.current = actionResult;
        this.onSelect = function1;
    }

    /**
     * Built with the callback first, it sets variant 0, so invoke passes current itself to
     * onSelect.
     */
    public CycleSelector(Function1 function1, ThemeMode actionResult) {
        this.variant = 0;
        this.onSelect = function1;
        this.current = actionResult;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                this.onSelect.invoke(this.current);
                return Unit.INSTANCE;
            default:
                // Advances to the next entry, wrapping around after the last one.
                EnumEntries<ThemeMode> values = ThemeMode.getEntries();
                // With three entries and current at ordinal 2, (2 + 1) % 3 gives 0, which selects
                // the first entry.
                ThemeMode next = values.get((current.ordinal() + 1) % values.size());
                onSelect.invoke(next);
                return Unit.INSTANCE;
        }
    }
}
