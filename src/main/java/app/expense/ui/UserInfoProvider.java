/*
 * Produces an initial value from an AppUiState, chosen by index. Index 0 passes aiConfig.primary
 * to s0.d_2.J and 1 passes aiConfig.secondary. Any other index passes the first component of the
 * Pair that U3.m_2.r picks from PermissionUtils.buildTypeItems.
 */
package app.expense.ui;

import app.expense.sync.AppUiState;
import app.expense3.PermissionUtils;

public final class UserInfoProvider implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final AppUiState viewModel;

    public UserInfoProvider(AppUiState state, int i) {
        this.index = i;
        this.viewModel = state;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return s0.d_2.J(viewModel.aiConfig.primary, s0.O_2.O);
            case 1:
                return s0.d_2.J(viewModel.aiConfig.secondary, s0.O_2.O);
            default:
                kotlin.Pair firstItem = (kotlin.Pair) U3.m_2.r(PermissionUtils.buildTypeItems(viewModel));
                String str = null;
                if (firstItem != null) {
                    str = (String) firstItem.getFirst();
                }
                // A null from U3.m_2.r, or a pair whose first component is null, falls back to the
                // empty string, so s0.d_2.J never receives null here.
                if (str == null) {
                    str = "";
                }
                return s0.d_2.J(str, s0.O_2.O);
        }
    }
}
