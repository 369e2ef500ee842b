package app.expense

/** The local rows besides expenses and claims that the view state merges: chat, applications, invoices, attachments, rules. */
data class BusinessSnapshot(
    val chat: List<ChatEntity>,
    val applications: List<ApplicationEntity>,
    val invoices: List<InvoiceEntity>,
    val attachments: List<AttachmentEntity>,
    val rules: List<BusinessRuleEntity>,
)
