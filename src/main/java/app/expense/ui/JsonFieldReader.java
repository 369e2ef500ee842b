/*
 * Initial-value factory for one of three expense fields, chosen by kind: 0 is note, 1 is
 * fieldsJson, and any other value is category. Each branch reads that key from the JSON draft,
 * using the stored expense's value as the fallback. The result is wrapped with s0.d_2.J and
 * s0.O_2.O.
 */
package app.expense.ui;

import org.json.JSONObject;

import app.expense.ExpenseEntity;

/** Creates the initial state of an expense field from the JSON draft, falling back to the stored expense. */
public final class JsonFieldReader implements g4.a_2 {
    public final int kind;
    public final JSONObject json;
    public final ExpenseEntity expense;

    public JsonFieldReader(JSONObject json, ExpenseEntity expense, int kind) {
        this.kind = kind;
        this.json = json;
        this.expense = expense;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ExpenseEntity expenseEntity = this.expense;
                // With no stored expense, or a null note, the fallback becomes "". A missing key
                // then yields "".
                String str = expenseEntity != null ? expenseEntity.note : null;
                if (str == null) {
                    str = "";
                }
                // The fallback is used only when the draft lacks the key. When the key is present,
                // the draft's value wins over the stored expense.
                return s0.d_2.J(this.json.optString("note", str), s0.O_2.O);
            case 1:
                ExpenseEntity expenseEntity2 = this.expense;
                String str2 = expenseEntity2 != null ? expenseEntity2.fieldsJson : null;
                if (str2 == null) {
                    // fieldsJson falls back to "{}" instead of "", so the field starts as JSON
                    // object text when neither source provides it.
                    str2 = "{}";
                }
                return s0.d_2.J(this.json.optString("fieldsJson", str2), s0.O_2.O);
            default:
                ExpenseEntity expenseEntity3 = this.expense;
                String str3 = expenseEntity3 != null ? expenseEntity3.category : null;
                if (str3 == null) {
                    str3 = "";
                }
                return s0.d_2.J(this.json.optString("category", str3), s0.O_2.O);
        }
    }
}
