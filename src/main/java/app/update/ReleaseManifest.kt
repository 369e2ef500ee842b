/*
 * Immutable description of one release, loaded from the repository and compared field by field
 * before installing.
 */
package app.update

data class ReleaseManifest(
    val applicationId: String,
    val channel: String,
    val versionCode: Long,
    val versionName: String,
    val minSdk: Int,
    val releaseNotes: String,
    val sizeBytes: Long,
    val sha256: String,
    val signingCertSha256: String,
    val downloadUrl: String,
    val publishedAt: Long
)
