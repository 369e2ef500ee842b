package app.expense.theme

/** issue 10: the mood an empty state's mascot shows (EmptyStateItem): the mascot's expressions. */
typealias Tone = app.assistant.ui.ProcessFlow
