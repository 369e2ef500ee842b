package app.expense.style

/** A notice's tone as the form notices name it. */
typealias Tone = app.expense.theme.NoticeTone
