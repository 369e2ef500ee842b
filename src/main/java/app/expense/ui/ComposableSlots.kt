package app.expense.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The bodies of ComposableSingletons' lambda1–3, 5 and 24. Only lambda5 is read: the refresh icon of the
 * configuration centres' top-bar button (CloudRefreshContent). The other bodies were not recovered and nothing
 * reads them, so they draw nothing.
 */
object ComposableSlots {
    private val none: @Composable () -> Unit = {}

    @JvmField val lambda1: Any = none
    @JvmField val lambda2: Any = none
    @JvmField val lambda3: Any = none

    @JvmField
    val lambda5: Any = @Composable { Icon(Icons.Outlined.Refresh, contentDescription = "刷新") }

    @JvmField val lambda24: Any = none
}
