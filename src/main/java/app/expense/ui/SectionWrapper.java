/*
 * Replays one of three single-argument composables chosen by kind. Kind 0 calls expenseJsonContent
 * with a JSONObject, 1 calls AssistantPanel with a ProcessFlow, and any other value calls
 * scanPreview with a Function1. content is cast on each invoke, so a kind paired with the wrong
 * content type throws ClassCastException when invoked.
 */
package app.expense.ui;

import org.json.JSONObject;

import app.assistant.ui.ProcessFlow;
import app.expense3.ExpenseJsonContentKt;
import app.expense3.ScanScreenKt;
import app.expense3.SettingsScreens;

public final class SectionWrapper implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object content;
    public final int changed;

    public SectionWrapper(Object content, int changed, int kind) {
        this.kind = kind;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i;
        int currentKind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (currentKind) {
            case 0:
                // Every branch sets bit 0 of the stored changed mask before passing it on.
                i = s0.d_2.U(this.changed | 1);
                ExpenseJsonContentKt.expenseJsonContent((JSONObject) this.content, composer, i);
                return T3.n_2.a;
            case 1:
                i = s0.d_2.U(this.changed | 1);
                SettingsScreens.AssistantPanel((ProcessFlow) this.content, composer, i);
                return T3.n_2.a;
            default:
                i = s0.d_2.U(this.changed | 1);
                ScanScreenKt.scanPreview((kotlin.jvm.functions.Function1) this.content, composer, i);
                return T3.n_2.a;
        }
    }
}
