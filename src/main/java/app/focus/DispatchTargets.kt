package app.focus

import app.expense.sync.AssistantViewModel
import app.expense.ui.AuthViewModel
import app.receipt.ai.AssistantAction

// The members DispatchFunction's app kinds call under names their declarations lack. The function references that
// build those kinds name some of the targets: kind 15 clearInvite (ClearButtonContent), kind 19 clearIssues.

/** A proposal's type is its kind (OPEN, OPEN_DETAIL, PROPOSE_RULE, CREATE_EXPENSE, ...). */
internal val AssistantAction.type: String get() = kind

/** A member job of the account view model as a busy task with its label. */
internal fun AuthViewModel.launchWithStatus(task: () -> Any?, label: String) = runGuarded({ task() }, label)

/** Kinds 14 and 15: the one-time invite code is cleared. */
internal fun AssistantViewModel.clearInput() = clearInvite()

/** Kinds 18 and 19: the last request's issues are cleared. */
internal fun AssistantViewModel.cancel() = clearError()

/** Kinds 10 and 12, beside the refreshes of kinds 9 and 11: the enterprise data is synced again. */
internal fun AssistantViewModel.retry() = refreshCloud()

/** Kind 25: the assistant's conversation history starts over. */
internal fun AssistantViewModel.reset() = resetState()
