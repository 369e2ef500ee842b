package app.expense.mascot

/** The mascot's expressions. */
typealias MascotFace = app.assistant.ui.ProcessFlow
