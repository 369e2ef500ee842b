package app.expense.theme

/** the mood an empty state's mascot shows (EmptyStateItem): the mascot's expressions. */
typealias Tone = app.assistant.ui.ProcessFlow
