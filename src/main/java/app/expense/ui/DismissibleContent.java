/*
 * Composable content that binds CameraSession.dismiss into a remembered method reference. It
 * passes that reference to p0.x0_2.h together with a TextStyleTokens value. Mode 0 uses
 * TextStyleTokens.iconStyle under one replace-group key, and every other mode uses
 * TextStyleTokens.hintStyle under another; the two branches are otherwise the same. The reference
 * stays in the composer's slot across recompositions and is rebuilt only when a different
 * CameraSession instance is seen.
 */
package app.expense.ui;

import app.invoice.CameraSession;
import app.focus.DispatchFunction;

public final class DismissibleContent implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final CameraSession dialogState;

    public DismissibleContent(CameraSession cameraSession, int i) {
        this.mode = i;
        this.dialogState = cameraSession;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // When the second argument's low two bits equal 2 and the composer reports that it
                // may skip, the body is not run and the earlier output stays as it was.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(261477749);
                    CameraSession dialogState = this.dialogState;
                    boolean changed = composer.changedInstance(dialogState);
                    Object nextSlot = composer.rememberedValue();
                    // The slot is refilled when changedInstance reports a different dialogState or
                    // the slot holds s0.l_2.a; otherwise the stored reference is reused, so
                    // p0.x0_2.h receives the same function object each time.
                    if (changed || nextSlot == s0.l_2.a) {
                        nextSlot = new DispatchFunction(0, dialogState, CameraSession.class, "dismiss", "dismiss()V", 0, 21);
                        composer.updateRememberedValue(nextSlot);
                    }
                    kotlin.reflect.KFunction dismiss = (kotlin.reflect.KFunction) nextSlot;
                    // On this path endReplaceGroup must pair with the startReplaceGroup above; the
                    // skipping path opens no group at all.
                    composer.endReplaceGroup();
                    p0.x0_2.h((kotlin.jvm.functions.Function0) dismiss, null, false, null, null, null, null, null, null, TextStyleTokens.iconStyle, composer, 805306368, 510);
                }
                return T3.n_2.a;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    composer.startReplaceGroup(261433333);
                    CameraSession dialogState = this.dialogState;
                    boolean changed = composer.changedInstance(dialogState);
                    Object nextSlot = composer.rememberedValue();
                    if (changed || nextSlot == s0.l_2.a) {
                        nextSlot = new DispatchFunction(0, dialogState, CameraSession.class, "dismiss", "dismiss()V", 0, 24);
                        composer.updateRememberedValue(nextSlot);
                    }
                    kotlin.reflect.KFunction dismiss = (kotlin.reflect.KFunction) nextSlot;
                    composer.endReplaceGroup();
                    p0.x0_2.h((kotlin.jvm.functions.Function0) dismiss, null, false, null, null, null, null, null, null, TextStyleTokens.hintStyle, composer, 805306368, 510);
                }
                return T3.n_2.a;
            }
        }
    }
}
