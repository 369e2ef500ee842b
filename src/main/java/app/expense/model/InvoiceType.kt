package app.expense.model

/** The invoice types under the model package's name. */
typealias InvoiceType = app.expense.InvoiceType
