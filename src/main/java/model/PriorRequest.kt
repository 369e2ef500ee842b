package model

/** A pre-approval application as a claim's prior request. */
typealias PriorRequest = app.expense.ApplicationEntity
