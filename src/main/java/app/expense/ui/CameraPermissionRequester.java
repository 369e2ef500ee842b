/*
 * Coroutine body that launches the camera permission prompt at most once per permissionRequested
 * state. invoke builds a fresh copy through create and runs invokeSuspend on it directly.
 * invokeSuspend only reads the two shared MutableState flags, and when both are false it sets
 * permissionRequested before calling the launcher.
 */
package app.expense.ui;

/** Requests the camera permission once if it is not granted yet. */
public final class CameraPermissionRequester extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.activity.result.ActivityResultLauncher launcher;
    public final androidx.compose.runtime.MutableState cameraGranted;
    /**
     * Shared guard. Once it is true, later runs skip the launch even while cameraGranted is still
     * false, so a denial does not lead to repeated prompts.
     */
    public final androidx.compose.runtime.MutableState permissionRequested;

    public CameraPermissionRequester(androidx.activity.result.ActivityResultLauncher launcher, androidx.compose.runtime.MutableState cameraGranted, androidx.compose.runtime.MutableState permissionRequested, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.launcher = launcher;
        this.cameraGranted = cameraGranted;
        this.permissionRequested = permissionRequested;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new CameraPermissionRequester(this.launcher, this.cameraGranted, this.permissionRequested, continuation);
    }

    /**
     * Runs the body synchronously and returns at once, because invokeSuspend has no suspension
     * point.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        CameraPermissionRequester cameraPermissionRequester = (CameraPermissionRequester) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = T3.n_2.a;
        cameraPermissionRequester.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // W2.G5.b is applied to the incoming result before any state is read.
        W2.G5.b(result);
        if (!((Boolean) this.cameraGranted.getValue()).booleanValue() && !((Boolean) this.permissionRequested.getValue()).booleanValue()) {
            // The flag is set before the launch, so any later run sees it already true and does
            // nothing.
            this.permissionRequested.setValue(Boolean.TRUE);
            this.launcher.launch("android.permission.CAMERA");
        }
        return T3.n_2.a;
    }
}
