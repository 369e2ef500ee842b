/*
 * When run, passes onResult a copy of the filter made by DocumentFilter.copy$default with a null
 * value and a mask chosen by kind: 6 for kind 0, 5 for kind 1, and 3 for any other kind. The
 * stored filter object is never reassigned here, and every call returns Unit.
 */
package app.expense.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CopyWithFlagsAction implements Function0 {

    public final int kind;

    public final Function1 onResult;

    /**
     * Source of the copies; each call copies it afresh, so changes to this object show up in later
     * results.
     */
    public final DocumentFilter state;

    public CopyWithFlagsAction(Function1 onResult, DocumentFilter state, int kind) {
        this.kind = kind;
        this.onResult = onResult;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Each kind copies the filter with a different default mask, clearing one value
        switch (this.kind) {
            case 0:
                // Mask 6 has bits 2 and 4 set and leaves bit 1 clear.
                DocumentFilter clearedFirst = DocumentFilter.copy$default(this.state, null, 6);
                this.onResult.invoke(clearedFirst);
                return Unit.INSTANCE;
            case 1:
                DocumentFilter clearedSecond = DocumentFilter.copy$default(this.state, null, 5);
                this.onResult.invoke(clearedSecond);
                return Unit.INSTANCE;
            default:
                // Mask 3 leaves bit 4 clear; every kind other than 0 and 1 lands here.
                DocumentFilter clearedThird = DocumentFilter.copy$default(this.state, null, 3);
                this.onResult.invoke(clearedThird);
                return Unit.INSTANCE;
        }
    }
}
