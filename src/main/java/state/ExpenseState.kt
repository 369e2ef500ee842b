package state

import app.expense.sync.AppUiState

/** The screen state as the claim detail's panels read it. */
typealias ExpenseState = AppUiState

/** The pre-approval applications a claim can be linked to. */
val AppUiState.requests: List<app.expense.ApplicationEntity> get() = applications
