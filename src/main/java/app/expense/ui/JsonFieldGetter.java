/*
 * Reads one application form field. It takes the string in json under the key chosen by mode; if
 * that key is absent, it uses the same field of data, or a literal default when that is missing
 * too. The result goes to s0.d_2.J together with s0.O_2.O.
 */
package app.expense.ui;

import org.json.JSONObject;

import app.expense.ApplicationEntity;

public final class JsonFieldGetter implements kotlin.jvm.functions.Function0 {
    public final ApplicationEntity data;
    public final int mode;
    public final JSONObject json;

    /**
     * data may be null, since every branch checks it. json must not be null, since every branch
     * calls optString on it.
     */
    public JsonFieldGetter(JSONObject json, ApplicationEntity data, int mode) {
        this.mode = mode;
        this.json = json;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        // Modes: 0 is fieldsJson (default "{}"); 1, 2 and 3 are title, reason and department
        // (default ""); 4 is detailsJson and any other value is tripsJson (default "[]"). Example:
        // mode 1 with no title key and data null gives "".
        switch (this.mode) {
            case 0: {
                String fieldsJson = data != null ? data.fieldsJson : null;
                String fallback = fieldsJson == null ? "{}" : fieldsJson;
                return s0.d_2.J(json.optString("fieldsJson", fallback), s0.O_2.O);
            }
            case 1: {
                String title = data != null ? data.title : null;
                if (title == null) {
                    title = "";
                }
                return s0.d_2.J(json.optString("title", title), s0.O_2.O);
            }
            case 2: {
                String reason = data != null ? data.reason : null;
                if (reason == null) {
                    reason = "";
                }
                return s0.d_2.J(json.optString("reason", reason), s0.O_2.O);
            }
            case 3: {
                String department = data != null ? data.department : null;
                if (department == null) {
                    department = "";
                }
                return s0.d_2.J(json.optString("department", department), s0.O_2.O);
            }
            case 4: {
                String detailsJson = data != null ? data.detailsJson : null;
                return s0.d_2.J(json.optString("detailsJson", detailsJson == null ? "[]" : detailsJson), s0.O_2.O);
            }
            default: {
                String tripsJson = data != null ? data.tripsJson : null;
                return s0.d_2.J(json.optString("tripsJson", tripsJson == null ? "[]" : tripsJson), s0.O_2.O);
            }
        }
    }
}
