package app.expense.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Key
import androidx.compose.material.icons.outlined.Link
import androidx.compose.ui.graphics.vector.ImageVector

/** The leading icon of the base URL field. */
object BaseUrlIcon {
    fun get(): ImageVector = Icons.Outlined.Link
}

/** The leading icon of the API key field. */
object ApiKeyIcon {
    fun get(): ImageVector = Icons.Outlined.Key
}
