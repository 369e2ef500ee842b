/*
 * Returns a copy of the snapshot rows with only the sessions list replaced.
 */
package app.expense.sync

internal fun SnapshotRows.snapshotMerger(sessions: List<SessionRow>) = copy(sessions = sessions)
