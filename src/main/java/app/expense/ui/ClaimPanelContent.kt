/*
 * Shows the claims linked to one application, how much of its amount those claims take up and what
 * is left, and gives each claim a button that passes it to onOpenClaim.
 */
package app.expense.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.expense.ApplicationEntity
import app.expense.ClaimEntity
import app.expense.sync.AppUiState

/** 显示申请的累计报销状态和款项。 */
@Composable
fun LazyItemScope.ClaimPanelContent(
    state: AppUiState,
    application: ApplicationEntity,
    applicationId: String,
    onOpenClaim: (ClaimEntity) -> Unit,
) {
    Panel("关联报销") {
        val claims = state.claims.filter { it.applicationId == applicationId }
        // Only SUBMITTED, APPROVED or PAID claims count. For example, a 10000-cent application
        // with an approved 3000 claim and a 5000 claim in another status shows 3000 used and 7000
        // left. The remainder goes negative when counted claims exceed the total.
        val allocatedCents = claims.filter { it.status in listOf("SUBMITTED", "APPROVED", "PAID") }.sumOf { it.totalCents }
        InfoRow("已占用额度", money(allocatedCents))
        InfoRow("剩余额度", money(application.totalCents - allocatedCents))
        claims.forEach { claim ->
            TextButton(onClick = { onOpenClaim(claim) }) {
                ClaimRowLabel(claim)
            }
        }
    }
}
