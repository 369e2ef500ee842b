/*
 * Re-fetches the manifest and checks the download only if the fresh copy matches the one the
 * download was made for.
 */
package app.update

import java.io.File

// Goes on only if the freshly loaded manifest still describes the same, newer release
internal suspend fun verifyUpdate(owner: UpdateViewModel, manifest: ReleaseManifest, file: File) {
    val current = owner.repository.loadManifest()
    // All fields but releaseNotes, downloadUrl and publishedAt must match, and versionCode must
    // exceed 21; otherwise require throws IllegalArgumentException with this message.
    require(
        manifest.applicationId == current.applicationId &&
            manifest.channel == current.channel &&
            manifest.versionCode == current.versionCode &&
            manifest.versionName == current.versionName &&
            manifest.minSdk == current.minSdk &&
            manifest.sizeBytes == current.sizeBytes &&
            manifest.sha256 == current.sha256 &&
            manifest.signingCertSha256 == current.signingCertSha256 &&
            current.versionCode > 21L
    ) { "更新版本已变化，请重新检查更新" }
    owner.repository.verifyDownload(file, current)
}
