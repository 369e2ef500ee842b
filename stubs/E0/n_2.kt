// Adapter: androidx.compose.ui.Modifier.Node under its R8 name E0.n_2 (its R8-named members are in
// stubs/app/focus/FocusInternals.kt, beside their one user).
package E0

import androidx.compose.ui.Modifier

typealias n_2 = Modifier.Node
