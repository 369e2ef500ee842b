package theme

/** A notice's tone under the package the dialog bodies import it from. */
typealias NoticeTone = app.expense.theme.NoticeTone
