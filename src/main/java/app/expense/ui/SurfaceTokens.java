/*
 * Holds four shared d_2 values, created once at class load. Each pairs a distinct fixed int key
 * with a Receipt member and false.
 */
package app.expense.ui;

import A0.d_2;

public abstract class SurfaceTokens {

    public static final d_2 allowCameraLambda;
    public static final d_2 cameraHintLambda;
    public static final d_2 pickFromGalleryLambda;
    public static final d_2 closeCameraLambda;

    static {
        // All four are assigned in the static block, so they are set before any outside code can
        // read them.
        allowCameraLambda = new d_2(-1868587612, Receipt.ALLOW_CAMERA, false);
        cameraHintLambda = new d_2(1466611980, Receipt.CAMERA_PERMISSION_HINT, false);
        pickFromGalleryLambda = new d_2(-359111962, Receipt.PICK_FROM_GALLERY, false);
        closeCameraLambda = new d_2(-626788303, Receipt.CLOSE_CAMERA, false);
    }
}
