/*
 * Builds the initial mutable state for an amount text. The state holds the JSON "amount" entry, or
 * else an amount formatted from the expense or from a fallback count of cents. Both sources are
 * turned into two-decimal text with BigDecimal.
 */
package app.expense.ui;

import app.expense.ExpenseEntity;
import functions.Function0;
import java.math.BigDecimal;
import org.json.JSONObject;
import runtime.ComposeUpdater;
import runtime.ComposerKey;

public final class AmountText implements Function0 {

    public final JSONObject json;

    public final ExpenseEntity expense;

    public final long fallbackCents;

    public AmountText(JSONObject jSONObject, ExpenseEntity expense, long j) {
        this.json = jSONObject;
        this.expense = expense;
        this.fallbackCents = j;
    }

    @Override
    public final Object invoke() {
        ExpenseEntity expense = this.expense;
        String amountText;

        // With an expense present, amountCents is scaled by two places, so 12345 gives "123.45".
        // toPlainString never returns null, so the fallback runs only when expense is null.
        if (expense == null
                || (amountText = BigDecimal.valueOf(expense.amountCents, 2)
                        .toPlainString()) == null) {
            Long feeMinor = this.fallbackCents;
            // A fallback of zero or below counts as absent and ends as an empty string. A fallback
            // of 500 gives "5.00".
            if (feeMinor <= 0L) feeMinor = null;
            if (feeMinor != null) {
                amountText = BigDecimal.valueOf(feeMinor, 2).toPlainString();
            } else {
                amountText = null;
            }
            if (amountText == null) {
                amountText = "";
            }
        }
        JSONObject jSONObject = this.json;
        // The JSON "amount" entry wins when it is there. Otherwise the computed text is used,
        // wrapped in a mutable state with the default policy.
        return ComposeUpdater.mutableStateOf(jSONObject.optString("amount", amountText), ComposerKey.defaultPolicy);
    }
}
