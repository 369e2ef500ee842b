/*
 * One validation finding with a code, a user-facing message and a blocking flag.
 */
package app.expense2

data class ValidationIssue(val code: String, val message: String, val blocking: Boolean)
