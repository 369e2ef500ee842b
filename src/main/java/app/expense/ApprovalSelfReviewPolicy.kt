/*
 * Versioned immutable value holding a mode plus role and document-type sets.
 */
package app.expense

data class ApprovalSelfReviewPolicy(
    val mode: String,
    val roles: Set<String>,
    val documentTypes: Set<String>,
    val version: Long,
    val updatedAt: Long
)
