// Adapter: androidx.activity.result.ActivityResultLauncher (the launcher rememberLauncherForActivityResult hands
// back) under its R8 name c.h, untyped as the compiled-form files use it, with its R8-named member
// a(input) = launch(input) (import c.*).
package c

import androidx.activity.result.ActivityResultLauncher

typealias h = ActivityResultLauncher<Any?>

fun ActivityResultLauncher<Any?>.a(input: Any?) = launch(input)
