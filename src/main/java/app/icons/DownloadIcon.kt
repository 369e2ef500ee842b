package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** The download icon, built on first use by the screen that shows it. */
object DownloadIcon {
    var cached: ImageVector? = null
}
