package app.expense.format

import app.expense.ui.AssistantItem

/** Labels of the types an assistant row refers to. */
object TypeLabels {
    /** The row's own status when it has one, else the type name given. */
    fun displayName(item: AssistantItem, type: String): String = item.statusText?.takeIf { it.isNotBlank() } ?: type
}
