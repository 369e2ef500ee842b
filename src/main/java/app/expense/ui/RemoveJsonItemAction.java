/*
 * Builds a copy of a JSONArray with the element at one index left out and stores its string form
 * in a MutableState. The indices produced for the array's length are filtered against removeIndex,
 * and the remaining ones are mapped to their JSONObject. A new JSONArray is then built from that
 * list and serialized into resultState. The source array is only read, and both mode values run
 * the same steps.
 */
package app.expense.ui;

import app.expense3.RangeUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

public final class RemoveJsonItemAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final JSONArray jsonArray;
    public final int removeIndex;
    public final androidx.compose.runtime.MutableState resultState;

    public RemoveJsonItemAction(JSONArray array, int removeIndex, androidx.compose.runtime.MutableState resultState, int mode) {
        this.mode = mode;
        this.jsonArray = array;
        this.removeIndex = removeIndex;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        try {
            switch (mode) {
                case 0: {
                    JSONArray array = jsonArray;
                    // Example: if the range yields 0, 1, 2 and removeIndex is 1, indices 0 and 2
                    // are kept and a two-element array is stored.
                    l4.b_2 indices = RangeUtils.until(0, array.length());
                    ArrayList keptIndices = new ArrayList();
                    for (Object index : indices) {
                        // A removeIndex that matches no index, such as -1, removes nothing, so
                        // every element is kept and the stored string represents the whole array.
                        if (((Number) index).intValue() != removeIndex) {
                            keptIndices.add(index);
                        }
                    }
                    ArrayList keptItems = new ArrayList(U3.o_2.j(keptIndices));
                    Iterator it = keptIndices.iterator();
                    while (it.hasNext()) {
                        // getJSONObject throws JSONException if a kept element is not a JSON
                        // object, so the array must hold objects only; resultState is left
                        // untouched in that case.
                        keptItems.add(array.getJSONObject(((Number) it.next()).intValue()));
                    }
                    String string = new JSONArray(keptItems).toString();
                    resultState.setValue(string);
                    return T3.n_2.a;
                }
                default: {
                    JSONArray array = jsonArray;
                    l4.b_2 indices = RangeUtils.until(0, array.length());
                    ArrayList keptIndices = new ArrayList();
                    for (Object index : indices) {
                        if (((Number) index).intValue() != removeIndex) {
                            keptIndices.add(index);
                        }
                    }
                    ArrayList keptItems = new ArrayList(U3.o_2.j(keptIndices));
                    Iterator it = keptIndices.iterator();
                    while (it.hasNext()) {
                        keptItems.add(array.getJSONObject(((Number) it.next()).intValue()));
                    }
                    String string = new JSONArray(keptItems).toString();
                    resultState.setValue(string);
                    return T3.n_2.a;
                }
            }
        } catch (Throwable thrown) {
            // Any failure, including the checked JSONException, is rethrown as the same object
            // without wrapping, because invoke cannot declare checked exceptions.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and has no runtime effect, so the original throwable object
        // is the one that propagates.
        throw (T) thrown;
    }
}
