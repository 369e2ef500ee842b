package app.expense.model

/** The options a label picks by name (StateValueSetter's kind 7): the member roles, shown by their role names. */
typealias DisplayOption = app.expense.UserRole
