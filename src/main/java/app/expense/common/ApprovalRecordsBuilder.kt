package app.expense.common

import app.expense.sync.AppUiState
import app.expense3.hasPermission as statePermission
import app.expense3.isAdminRole as stateIsAdminRole
import app.expense3.isSuperAdmin as stateIsSuperAdmin
import app.expense3.resolveLabel as stateResolveLabel

/** The role and permission checks of app.expense3, as the lists call them. */
object ApprovalRecordsBuilder {
    fun isSuperAdmin(state: AppUiState): Boolean = stateIsSuperAdmin(state)

    fun isAdminRole(state: AppUiState): Boolean = stateIsAdminRole(state)

    fun hasPermission(state: AppUiState, id: String): Boolean = state.statePermission(id)

    fun resolveLabel(state: AppUiState, category: String): String = state.stateResolveLabel(category)
}
