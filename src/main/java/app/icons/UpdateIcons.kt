package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ReceiptLong
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material.icons.outlined.SystemUpdate
import androidx.compose.material.icons.outlined.VerifiedUser
import androidx.compose.material.icons.outlined.WarningAmber
import androidx.compose.ui.graphics.vector.ImageVector

// The icons of the about and update screen.

/** The app's mark on the about card. */
val AppLogo: ImageVector get() = Icons.AutoMirrored.Outlined.ReceiptLong

/** The check or update button. */
val UpdateButtonIcon: ImageVector get() = Icons.Outlined.SystemUpdate

/** The package being verified. */
val VerifyingIcon: ImageVector get() = Icons.Outlined.VerifiedUser

/** A step that waits for the user. */
val WarningIcon: ImageVector get() = Icons.Outlined.WarningAmber

/** A failed step. */
val DangerIcon: ImageVector get() = Icons.Outlined.ErrorOutline
