package app.expense

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * The id defaults to a random UUID and createdAt to epoch milliseconds when the object is built.
 */
@Entity(tableName = "attachment")
data class AttachmentEntity(
    @PrimaryKey val id: String = UUID.randomUUID().toString(),
    val expenseId: String,
    val name: String,
    val uri: String,
    val mimeType: String,
    val sizeBytes: Long,
    val sha256: String,
    val createdAt: Long = System.currentTimeMillis()
)
