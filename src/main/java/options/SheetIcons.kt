package options

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** The icons of the option sheet: its dismiss button's content. */
object SheetIcons {
    @JvmField
    val dismissIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Close, contentDescription = "关闭") }
}
