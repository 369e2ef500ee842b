// Adapter: androidx.compose.ui.semantics.SemanticsPropertyReceiver (the receiver of a semantics block) under its
// R8 name k1.j_2.
package k1

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

typealias j_2 = SemanticsPropertyReceiver
