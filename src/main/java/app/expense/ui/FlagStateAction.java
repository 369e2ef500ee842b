/*
 * A click action over two Compose MutableState holders, chosen by kind. Kind 0 clears primary and
 * sets secondary, kinds 1 and 2 pop or push a navigation path through ReimbursementUi, kind 3
 * toggles a torch flag, and other kinds count taps. Both holders are read again at each call, so
 * repeated calls act on their current values.
 */
package app.expense.ui;

public final class FlagStateAction implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final androidx.compose.runtime.MutableState primaryState;
    public final androidx.compose.runtime.MutableState secondaryState;

    public FlagStateAction(androidx.compose.runtime.MutableState a1, androidx.compose.runtime.MutableState a2, int k) {
        this.kind = k; this.primaryState = a1; this.secondaryState = a2;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = T3.n_2.a;
        androidx.compose.runtime.MutableState secondary = this.secondaryState;
        androidx.compose.runtime.MutableState primary = this.primaryState;
        switch (kind) {
            case 0:
                primary.setValue(Boolean.FALSE);
                secondary.setValue(Boolean.TRUE);
                return unit;
            case 1:
                ReimbursementUi.popNavigationPath(primary, secondary);
                return unit;
            case 2:
                ReimbursementUi.pushNavigationPath(primary, secondary, "assistant");
                return unit;
            case 3:
                // Kind 3 expects primary to hold a Boolean and secondary a Camera or null. The
                // flag flips first and its new value is sent to enableTorch, so with no camera yet
                // only the stored flag changes.
                primary.setValue(!((Boolean) primary.getValue()).booleanValue());
                androidx.camera.core.Camera holder = (androidx.camera.core.Camera) secondary.getValue();
                if (holder != null) {
                    androidx.camera.core.CameraControl target = holder.getCameraControl();
                    if (target != null) {
                        target.enableTorch((Boolean) primary.getValue());
                    }
                }

                return unit;
            default:
                // Reading the field makes sure the class is initialised
                int initTrigger = ResultUnwrapper.initTrigger;
                // Counts taps and raises the flag from the fifth tap on
                primary.setValue(((Number) primary.getValue()).intValue() + 1);
                // Starting from 0, the fifth call stores 5 and sets the flag. Later calls keep
                // counting and set the flag again.
                if (((Number) primary.getValue()).intValue() >= 5) {
                    secondary.setValue(Boolean.TRUE);
                }

                return unit;
        }
    }
}
