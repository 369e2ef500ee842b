package app.expense

suspend fun addAttachment(
    repository: ExpenseRepository,
    operationId: String,
    attachment: AttachmentEntity
): ActionResult {
    // The idempotency check comes before the duplicate check, so a retried add returns its earlier
    // result instead of failing as a duplicate.
    val existing = repository.checkIdempotency(operationId, "attachment.add", attachment.attachmentId)
    if (existing != null) return existing

    val id = attachment.attachmentId
    val targetId = attachment.expenseId
    if (repository.dao.getExpenseById(targetId) == null) {
        return repository.failureResult("attachment.locked", "费用不存在或已提交")
    }
    if (!repository.allItemsEditable(targetId)) return repository.failureResult("attachment.locked", "费用不存在或已提交")
    val duplicate = repository.dao.getAttachmentsByExpense(targetId).any { it.sha256 == attachment.sha256 }
    if (duplicate) return repository.failureResult("attachment.duplicate", "此附件已添加")
    // The range is inclusive, 1 to 20,971,520 bytes, so empty files are rejected.
    if (attachment.sizeBytes !in 1..20 * 1024 * 1024) {
        return repository.failureResult("attachment.size", "附件大小应在 1 字节至 20MB 之间")
    }
    repository.dao.insertAttachment(attachment)
    // The row is keyed by the operation id and names the attachment, the pair the idempotency
    // check above looks for, so a retry returns this result.
    repository.appendRecord(
        actorId = operationId,
        objectType = "attachment",
        objectId = id,
        action = "attachment.add",
        summary = "添加附件"
    )
    return SuccessResult(id, "附件已保存在本机")
}

/** [addAttachment] as one call, for `withTransaction`. */
class AddAttachmentCoroutine(
    private val repository: ExpenseRepository,
    private val operationId: String,
    private val attachment: AttachmentEntity,
) : RepositoryAction {
    override suspend fun invoke(): ActionResult = addAttachment(repository, operationId, attachment)
}
