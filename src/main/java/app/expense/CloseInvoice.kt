/*
 * Marks the edit session for one space, actor, object type and target as CLOSED, creating it when
 * absent, and returns the stored result; a session held by another writer is left alone.
 */
package app.expense

suspend fun ExpenseRepository.closeInvoice(
    spaceId: String,
    actorId: String,
    objectType: String,
    targetId: String?,
    localRevision: Long,
    writerToken: String
): EditSessionEntity {
    // A session is matched by space, actor, object type and target together.
    val existing = dao.findEditSession(spaceId, actorId, objectType, targetId)
    if (existing == null) {
        val fresh = EditSessionEntity(
            id = newUuid(),
            spaceId = spaceId,
            actorId = actorId,
            objectType = objectType,
            targetId = targetId,
            baseVersion = null,
            localRevision = localRevision,
            writerToken = writerToken,
            state = "CLOSED"
        )
        dao.insertEditSession(fresh)
        return fresh
    }
    // A session held by a different writer is returned unchanged.
    if (existing.writerToken.isNotBlank() && existing.writerToken != writerToken) return existing
    // Values are reset to an empty JSON object and the parent link dropped; the revision never
    // goes backwards, so stored 7 with incoming 5 keeps 7.
    val closed = existing.copy(
        valuesJson = "{}",
        parentSessionId = null,
        localRevision = maxOf(existing.localRevision, localRevision),
        writerToken = writerToken,
        state = "CLOSED",
        updatedAt = System.currentTimeMillis()
    )
    dao.updateEditSession(closed)
    return closed
}
