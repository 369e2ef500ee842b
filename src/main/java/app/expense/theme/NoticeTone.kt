package app.expense.theme

/** The tone of a notice card: BRAND informs, WARNING asks for care, DANGER warns of what cannot be undone. */
enum class NoticeTone { BRAND, WARNING, DANGER }
