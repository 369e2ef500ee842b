/*
 * Reads the current values of five string states when invoked and passes them to
 * repository.submitDraft in order st0 to st4. Both branches make the identical call, so kind does
 * not change the outcome.
 */
package app.expense.ui;

import app.expense.sync.AssistantViewModel;

/**
 * {@code kind} 选择执行体（其它字段含义随 kind 而异）。
 */
public final class SaveDraftAction implements kotlin.jvm.functions.Function0 {
    private final int kind;
    private final AssistantViewModel repository;
    private final androidx.compose.runtime.MutableState st0, st1, st2, st3, st4;

    public SaveDraftAction(AssistantViewModel repository, androidx.compose.runtime.MutableState st0, androidx.compose.runtime.MutableState st1, androidx.compose.runtime.MutableState st2, androidx.compose.runtime.MutableState st3, androidx.compose.runtime.MutableState st4, int kind) {
        // The states are stored, not their values, so later edits to them are still picked up.
        this.kind = kind; this.repository = repository; this.st0 = st0; this.st1 = st1; this.st2 = st2; this.st3 = st3; this.st4 = st4;
    }

    @Override
    public Object invoke() {
        Object r = T3.Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // The values are read when invoke runs; a state holding a non-String value throws
                // a ClassCastException here.
                repository.submitDraft((String) st0.getValue(), (String) st1.getValue(), (String) st2.getValue(), (String) st3.getValue(), (String) st4.getValue());
                return r;
            }
            default: {
                // Same call as kind 0, for any other kind.
                repository.submitDraft((String) st0.getValue(), (String) st1.getValue(), (String) st2.getValue(), (String) st3.getValue(), (String) st4.getValue());
                return r;
            }
        }
    }
}
