/*
 * Sends one write to the repository: invoke calls submitWrite with a fixed upper-case label chosen
 * by kind, followed by the captured s0, s1 and cb. Kind 0 sends CLAIM, 1 APPLICATION, 2 EXPENSE,
 * and any other value INVOICE.
 */
package app.expense.ui;

import app.expense.sync.AssistantViewModel;

/**
 * {@code kind} 选择执行体（其它字段含义随 kind 而异）。
 */
public final class OpenListAction implements kotlin.jvm.functions.Function0 {
    private final int kind;
    private final AssistantViewModel repository;
    private final String s0, s1;
    private final kotlin.jvm.functions.Function0 cb;

    public OpenListAction(AssistantViewModel repository, String s0, String s1, kotlin.jvm.functions.Function0 cb, int kind) {
        // cb is only forwarded to submitWrite; this class never invokes it.
        this.kind = kind; this.repository = repository; this.s0 = s0; this.s1 = s1; this.cb = cb;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                repository.submitWrite("CLAIM", s0, s1, cb);
                return T3.Unit.INSTANCE;
            }
            case 1: {
                repository.submitWrite("APPLICATION", s0, s1, cb);
                return T3.Unit.INSTANCE;
            }
            case 2: {
                repository.submitWrite("EXPENSE", s0, s1, cb);
                return T3.Unit.INSTANCE;
            }
            // Any kind outside 0 to 2, including a negative one, falls through to the INVOICE
            // label.
            default: {
                repository.submitWrite("INVOICE", s0, s1, cb);
                return T3.Unit.INSTANCE;
            }
        }
    }
}
