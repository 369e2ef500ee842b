package app.expense.sync

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The labels of the maintenance dialog's buttons. */
object ButtonLabelRenderer {
    @JvmField
    val CLEAR_AND_RESTART: @Composable RowScope.() -> Unit = { Text("清除并重新打开") }

    @JvmField
    val SKIP_CLEAR: @Composable RowScope.() -> Unit = { Text("暂不清除") }
}
