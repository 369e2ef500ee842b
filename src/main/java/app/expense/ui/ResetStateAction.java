/*
 * Writes one value into a single MutableState when invoked, picked by kind. Depending on kind it
 * writes "", TRUE, FALSE or null, or it negates the current boolean. Kinds 8, 9, 16, 20, 21 and 23
 * write through helper setters in ExpenseScreens2, ReceiptScreens or InvoiceScanKt instead of
 * calling setValue directly. Every kind returns Unit, and none reads the state except the toggling
 * kinds.
 */
package app.expense.ui;

import app.expense3.ExpenseScreens2;
import app.expense3.InvoiceScanKt;
import app.expense3.ReceiptScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class ResetStateAction implements Function0 {


    /**
     * Chooses the write; kinds 0 to 28 have their own cases and any other value toggles.
     */
    public final int kind;

    /**
     * Must hold a Boolean for the toggling kinds, a String after kind 0, and may become null after
     * kind 17.
     */
    public final MutableState state;

    public ResetStateAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (this.kind) {
            case 0:
                int noneForText = ReimbursementUi.NONE;
                // Clears a text state to the empty string instead of null.
                mutableState.setValue("");
                return unit;
            case 1:
                int noneForFlag = ReimbursementUi.NONE;
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 4:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 6:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 7:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 8:
                // Kinds 8 and 9 pass false and true to the same helper.
                ExpenseScreens2.setFlag(mutableState, false);
                return unit;
            case 9:
                ExpenseScreens2.setFlag(mutableState, true);
                return unit;
            case 10:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 11:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 12:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 13:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 14:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 15:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 16:
                ReceiptScreens.setFlag(mutableState, false);
                return unit;
            case 17:
                // Only kind 17 stores null, so later toggling kinds on this state would fail to
                // unbox it.
                mutableState.setValue(null);
                return unit;
            case 18:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 19:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 20:
                ReceiptScreens.setFlag(mutableState, true);
                return unit;
            case 21:
                InvoiceScanKt.setToggleValue(mutableState, false);
                return unit;
            case 22:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 23:
                InvoiceScanKt.setToggleValue(mutableState, false);
                return unit;
            case 24:
                // Negates the stored Boolean, so TRUE becomes FALSE. A null value throws
                // NullPointerException on unboxing, and a non-Boolean value throws
                // ClassCastException.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return unit;
            case 25:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 26:
                int toggleFlag = ResultUnwrapper.toggleFlag;
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return unit;
            case 27:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 28:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            // Every kind above 28 or below 0 toggles, with the same Boolean requirement as kinds
            // 24 and 26.
            default:
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                return unit;
        }
    }
}
