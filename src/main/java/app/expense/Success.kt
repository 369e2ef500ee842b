package app.expense

/**
 * This holds the id of the affected row and a message for the user.
 */
data class Success(val id: String, val message: String) : ActionResult
