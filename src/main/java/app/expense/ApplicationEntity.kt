package app.expense

/** 业务申请单。 */
data class ApplicationEntity(
    @JvmField
    val applicationId: String,
    @JvmField
    val number: String,
    @JvmField
    val title: String,
    @JvmField
    val reason: String,
    @JvmField
    val department: String,
    @JvmField
    val applicant: String,
    @JvmField
    val detailsJson: String,
    @JvmField
    val tripsJson: String,
    @JvmField
    val totalCents: Long,
    @JvmField
    val status: String,
    @JvmField
    val version: Long,
    @JvmField
    val createdAt: Long,
    @JvmField
    val fieldsJson: String,
) {
    // The application's id under the short name some readers use.
    val id: String get() = applicationId
}
