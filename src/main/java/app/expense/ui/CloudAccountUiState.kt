/*
 * Immutable snapshot of the cloud account screen state, holding the busy flag and label, message,
 * error, member rows and a success counter; loading just mirrors busy.
 */
package app.expense.ui

data class CloudAccountUiState(
    val busy: Boolean = false,
    val busyLabel: String? = null,
    val message: String? = null,
    val error: String? = null,
    val members: List<CloudMemberUi> = emptyList(),
    val successSerial: Long = 0L,
    val lastSuccess: String? = null
) {
    val loading: Boolean get() = busy
}
