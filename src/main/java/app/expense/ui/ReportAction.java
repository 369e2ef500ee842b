/*
 * Repeats one of two calls that take an AppUiState, a callback and a Composer. Kind 0 calls
 * ApprovalComposables.showEnterpriseManagement, and any other kind calls
 * ReimbursementUi.ApprovalWorkbench. invoke casts its first argument to Composer, ignores the
 * second, and passes flags, with its lowest bit set, through s0.d_2.U.
 */
package app.expense.ui;

import app.expense.sync.AppUiState;
import app.expense3.ApprovalComposables;

/**
 * {@code kind} 选择执行体（其它字段含义随 kind 而异）。
 */
public final class ReportAction implements kotlin.jvm.functions.Function2 {
    private final int kind;
    private final AppUiState stateOwner;
    private final kotlin.jvm.functions.Function1 cb;
    private final int flags;

    public ReportAction(AppUiState stateOwner, kotlin.jvm.functions.Function1 cb, int flags, int kind) {
        // Both branches use the same three captured values, so only kind decides which call is
        // made.
        this.kind = kind; this.stateOwner = stateOwner; this.cb = cb; this.flags = flags;
    }

    @Override
    public Object invoke(Object a, Object b) {
        switch (kind) {
            case 0: { // EnterpriseManagement
                ApprovalComposables.showEnterpriseManagement((AppUiState) stateOwner, cb, ((androidx.compose.runtime.Composer) a), s0.d_2.U((int) (flags | 1)));
                return T3.Unit.INSTANCE;
            }
            default: {
                // Reached for every kind other than 0, including negative values.
                ReimbursementUi.ApprovalWorkbench((AppUiState) stateOwner, cb, ((androidx.compose.runtime.Composer) a), s0.d_2.U((int) (flags | 1)));
                return T3.Unit.INSTANCE;
            }
        }
    }
}
