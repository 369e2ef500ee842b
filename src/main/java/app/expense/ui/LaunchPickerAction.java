package app.expense.ui;

import activity.Launcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 launches with image and PDF MIME types. Any other kind launches with the camera
 * permission name.
 */
public final class LaunchPickerAction implements Function0 {

    public final int kind;

    public final Launcher launcher;

    public LaunchPickerAction(Launcher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            String[] types = {"image/*", "application/pdf"};
                this.launcher.launch(types);
                return Unit.INSTANCE;
            default:
                this.launcher.launch("android.permission.CAMERA");
                return Unit.INSTANCE;
        }
    }
}
