/*
 * Hands the application report straight to the expense repository's saveApplication.
 */
package app.expense.sync

import app.expense.ApplicationEntity

internal suspend fun ClaimViewModel.saveApplicationTask(report: ApplicationEntity) = expenseRepository.saveApplication(report)
