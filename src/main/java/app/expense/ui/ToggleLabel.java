/*
 * Composable body whose output depends on a Boolean held in visibleState. Kind 0 passes p0.x2.b
 * either 正在听… or the label. Other kinds pass p0.g0_2.a one of two X2 values plus the label
 * prefixed with 隐藏 or 显示.
 */
package app.expense.ui;

public final class ToggleLabel implements kotlin.jvm.functions.Function2 {

    public final int kind;
    public final String label;
    public final androidx.compose.runtime.MutableState visibleState;


    public ToggleLabel(String label, androidx.compose.runtime.MutableState visibleState, int kind) {
        this.kind = kind;
        this.label = label;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        int changedFlags = ((Number) changedObject).intValue();
        switch (this.kind) {
            case 0: {
                // Work is skipped only when the low two bits of the flags equal 2 and the composer
                // reports skipping. Flags 2 while skipping go to skipToGroupEnd, while flags 0
                // always draw.
                if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
                    // visibleState must hold a Boolean or the cast throws. When it is true, 正在听…
                    // is shown in place of the label.
                    p0.x2.b(((Boolean) visibleState.getValue()).booleanValue() ? "正在听…" : label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
                    // Reads the state twice. With label 密码 and state false the text is 显示密码, and
                    // with true it is 隐藏密码.
                    p0.g0_2.a(((Boolean) visibleState.getValue()).booleanValue() ? X2.Z2_2.a() : X2.Y2.a(), (((Boolean) visibleState.getValue()).booleanValue() ? "隐藏" : "显示").concat(label), androidx.compose.foundation.layout.c_2.g(E0.l_2.a, 20), 0L, composer, 384, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
        }

        return T3.n_2.a;
    }
}
