package app.expense.style

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The option picker's search field: its label and leading icon. */
object SearchFieldSlots {
    val label: @Composable () -> Unit = { Text("搜索") }
    val leadingIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Search, contentDescription = null) }
}
