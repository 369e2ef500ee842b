package app.expense.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/** The maintenance screen's button labels. */
object UpdatePanelLambdas {
    /** The exit button's label (ListItemTokens' 退出应用). */
    @JvmField
    val confirmLabel: Any = ListItemTokens.itemStyle
}

/** A semantics block of the maintenance screen: its title is a heading. */
class SemanticsConfig(@Suppress("UNUSED_PARAMETER") kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) = receiver.heading()
}
