package app.storage

import app.update.ReleaseManifest
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption

/**
 * Folder of downloaded update APKs: one file per release, named after its identity, so a part file
 * of one release is never resumed as another.
 */
class ApkFileStore(val dir: File) {
    fun fileFor(manifest: ReleaseManifest): File = File(dir, "${fileName(manifest)}.apk")

    companion object {
        fun fileName(manifest: ReleaseManifest): String =
            "${manifest.applicationId}-${manifest.versionCode}-${manifest.sha256.take(16)}".replace(Regex("[^A-Za-z0-9._-]"), "_")

        // A rename within the folder, so the complete file appears at once or not at all.
        fun move(from: File, to: File) {
            Files.move(from.toPath(), to.toPath(), StandardCopyOption.ATOMIC_MOVE)
        }
    }
}
