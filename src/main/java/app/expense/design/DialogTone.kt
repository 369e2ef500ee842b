package app.expense.design

/** The tone of a dialog's icon and confirm button: the notice tones (BRAND, WARNING, DANGER). */
typealias DialogTone = app.expense.theme.NoticeTone
