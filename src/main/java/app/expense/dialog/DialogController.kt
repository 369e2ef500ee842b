package app.expense.dialog

/** The update view model, which the workspace hands to the route table for the update dialog and the about page. */
typealias DialogController = app.update.UpdateViewModel
