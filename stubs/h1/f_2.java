// Adapter: ViewCompatShims' API 29 helper getContentCaptureSession(view) (the platform
// View.getContentCaptureSession() it wraps) under its R8 name h1.f_2.a.
package h1;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

public final class f_2 {
    private f_2() {
    }

    public static ContentCaptureSession a(View view) {
        return view.getContentCaptureSession();
    }
}
