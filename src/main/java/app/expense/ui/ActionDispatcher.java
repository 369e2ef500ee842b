/*
 * Adapts one of six calls that take a Composer to a single two-argument function. invoke treats
 * its first argument as the Composer, ignores the second, and picks the target by kind. Every
 * branch sets the lowest bit of the stored i0, passes the result through s0.d_2.U as the target's
 * flags, and returns T3.Unit.INSTANCE. f0 and f1 carry the target's own arguments and are cast per
 * branch, so the kind given to the constructor must match the argument types, or invoke fails with
 * a ClassCastException.
 */
package app.expense.ui;

import app.expense.sync.AppUiState;
import app.expense3.ApprovalComposables;
import app.expense3.ExpenseScreens;

/**
 * {@code kind} 选择执行体（其它字段含义随 kind 而异）。
 */
public final class ActionDispatcher implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke; 0 to 4 have their own cases and every other value goes to the
     * default branch.
     */
    private final int kind;
    private final Object f0, f1;
    private final int i0;

    /**
     * General constructor: the caller pairs kind with f0 and f1 of the types that branch casts to.
     */
    public ActionDispatcher(int i0, int kind, Object f0, Object f1) {
        this.kind = kind; this.f0 = f0; this.f1 = f1; this.i0 = i0;
    }

    /** case 2: AnimatedTapTarget(modifier, onClick) */
    public ActionDispatcher(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onClick, int enabled) {
        // onClick goes to f0 and modifier to f1, the reverse of the parameter order, because case
        // 2 reads them that way; the int parameter becomes i0, the flag source.
        this.kind = 2; this.f0 = onClick; this.f1 = modifier; this.i0 = enabled;
    }

    @Override
    public Object invoke(Object a, Object b) {
        switch (kind) {
            case 0: {
                int _flags = s0.d_2.U((int) (i0 | 1));
                ExpenseScreens.addItinerarySection((kotlin.jvm.functions.Function0) f0, (kotlin.jvm.functions.Function1) f1, ((androidx.compose.runtime.Composer) a), _flags);
                return T3.Unit.INSTANCE;
            }
            case 1: {
                int _flags = s0.d_2.U((int) (i0 | 1));
                ApprovalComposables.showApprovalProgress((AppUiState) f0, (String) f1, ((androidx.compose.runtime.Composer) a), _flags);
                return T3.Unit.INSTANCE;
            }
            case 2: { // AnimatedTapTarget
                int _flags = s0.d_2.U((int) (i0 | 1));
                ReimbursementUi.AnimatedTapTarget((androidx.compose.ui.Modifier) f1, (kotlin.jvm.functions.Function0) f0, ((androidx.compose.runtime.Composer) a), _flags);
                return T3.Unit.INSTANCE;
            }
            case 3: { // InfoRow
                int _flags = s0.d_2.U((int) (i0 | 1));
                ReimbursementUi.InfoRow((String) f0, (String) f1, ((androidx.compose.runtime.Composer) a), _flags);
                return T3.Unit.INSTANCE;
            }
            case 4: {
                int _flags = s0.d_2.U((int) (i0 | 1));
                // f1 must be an A0.d_2 instance for this cast to succeed.
                ReimbursementUi.ContentCard((androidx.compose.ui.Modifier) f0, (A0.d_2) f1, ((androidx.compose.runtime.Composer) a), _flags);
                return T3.Unit.INSTANCE;
            }
            default: {
                int _flags = s0.d_2.U((int) (i0 | 1));
                // Any kind outside 0 to 4 lands here, so an unexpected kind ends up calling
                // ValueField and fails on the cast if f0 is not a String.
                ResultUnwrapper.ValueField((String) f0, (kotlin.jvm.functions.Function1) f1, ((androidx.compose.runtime.Composer) a), _flags);
                return T3.Unit.INSTANCE;
            }
        }
    }
}
