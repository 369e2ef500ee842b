/*
 * Adds one lazy-list item holding a menu group of three action cards separated by dividers. Each
 * card sends a fixed key through a callback: the first two use onRequestClick with "request" and
 * "expense", and the third uses onPaymentClick with "payment".
 */
package app.expense.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountBalanceWallet
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.expense.components.ActionCard

/**
 * Callers receive only these literal keys, so they must route by matching the exact strings.
 */
internal fun LazyListScope.ExpenseMenuGroup(
    onRequestClick: (String) -> Unit,
    onPaymentClick: (String) -> Unit
) {
    item {
        MenuGroup {
            ActionCard(
                icon = X2.t_2.a(),
                title = "事前申请",
                description = "先规划预算与行程，批准后关联报销",
                onClick = { onRequestClick("request") }
            )
            MenuDivider()
            ActionCard(
                icon = W2.M7.a(),
                title = "费用与发票",
                description = "逐笔记录费用，逐张核对票据",
                onClick = { onRequestClick("expense") }
            )
            MenuDivider()
            // Only the payment card has a test tag, "home_finance", which lets UI tests find it.
            ActionCard(
                icon = Icons.Outlined.AccountBalanceWallet,
                title = "财务付款",
                description = "查看已批准报销，登记真实付款",
                modifier = Modifier.testTag("home_finance"),
                onClick = { onPaymentClick("payment") }
            )
        }
    }
}
