package app.expense.icons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.expense3.DangerIcon

/** The destructive tone's icon. */
object DangerColors {
    fun icon(): ImageVector = DangerIcon
}

/** The layout of an expense row in a list. */
object ExpenseEntityRow {
    fun rowStyle(): Modifier = Modifier.fillMaxWidth()
}
