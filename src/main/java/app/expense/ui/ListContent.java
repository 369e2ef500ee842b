/*
 * Runs one of two list composables as a function of a Composer and an int, chosen by the variant
 * fixed at construction. Variant 0 calls ExpenseScreens2.showSelector, and any other value calls
 * FormFields.dropdownField. Both get the same stored title, subtitle, items and onClick callback.
 * Both also get the stored changed flags with bit 0 set, passed through updateChangedFlags.
 */
package app.expense.ui;

import app.expense3.ExpenseScreens2;
import app.expense3.FormFields;
import core.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;
import runtime.ComposeUpdater;
import androidx.compose.runtime.Composer;

public final class ListContent implements Function2 {
    public final String title;

    public final String subtitle;

    public final List items;

    public final Function1 onClick;

    public final int changed;

    public final int variant;

    /**
     * The last argument is the variant, and changed comes just before it.
     */
    public ListContent(String title, String subtitle, List items, Function1 onClick, int changed, int i) {
        this.variant = i;
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override  // functions.Function2
    public final Object invoke(Object composer, Object integer) {
        switch (variant) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) integer).intValue();
                // The int argument is dropped, so only the stored changed value feeds the flags.
                // For example, 0 becomes 1 before the update.
                int selectorFlags = ComposeUpdater.updateChangedFlags(changed | 1);
                ExpenseScreens2.showSelector(title, subtitle, items, onClick, composer2, selectorFlags);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                ((Integer) integer).intValue();
                int dropdownFlags = ComposeUpdater.updateChangedFlags(changed | 1);
                FormFields.dropdownField(title, subtitle, items, onClick, composer3, dropdownFlags);
                return Unit.INSTANCE;
        }
    }
}
