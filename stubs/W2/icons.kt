// Adapter: material icon getters (Icons.Outlined.*, material-icons-core/-extended 1.7.6) under their R8 names in
// W2, each a(): ImageVector. The R8 names hide which icon each one was; each returns a plain icon that
// matches the place it is shown (chosen here, not recovered): o8 system theme -> BrightnessAuto; A8 dark
// theme -> DarkMode; M7 expenses / make-up invoice card -> ReceiptLong; c8 add a receipt / start a claim ->
// AddCircleOutline; l8 name field -> Badge; u8 trailing chevron -> ChevronRight; v8 clear a field -> Clear.
// q8.a is the private cache of Icons.Outlined.CalendarMonth, which the tree fills itself on first use.
package W2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ReceiptLong
import androidx.compose.material.icons.outlined.AddCircleOutline
import androidx.compose.material.icons.outlined.Badge
import androidx.compose.material.icons.outlined.BrightnessAuto
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.Clear
import androidx.compose.material.icons.outlined.DarkMode
import androidx.compose.ui.graphics.vector.ImageVector

object o8 { @JvmStatic fun a(): ImageVector = Icons.Outlined.BrightnessAuto }

object A8 { @JvmStatic fun a(): ImageVector = Icons.Outlined.DarkMode }

object M7 { @JvmStatic fun a(): ImageVector = Icons.AutoMirrored.Outlined.ReceiptLong }

object c8 { @JvmStatic fun a(): ImageVector = Icons.Outlined.AddCircleOutline }

object l8 { @JvmStatic fun a(): ImageVector = Icons.Outlined.Badge }

object u8 { @JvmStatic fun a(): ImageVector = Icons.Outlined.ChevronRight }

object v8 { @JvmStatic fun a(): ImageVector = Icons.Outlined.Clear }

object q8 { @JvmField var a: ImageVector? = null }
