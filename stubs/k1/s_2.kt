// Adapter: a SemanticsProperties key (androidx.compose.ui.semantics) under its R8 name k1.s_2.j, set with
// `.a(receiver, value)`. Which key it was is not known; it stands for SemanticsProperties.Heading (a Unit
// key), and its value object k1.e_2 for that Unit value.
package k1

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

object s_2 {
    @JvmField
    val j = HeadingKey()

    class HeadingKey {
        fun a(receiver: SemanticsPropertyReceiver, @Suppress("UNUSED_PARAMETER") value: e_2) = receiver.heading()
    }
}

class e_2
