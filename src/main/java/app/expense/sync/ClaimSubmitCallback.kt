/*
 * Saves a claim's target, comment, version and payment reference through the repository's
 * saveClaim and returns its result.
 */
package app.expense.sync

import app.expense.ClaimEntity
import app.expense.saveClaim

internal suspend fun ClaimSubmitCallback(viewModel: AssistantViewModel, claim: ClaimEntity, target: String, comment: String, paymentReference: String) = viewModel.expenseRepository.saveClaim(claim.claimId, target, comment, claim.version, paymentReference)
