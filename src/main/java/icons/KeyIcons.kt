package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.outlined.Link
import androidx.compose.ui.graphics.vector.ImageVector

/** The key icon of the password actions. */
object KeyIcons {
    fun KeySolid(): ImageVector = Icons.Filled.Key
}

/** The linked mark of an invoice that belongs to an expense. */
object LinkedIcon {
    fun get(): ImageVector = Icons.Outlined.Link
}

/** The warning mark of a banner. */
object WarningIcon {
    fun get(): ImageVector = app.icons.WarningIcon
}
