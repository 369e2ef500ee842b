/*
 * Room row for table audit_logs recording one operation's action on an object, keyed by a
 * caller-supplied id, with a summary and timestamp.
 */
package app.expense

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity("audit_logs")
data class AuditLogEntity(
    @JvmField
    @PrimaryKey val id: String,
    @JvmField
    val operationId: String,
    @JvmField
    val objectType: String,
    @JvmField
    val objectId: String,
    @JvmField
    val action: String,
    @JvmField
    val summary: String,
    @JvmField
    val createdAt: Long
)
