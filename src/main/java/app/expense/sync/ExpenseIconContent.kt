package app.expense.sync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PostAdd
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.expense.ExpenseEntity

/** The icon of an expense row's action: 添加发票 to the expense. */
class ExpenseIconContent(@Suppress("unused") private val mode: Int, private val expense: ExpenseEntity) {
    @Composable
    operator fun invoke() = Icon(Icons.Outlined.PostAdd, contentDescription = "添加发票 " + expense.merchant)
}
