package app.expense.model

/** A row shown by its title. */
data class TitledItem(val title: String)
