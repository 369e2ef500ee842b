/*
 * Copies the source application's applicationId into the target state when invoked, and returns
 * Unit. Both kind branches do the same thing, so kind does not change the result.
 */
package app.expense.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.expense.ApplicationEntity;
import androidx.compose.runtime.MutableState;

public final class SetStringStateAction implements Function0 {
    public final int kind;
    /**
     * The field is read on each invoke, not at construction, so the value written is whatever
     * applicationId holds at that moment.
     */
    public final ApplicationEntity source;
    public final MutableState target;

    public SetStringStateAction(ApplicationEntity applicationEntity, MutableState mutableState, int kind) {
        this.kind = kind;
        this.source = applicationEntity;
        this.target = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String selectedId = this.source.applicationId;
                // The target receives the id as is, including null if the entity holds none.
                this.target.setValue(selectedId);
                return Unit.INSTANCE;
            default:
                String defaultId = this.source.applicationId;
                this.target.setValue(defaultId);
                return Unit.INSTANCE;
        }
    }
}
