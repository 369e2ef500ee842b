package app.expense.model

/** The expense entity under the package CameraPermissionHandler names it by. */
typealias ExpenseEntity = app.expense.ExpenseEntity
