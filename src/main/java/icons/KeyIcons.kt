package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Key
import androidx.compose.ui.graphics.vector.ImageVector

/** The key icon of the password actions. */
object KeyIcons {
    fun KeySolid(): ImageVector = Icons.Filled.Key
}
