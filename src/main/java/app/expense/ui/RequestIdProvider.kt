/*
 * Returns an attachment's existing clientId unless it is null or rejected by o4.h.u, and otherwise
 * a random UUID; caseIndex is ignored.
 */
package app.expense.ui

import app.expense.Attachment
import java.util.UUID

class RequestIdProvider(
    val request: Attachment?,
    val caseIndex: Int,
) : kotlin.jvm.functions.Function0<String> {
    // 优先使用已有的非空白 ID，否则生成新的 UUID
    override fun invoke(): String {
        return when (caseIndex) {
            else -> request?.clientId?.takeUnless { o4.h.u(it) } ?: UUID.randomUUID().toString()
        }
    }
}
