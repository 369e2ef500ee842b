package app.focus

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FactCheck
import androidx.compose.material.icons.outlined.QrCode2
import androidx.compose.ui.graphics.vector.ImageVector

/** The scan page's dialog icons: the review of the fields to fill, and the chooser among several QR codes. */
object StateHelpers {
    @Suppress("DEPRECATION")
    fun unwrapFilter(): ImageVector = Icons.Outlined.FactCheck

    fun multiQrIcon(): ImageVector = Icons.Outlined.QrCode2
}
