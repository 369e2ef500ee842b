/*
 * Shows a header summary built from AppUiState. A greeting chosen by the current local hour sits
 * above the pending reimbursement total. Below it are two equal-width cards showing this month's
 * expense and the pending approval count.
 */
package app.expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.assistant.ui.MascotComposables
import app.expense.sync.AppUiState
import p0.*

@Composable
fun ExpenseSummaryScreen(uiState: AppUiState, selectedSize: Int) {
    Column(
        modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 8.dp, bottom = 18.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // The hour is read from the device clock on each recomposition, so the greeting
            // updates only when something else causes a recomposition.
            Text(
                text = MascotComposables.greetingForHour(java.time.LocalTime.now().hour) + " · 待报销金额",
                style = MaterialTheme.typography.m, color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.82f),
            )
            Text(
                money(uiState.analysis.pendingReimbursement), style = MaterialTheme.typography.c,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        }
        // Both cards take weight 1f, so they split the row's width equally after the 12 dp gap.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            TintedCard("本月费用", money(uiState.analysis.monthExpense), Modifier.weight(1f))
            // A count of zero shows 无 (none); any other count gets the 张 counter, so 3 shows as "3
            // 张".
            TintedCard("待审批", if (selectedSize == 0) "无" else "$selectedSize 张", Modifier.weight(1f))
        }
    }
}
