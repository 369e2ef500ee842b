package app.expense3

/** The index range [from] until [to], as the compiled list helpers iterate it. */
object RangeUtils {
    @JvmStatic
    fun until(from: Int, to: Int): l4.b_2 = l4.b_2(from until to)
}

/** The display name of an expense type ([resolveLabel]). */
fun AppTypeLabel(state: app.expense.sync.AppUiState, id: String): String = state.resolveLabel(id)

/** The icon of a pre-approval application. */
fun requestIcon(): androidx.compose.ui.graphics.vector.ImageVector = app.expense.components.requestIcon()
