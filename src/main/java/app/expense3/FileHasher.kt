package app.expense3

import java.io.File
import java.security.MessageDigest

/**
 * SHA-256 of a file as lower-case hex, the form the release manifest gives.
 */
object FileHasher {
    fun hash(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(64 * 1024)
            while (true) {
                val read = input.read(buffer); if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
