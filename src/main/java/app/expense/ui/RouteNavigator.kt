/*
 * Returns a click handler that turns a mode code and an argument into a route string for navigate.
 * Nothing navigates until the returned lambda is invoked.
 */
package app.expense.ui

/** 根据路由类型执行对应导航。 */
fun RouteNavigator(mode: Int, argument: String, navigate: ((String) -> Unit)?): () -> Unit = {
    when (mode) {
        // Only mode 1 accepts a null navigate. Every other mode uses !! and throws
        // NullPointerException at click time when navigate is null.
        1 -> navigate?.invoke(argument)
        2 -> navigate!!("application_edit/$argument")
        3 -> navigate!!("application/$argument")
        4 -> navigate!!("claim_edit/$argument")
        // For example, "claims" gives "new_claim", and any unlisted argument gives "new_expense".
        // Mode 5 and unknown modes pass the argument through unchanged.
        6 -> navigate!!(
            when (argument) {
                "applications" -> "new_application"
                "claims" -> "new_claim"
                else -> "new_expense"
            }
        )
        7 -> navigate!!("expense_edit/$argument")
        8 -> navigate!!("invoice_pool_for/$argument")
        9 -> navigate!!("invoice_edit/$argument")
        else -> navigate!!(argument)
    }
}
