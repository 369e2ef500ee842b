package app.expense

/**
 * No defaults here: the caller must supply id and createdAt.
 */
data class ChatEntity(
    val id: String, val scope: String, val author: String,
    val content: String, val source: String, val actionJson: String, val createdAt: Long
)
