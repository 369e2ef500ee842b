package invoices

/** An invoice of the pool as the picker rows read it. */
typealias Invoice = app.expense.InvoiceEntity
