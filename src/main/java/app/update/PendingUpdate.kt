package app.update

import java.io.File

// Loads the release manifest and, when an install was pending and the downloaded APK of that
// release still passes verification, returns that file with it; otherwise the file is null.
internal fun loadPendingUpdate(owner: UpdateViewModel): Pair<ReleaseManifest, File?> {
    val manifest = owner.repository.loadManifest()
    val file = owner.repository.secondary.fileFor(manifest)
    if (!owner.prefs.getBoolean("pending_install", false) || !file.exists()) return manifest to null
    return manifest to runCatching { owner.repository.verifyDownload(file, manifest); file }.getOrNull()
}
