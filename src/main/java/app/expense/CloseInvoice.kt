package app.expense

suspend fun ExpenseRepository.closeInvoice(
    userId: String,
    invoiceCode: String,
    invoiceNumber: String,
    payerCode: String,
    amountCents: Long,
    scannerId: String
): EditSessionEntity {
    // A session is matched by user, invoice code, invoice number and payer together.
    val existing = dao.findEditSession(userId, invoiceCode, invoiceNumber, payerCode)
    if (existing == null) {
        val fresh = EditSessionEntity(
            id = newUuid(),
            userId = userId,
            invoiceCode = invoiceCode,
            invoiceNumber = invoiceNumber,
            payerCode = payerCode,
            snapshotJson = null,
            amountCents = amountCents,
            scannerId = scannerId,
            status = "CLOSED"
        )
        dao.insertEditSession(fresh)
        return fresh
    }
    // A session held by a different scanner is returned unchanged.
    if (!existing.scannerId.isNullOrBlank() && existing.scannerId != scannerId) return existing
    val closed = existing.copy(
        payloadJson = "{}",
        lockId = null,
        amountCents = maxOf(existing.amountCents, amountCents),
        scannerId = scannerId,
        status = "CLOSED",
        updatedAtMillis = System.currentTimeMillis()
    )
    dao.updateEditSession(closed)
    return closed
}
