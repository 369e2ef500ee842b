package app.expense.motion

import androidx.compose.runtime.Composable
import app.assistant.ui.MascotComposables

/** Whether the system asks for reduced motion (animator duration scale 0). */
@Composable
fun rememberReduceMotion(): Boolean = MascotComposables.isReducedMotion()
