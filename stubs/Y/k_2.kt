// Adapter: androidx.compose.foundation.interaction.MutableInteractionSource under its R8 name Y.k_2.
package Y

import androidx.compose.foundation.interaction.MutableInteractionSource

typealias k_2 = MutableInteractionSource
