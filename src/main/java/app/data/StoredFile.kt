package app.data

/** A file the user picked: display name, content uri, mime type, size in bytes and SHA-256 hex. */
data class StoredFile(@JvmField val name: String, @JvmField val uri: String, @JvmField val mime: String, @JvmField val size: Long, @JvmField val hash: String)

/** The file's uri and hash under the names the invoice import reads them by. */
val StoredFile.text: String get() = uri
val StoredFile.attachment: String get() = hash
