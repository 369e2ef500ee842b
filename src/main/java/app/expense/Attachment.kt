package app.expense

/**
 * Every field has a default except the identity, owner, type and target fields, so callers only
 * set what differs from a fresh active session.
 */
data class Attachment(
    val id: String, val spaceId: String, val actorId: String, val objectType: String,
    val targetId: String?, val baseVersion: Long?, val formSchemaVersion: Int = 1,
    val valuesJson: String = "{}", val parentSessionId: String? = null,
    val localRevision: Long = 1L, val writerToken: String = "",
    val state: String = "ACTIVE", val updatedAt: Long = System.currentTimeMillis(),
) {
    /**
     * Prints every field, valuesJson and writerToken included, under the label EditSessionEntity.
     */
    override fun toString(): String =
        "EditSessionEntity(id=$id, spaceId=$spaceId, actorId=$actorId, objectType=$objectType, " +
            "targetId=$targetId, baseVersion=$baseVersion, formSchemaVersion=$formSchemaVersion, " +
            "valuesJson=$valuesJson, parentSessionId=$parentSessionId, localRevision=$localRevision, " +
            "writerToken=$writerToken, state=$state, updatedAt=$updatedAt)"
}
