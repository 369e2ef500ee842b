/*
 * Builds the account screen's lazy list as a function object: invoking it with a LazyListScope
 * adds items chosen from uiState and session. Error and status messages come first when present.
 * Then come either the signed-in card and preference sections or the sign-in form and its footer,
 * and a list footer always comes last. Most MutableState fields are only handed on to item
 * composables, with no reads here.
 */
package app.expense.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.expense.sync.AppUiState
import app.expense.sync.AssistantViewModel

class InstallListContent(
    val session: AppUiState,
    val callbacks: AssistantViewModel,
    val authViewModel: AuthViewModel,
    val uiState: MutableState<CloudAccountUiState>,
    val scrollState: MutableState<*>,
    val refreshState: MutableState<*>,
    val searchState: MutableState<*>,
    val filterState: MutableState<*>,
    val retryState: MutableState<*>,
    val loadingState: MutableState<*>,
    val headerState: MutableState<*>,
    val bannerState: MutableState<*>,
    val toastState: MutableState<*>,
    val progressState: MutableState<*>,
    val errorState: MutableState<*>,
    val rosterState: MutableState<*>,
    val userState: MutableState<*>,
    val roleState: MutableState<*>,
    val menuState: MutableState<*>,
    val pendingState: MutableState<*>,
    val listState: MutableState<*>,
    val sortState: MutableState<*>,
    val selectionState: MutableState<*>,
    val footerState: MutableState<*>,
) : (LazyListScope) -> Unit {
    /**
     * uiState.value and session.currentUser are read here rather than inside the item lambdas, so
     * which items exist is decided each time the list content is rebuilt.
     */
    override fun invoke(scope: LazyListScope) {
        if (uiState.value.errorMessage != null) {
            scope.item { CloudAccountErrorMessage(uiState) }
        }
        if (uiState.value.statusMessage != null) {
            scope.item { CloudAccountStatusMessage(uiState) }
        }
        // Copied into a local so the null check smart-casts and the role test sees the same user.
        val currentUser = session.currentUser
        if (currentUser != null) {
            scope.item { SignedInAccountCard(session, callbacks, uiState, scrollState) }
            // Sections only shown to super admins
            if (currentUser.role == "SUPER_ADMIN") {
                // Only the exact string SUPER_ADMIN matches, so any other role, including a case
                // variant, skips both admin items.
                scope.item {
                    UserManagementSection(
                        session,
                        authViewModel,
                        uiState,
                        refreshState,
                        searchState,
                        filterState,
                        retryState,
                        loadingState,
                    )
                }
                scope.item { SuperAdminSection(headerState, session, callbacks, uiState) }
            }
            // Added for every signed-in user, after the admin sections when they are present.
            scope.item { AccountPreferencesSection(bannerState, toastState, progressState, uiState, errorState) }
        } else {
            scope.item {
                SignInForm(
                    rosterState,
                    userState,
                    roleState,
                    menuState,
                    session,
                    authViewModel,
                    pendingState,
                    callbacks,
                    listState,
                    sortState,
                    uiState,
                    selectionState,
                    footerState,
                )
            }
            // Gets the same pendingState as the form above it.
            scope.item { SignInFooter(pendingState) }
        }
        // Reached on both branches, so every list ends with this footer.
        scope.item { AccountListFooter() }
    }
}
