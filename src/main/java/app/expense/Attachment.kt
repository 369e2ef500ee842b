/*
 * Models an edit session: one actor's draft values for a target object, plus revision and lock
 * fields. Defaults let a new session start with an empty JSON object, local revision 1, state
 * ACTIVE and the construction time as its update time.
 */
package app.expense

data class Attachment(
    @JvmField val id: String, @JvmField val spaceId: String, @JvmField val actorId: String, @JvmField val objectType: String,
    @JvmField val targetId: String?, @JvmField val baseVersion: Long?, @JvmField val formSchemaVersion: Int = 1,
    @JvmField val valuesJson: String = "{}", @JvmField val parentSessionId: String? = null,
    @JvmField val localRevision: Long = 1L, @JvmField val writerToken: String = "",
    @JvmField val state: String = "ACTIVE", @JvmField val updatedAt: Long = System.currentTimeMillis(),
) {
    /**
     * Prints under the name EditSessionEntity rather than Attachment, with every field.
     */
    override fun toString(): String =
        "EditSessionEntity(id=$id, spaceId=$spaceId, actorId=$actorId, objectType=$objectType, " +
            "targetId=$targetId, baseVersion=$baseVersion, formSchemaVersion=$formSchemaVersion, " +
            "valuesJson=$valuesJson, parentSessionId=$parentSessionId, localRevision=$localRevision, " +
            "writerToken=$writerToken, state=$state, updatedAt=$updatedAt)"
}

/** The edit session (table edit_sessions): a draft and its writer lock. */
typealias EditSessionEntity = Attachment
/**
 * RecordEntity names the same type, so these records share one shape with edit sessions.
 */
typealias RecordEntity = Attachment
