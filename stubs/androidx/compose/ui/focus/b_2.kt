// Adapter: androidx.compose.ui.focus.FocusOwnerImpl (Kotlin-internal) under its R8 name b_2, the receiver of
// app.focus.DispatchFunction's kind 1 (its members are in stubs/app/focus/FocusInternals.kt).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.ui.focus

internal typealias b_2 = FocusOwnerImpl
