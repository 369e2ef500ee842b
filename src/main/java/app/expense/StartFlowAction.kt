package app.expense

class StartFlowAction(
    private val repository: ExpenseRepository,
    private val tenantId: String,
    private val module: String,
    private val bizType: String,
    private val action: String,
    private val targetStatus: String,
    private val ttlMillis: Long,
    private val baseVersion: Long?,
    private val holder: String,
    private val reason: String,
) {
    suspend fun execute(): ProcessFlow {
        val dao = repository.dao
        val existing = dao.findEditSession(tenantId, module, bizType, action)
        // A closed session already at the target status is returned as it is, not reopened.
        if (existing?.state == "CLOSED" && existing.status == targetStatus) return existing
        // An active session already targeting another status is left untouched
        if (existing?.state == "ACTIVE" && existing.status.isNotBlank() && existing.status != targetStatus) {
            return existing
        }
        // A session with the same status whose deadline is at least ttlMillis is reused without
        // extending or changing it.
        if (existing?.status == targetStatus && existing.deadline >= ttlMillis) return existing
        // Reusing the existing session keeps its processId. Only a new session gets a fresh UUID.
        val session = existing ?: ProcessFlow(
            processId = repository.newUuid(),
            tenantId = tenantId,
            module = module,
            bizType = bizType,
            action = action,
            baseVersion = baseVersion,
            holder = holder,
        )
        // Every caller-supplied field is overwritten, and version is set to wall-clock
        // milliseconds rather than incremented.
        val started = session.copy(
            baseVersion = baseVersion,
            reason = reason,
            holder = holder,
            deadline = ttlMillis,
            status = targetStatus,
            state = "ACTIVE",
            version = System.currentTimeMillis(),
        )
        if (existing == null) dao.insertEditSession(started) else dao.updateEditSession(started)
        return started
    }
}
