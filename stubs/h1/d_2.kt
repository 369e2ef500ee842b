// Adapter: androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat under its R8 name h1.d_2 (the
// type; its constructor is private, so h1.d_2(session, view) is renamed to toContentCaptureSessionCompat).
package h1

import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat

typealias d_2 = ContentCaptureSessionCompat
