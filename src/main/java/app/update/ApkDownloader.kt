/*
 * Downloads the release APK named by a manifest into the secondary store, resuming a partial file
 * with an HTTP Range request when one exists. A finished file or a full-size partial file is
 * reused only when its length equals manifest.sizeBytes and its FileHasher hash equals
 * manifest.sha256; otherwise it is deleted. Bytes go into a .apk.part file, and ApkFileStore.move
 * turns it into the final file only after the same size and hash checks. Progress percentages are
 * copied into the view model's state flow as bytes arrive.
 */
package app.update

import app.expense3.FileHasher
import app.storage.ApkFileStore
import java.io.File
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL

internal class ApkDownloader(private val viewModel: UpdateViewModel, private val manifest: ReleaseManifest) {
    suspend operator fun invoke(): File {
        val reportProgress: (Int) -> Unit = { viewModel.stateFlow.value = viewModel.stateFlow.value.copy(progress = it) }
        val store = viewModel.repository.secondary
        // A zero size would make the progress division below divide by zero.
        require(manifest.sizeBytes > 0)
        store.dir.mkdirs()
        val partFile = File(store.dir, "${ApkFileStore.fileName(manifest)}.apk.part")
        val apkFile = store.fileFor(manifest)
        if (apkFile.exists()) {
            if (apkFile.length() == manifest.sizeBytes && FileHasher.hash(apkFile) == manifest.sha256) {
                reportProgress(100)
                return apkFile
            }
            apkFile.delete()
        }
        if (partFile.exists() && partFile.length() >= manifest.sizeBytes) {
            if (partFile.length() == manifest.sizeBytes && FileHasher.hash(partFile) == manifest.sha256) {
                reportProgress(100)
                ApkFileStore.move(partFile, apkFile); return apkFile
            }
            partFile.delete()
        }
        // Resume from an existing partial download, if any
        val startedAt = if (partFile.exists()) partFile.length() else 0L
        var written = startedAt
        val connection = (URL(manifest.downloadUrl).openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"; connectTimeout = 20_000; readTimeout = 60_000; instanceFollowRedirects = true
            // Uncompressed transfer keeps byte counts and range offsets in line with sizeBytes.
            setRequestProperty("Accept-Encoding", "identity")
            if (startedAt > 0L) setRequestProperty("Range", "bytes=$startedAt-")
        }
        try {
            val code = connection.responseCode
            // A 416 response means the requested range is unusable, so the partial file is dropped
            // and the next attempt starts from zero.
            if (code == 416) { partFile.delete(); error("下载断点已失效，请重试") }
            require(code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_PARTIAL) { "更新包下载失败（HTTP $code）" }
            if (code == HttpURLConnection.HTTP_PARTIAL) {
                // The served range must continue exactly where the partial file ends
                val contentRange = connection.getHeaderField("Content-Range").orEmpty()
                val match = Regex("bytes (\\d+)-(\\d+)/(\\d+)").matchEntire(contentRange)
                // For example, resuming at byte 400 of a 1000-byte file needs exactly "bytes
                // 400-999/1000".
                val ok = match != null && match.groupValues[1].toLongOrNull() == startedAt && match.groupValues[2].toLongOrNull() == manifest.sizeBytes - 1 && match.groupValues[3].toLongOrNull() == manifest.sizeBytes
                if (!ok) { partFile.delete(); error("下载断点与服务器不一致，请重试") }
            } else if (startedAt > 0L) {
                // Server ignored the range request, so start over
                partFile.delete(); written = 0L
            }
            RandomAccessFile(partFile, "rw").use { out ->
                if (written == 0L) out.setLength(0L) else out.seek(written)
                connection.inputStream.use { input ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        val read = input.read(buffer); if (read < 0) break
                        // Rejects a read that would pass the manifest size, e.g. 64 bytes read
                        // when 990 of 1000 are already written.
                        if (read.toLong() > manifest.sizeBytes - written) { partFile.delete(); error("更新包大小与清单不一致") }
                        out.write(buffer, 0, read); written += read
                        // Example: 512 of 2048 bytes gives 25.
                        reportProgress(((written * 100) / manifest.sizeBytes).toInt().coerceIn(0, 100))
                    }
                }
            }
            // Unlike the failures around it, this one keeps the short file, so a later call can
            // resume from it.
            if (partFile.length() != manifest.sizeBytes) require(false) { "更新包未下载完整，可稍后继续" }
            if (FileHasher.hash(partFile) != manifest.sha256) { partFile.delete(); error("更新包 SHA-256 校验失败，请重新下载") }
            ApkFileStore.move(partFile, apkFile); return apkFile
        } finally { connection.disconnect() }
    }
}
