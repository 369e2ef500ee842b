/*
 * Returned with the list of validation issues when an action refuses to save.
 */
package app.expense

data class Rejected(val issues: List<ValidationIssue>) : ActionResult
