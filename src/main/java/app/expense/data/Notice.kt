package app.expense.data

/** A notice the sign-in panel shows as a tag: the text of a problem the last request reported. */
data class Notice(val text: String)
