package app.expense

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Unlike attachments, id and createdAt have no defaults, so callers must supply both.
 */
@Entity("audit_log")
data class AuditLogEntity(
    @PrimaryKey val id: String,
    val operationId: String,
    val objectType: String,
    val objectId: String,
    val action: String,
    val summary: String,
    val createdAt: Long
)
