package app.expense

/**
 * Starts or renews the edit session (the draft) of [bizType] [action] for the space [tenantId] and the actor
 * [module]: the writer [targetStatus] holds it at local revision [ttlMillis], with the draft values [reason],
 * the base version and the parent session [holder]. Another writer's active session, the writer's own closed
 * one and a session already at that revision or later are left as they are.
 */
class StartFlowAction(
    private val repository: ExpenseRepository,
    private val tenantId: String,
    private val module: String,
    private val bizType: String,
    private val action: String?,
    private val targetStatus: String,
    private val ttlMillis: Long,
    private val baseVersion: Long?,
    private val holder: String?,
    private val reason: String,
) {
    suspend fun execute(): EditSessionEntity {
        val dao = repository.dao
        val existing = dao.findEditSession(tenantId, module, bizType, action)
        // A closed session already at the target status is returned as it is, not reopened.
        if (existing?.state == "CLOSED" && existing.writerToken == targetStatus) return existing
        // An active session already targeting another status is left untouched
        if (existing?.state == "ACTIVE" && existing.writerToken.isNotBlank() && existing.writerToken != targetStatus) {
            return existing
        }
        // A session with the same status whose deadline is at least ttlMillis is reused without
        // extending or changing it.
        if (existing?.writerToken == targetStatus && existing.localRevision >= ttlMillis) return existing
        // Reusing the existing session keeps its processId. Only a new session gets a fresh UUID.
        val session = existing ?: EditSessionEntity(
            id = repository.newUuid(),
            spaceId = tenantId,
            actorId = module,
            objectType = bizType,
            targetId = action,
            baseVersion = baseVersion,
            parentSessionId = holder,
        )
        // Every caller-supplied field is overwritten, and version is set to wall-clock
        // milliseconds rather than incremented.
        val started = session.copy(
            baseVersion = baseVersion,
            valuesJson = reason,
            parentSessionId = holder,
            localRevision = ttlMillis,
            writerToken = targetStatus,
            state = "ACTIVE",
            updatedAt = System.currentTimeMillis(),
        )
        if (existing == null) dao.insertEditSession(started) else dao.updateEditSession(started)
        return started
    }
}
