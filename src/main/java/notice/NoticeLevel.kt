package notice

/** A banner's level: the app's notice tones. */
typealias NoticeLevel = app.expense.theme.NoticeTone
