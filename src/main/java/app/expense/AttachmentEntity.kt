package app.expense

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * The id defaults to a random UUID and createdAt to epoch milliseconds when the object is built.
 */
@Entity(tableName = "attachments")
data class AttachmentEntity(
    @JvmField
    @PrimaryKey val attachmentId: String = UUID.randomUUID().toString(),
    @JvmField
    val expenseId: String,
    @JvmField
    val fileName: String,
    @JvmField
    val uri: String,
    @JvmField
    val mimeType: String,
    @JvmField
    val sizeBytes: Long,
    @JvmField
    val sha256: String,
    @JvmField
    val createdAt: Long = System.currentTimeMillis()
) {
    // The attachment's id and file name under the short names some readers use.
    val id: String get() = attachmentId
    val name: String get() = fileName
}
