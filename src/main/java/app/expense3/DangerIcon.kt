@file:JvmName("DangerIcon")

package app.expense3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of destructive confirmations and errors. */
val DangerIcon: ImageVector get() = Icons.Outlined.ErrorOutline

fun get(): ImageVector = DangerIcon
