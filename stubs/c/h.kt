// Adapter: androidx.activity.result.ActivityResultLauncher (the launcher rememberLauncherForActivityResult hands
// back) under its R8 name c.h, untyped as the compiled-form files use it.
package c

import androidx.activity.result.ActivityResultLauncher

typealias h = ActivityResultLauncher<Any?>
