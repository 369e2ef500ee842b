/*
 * Shows one expense application either as a full info card with applicant, department and reason
 * rows, or as a one-line title and formatted-amount label.
 */
package app.expense.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.expense.ApplicationEntity
import app.expense3.requestIcon

@Composable
fun RequestDetailsContent(request: ApplicationEntity) {
    InfoCard(requestIcon(), request.title, request.amount, request.status, request.type, rows = listOf("申请人" to request.applicant, "部门" to request.department, "事由" to request.reason))
}

@Composable
fun RequestSummaryLabel(request: ApplicationEntity) {
    Text(request.title + " · " + formatAmount(request.amount))
}
