/*
 * Callback for a Boolean selection change: it derives a new set from the captured selection and
 * the entity's id, serializes it as a JSON array and writes that string into state.
 */
package app.expense.ui;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;

import androidx.compose.runtime.MutableState;
import app.expense.ExpenseEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adds or removes the entity's id from the selection and stores the result as JSON.
 */
public final class SelectionSaver implements Function1 {

    public final Set selection;

    public final ExpenseEntity entity;

    public final MutableState state;

    public SelectionSaver(Set selection, ExpenseEntity entity, MutableState state) {
        this.selection = selection;
        this.entity = entity;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean selected = ((Boolean) obj).booleanValue();
        Set existing = selection;
        ExpenseEntity entity = this.entity;
        // true picks U3.z_2.d and false U3.z_2.b, each given the captured set and entity.id; obj
        // must be a non-null Boolean or the unboxing throws.
        LinkedHashSet updated = selected ? U3.z_2.d(existing, entity.id)
                : U3.z_2.b(existing, entity.id);
        String json = new JSONArray(updated).toString();
        state.setValue(json);
        return Unit.INSTANCE;
    }
}
