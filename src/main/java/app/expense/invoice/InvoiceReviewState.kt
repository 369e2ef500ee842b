package app.expense.invoice

/** An invoice that failed its checks, with the issues to show (the repository's Rejected result). */
typealias InvoiceReviewState = app.expense.Rejected
