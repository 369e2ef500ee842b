package R3

/** The update view model under the R8 package name that DispatchFunction imports. */
typealias UpdateViewModel = app.update.UpdateViewModel
