package app.expense.ui;

import app.expense.sync.AssistantViewModel;

/**
 * {@code kind} 选择执行体（其它字段含义随 kind 而异）。
 */
public final class SaveDraftAction implements g4.Function0 {
    private final int kind;
    private final AssistantViewModel repository;
    private final s0.MutableState st0, st1, st2, st3, st4;

    public SaveDraftAction(AssistantViewModel repository, s0.MutableState st0, s0.MutableState st1, s0.MutableState st2, s0.MutableState st3, s0.MutableState st4, int kind) {
        this.kind = kind; this.repository = repository; this.st0 = st0; this.st1 = st1; this.st2 = st2; this.st3 = st3; this.st4 = st4;
    }

    @Override
    public Object invoke() {
        // The states are read when invoked, not when built, so the latest values are submitted.
        // The fourth and seventh arguments are always null, 72 is passed as it is, and both kinds
        // make the same call.
        Object r = T3.Unit.INSTANCE;
        switch (kind) {
            case 0: {
                AssistantViewModel.submitDraft$default((AssistantViewModel) repository, (String) st0.getValue(), (String) st1.getValue(), (String) st2.getValue(), (String) null, (String) st3.getValue(), (String) st4.getValue(), (String) null, 72);
                return r;
            }
            default: {
                AssistantViewModel.submitDraft$default((AssistantViewModel) repository, (String) st0.getValue(), (String) st1.getValue(), (String) st2.getValue(), (String) null, (String) st3.getValue(), (String) st4.getValue(), (String) null, 72);
                return r;
            }
        }
    }
}
