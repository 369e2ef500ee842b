/*
 * Immutable snapshot of update progress; defaults mean idle, nothing checked yet.
 */
package app.update

data class UpdateState(
    val phase: UpdateStatus = UpdateStatus.IDLE,
    val manifest: ReleaseManifest? = null,
    val progress: Int = 0,
    val message: String? = null,
    val lastCheckedAt: Long? = null
)
