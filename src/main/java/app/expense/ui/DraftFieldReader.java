/*
 * Produces the starting value of one claim field, chosen by kind: 0 is fieldsJson, 1 the title, 2
 * the purpose, and any other value applicationId. Each branch takes the draft's value when both
 * the draft and that field are non-null, and a fixed default otherwise. A key of the same name in
 * json then overrides it through optString. The resulting string is passed with s0.O_2.O to
 * s0.d_2.J, and the branch returns whatever that call returns.
 */
package app.expense.ui;

import app.expense.ClaimEntity;
import org.json.JSONObject;

/**
 * 读取 draft 的某个报销字段（fieldsJson / title / purpose / applicationId），
 * 读不到时使用各自的兜底值，结果包装为可变状态返回。
 */
public final class DraftFieldReader implements kotlin.jvm.functions.Function0 {
    private final int kind;
    private final JSONObject json;
    private final ClaimEntity draft;

    /**
     * json must be non-null, since every branch calls optString on it; draft may be null.
     */
    public DraftFieldReader(JSONObject json, ClaimEntity draft, int kind) {
        this.kind = kind; this.json = json; this.draft = draft;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                ClaimEntity d = draft;
                String fieldsJson = d != null ? d.fieldsJson : null;
                // A null draft or null fieldsJson falls back to the text of an empty JSON object,
                // so with no draft and no key the result is built from "{}".
                if (fieldsJson == null) fieldsJson = "{}";
                // optString uses the fallback only when the key is missing; a present key wins, so
                // {"fieldsJson":"{\"a\":1}"} replaces the draft's value.
                String fieldsJson2 = json.optString("fieldsJson", fieldsJson);
                return s0.d_2.J(fieldsJson2, s0.O_2.O);
            }
            case 1: {
                ClaimEntity d = draft;
                String title = d != null ? d.claimTitle : null;
                // Without a draft title, the title falls back to a fixed non-empty default text,
                // unlike purpose and applicationId.
                if (title == null) title = "日常费用报销";
                String title2 = json.optString("title", title);
                return s0.d_2.J(title2, s0.O_2.O);
            }
            case 2: {
                ClaimEntity d = draft;
                String purpose = d != null ? d.purpose : null;
                // Purpose and applicationId fall back to empty text when there is no draft value.
                if (purpose == null) purpose = "";
                String purpose2 = json.optString("purpose", purpose);
                return s0.d_2.J(purpose2, s0.O_2.O);
            }
            default: {
                ClaimEntity d = draft;
                String applicationId = d != null ? d.applicationId : null;
                if (applicationId == null) applicationId = "";
                String applicationId2 = json.optString("applicationId", applicationId);
                return s0.d_2.J(applicationId2, s0.O_2.O);
            }
        }
    }
}
