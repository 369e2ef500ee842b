/*
 * Composable body that draws one action row by calling ActionRows.iconRow for kind 0 and
 * ActionRows.clickableRow otherwise. Title, subtitle, onClick and payload are passed through
 * exactly as they were given at construction.
 */
package app.expense.ui;

/**
 * Forwards to one of two ActionRows functions. Kind 0 needs payload to be an androidx.compose.ui.graphics.vector.ImageVector and any other
 * kind a kotlin.jvm.functions.Function0, or the cast throws ClassCastException.
 */
public final class ActionRowContent implements kotlin.jvm.functions.Function2 {

    /**
     * Fixed at construction, it selects the branch in invoke on every call.
     */
    public final int kind;
    public final String title;
    public final String subtitle;
    public final kotlin.jvm.functions.Function1 onClick;
    public final Object payload;
    /**
     * first and second swap roles by kind. Kind 0 passes first as a plain argument and derives the
     * flags from second, while other kinds derive the flags from first and pass second last.
     */
    public final int first;
    public final int second;


    public ActionRowContent(String title, String subtitle, kotlin.jvm.functions.Function1 onClick, Object payload, int first, int second, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.payload = payload;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        switch (this.kind) {
            case 0: {
                // The low bit is forced on before calling s0.d_2.U; for example, second 6 gives 6
                // | 1 = 7.
                int changedFlags = s0.d_2.U(this.second | 1);
                ActionRows.iconRow(this.title, this.subtitle, this.onClick, (androidx.compose.ui.graphics.vector.ImageVector) this.payload, this.first, composer, changedFlags);
                break;
            }
            default: {
                int changedFlags = s0.d_2.U(this.first | 1);
                ActionRows.clickableRow(this.title, this.subtitle, this.onClick, (kotlin.jvm.functions.Function0) this.payload, composer, changedFlags, this.second);
                break;
            }
        }

        // Both branches return the same T3.n_2.a value.
        return T3.n_2.a;
    }
}
