package app.expense.ui;

/** Requests the camera permission once if it is not granted yet. */
public final class CameraPermissionRequester extends Z3.j_2 implements g4.e_2 {
    public final c.h launcher;
    public final s0.U_2 cameraGranted;
    public final s0.U_2 permissionRequested;

    public CameraPermissionRequester(c.h launcher, s0.U_2 cameraGranted, s0.U_2 permissionRequested, X3.d_2 continuation) {
        super(2, continuation);
        this.launcher = launcher;
        this.cameraGranted = cameraGranted;
        this.permissionRequested = permissionRequested;
    }

    @Override
    public final X3.d_2 create(Object value, X3.d_2 continuation) {
        return new CameraPermissionRequester(this.launcher, this.cameraGranted, this.permissionRequested, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance and runs its body directly. The body never suspends,
        // so Unit is returned at once.
        CameraPermissionRequester cameraPermissionRequester = (CameraPermissionRequester) create(scope, (X3.d_2) continuation);
        T3.n_2 unit = T3.n_2.a;
        cameraPermissionRequester.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        W2.G5.b(result);
        // permissionRequested is set before launching, so later runs do not ask again. After a
        // denial both checks stay in place and no second prompt appears.
        if (!((Boolean) this.cameraGranted.getValue()).booleanValue() && !((Boolean) this.permissionRequested.getValue()).booleanValue()) {
            this.permissionRequested.setValue(Boolean.TRUE);
            this.launcher.a("android.permission.CAMERA");
        }
        return T3.n_2.a;
    }
}
