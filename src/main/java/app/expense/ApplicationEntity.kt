package app.expense

/** 业务申请单。 */
data class ApplicationEntity(
    val id: String,
    val number: String,
    val title: String,
    val reason: String,
    val department: String,
    val applicant: String,
    val detailsJson: String,
    val tripsJson: String,
    val totalCents: Long,
    val status: String,
    val version: Long,
    val createdAt: Long,
    val fieldsJson: String,
)
