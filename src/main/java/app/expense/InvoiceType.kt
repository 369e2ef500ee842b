package app.expense

/** Invoice kinds; the editor lists their labels in this order. */
enum class InvoiceType { DIGITAL, ELECTRONIC, PAPER, NO_INVOICE, UNSPECIFIED }
