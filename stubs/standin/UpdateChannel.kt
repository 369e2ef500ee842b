// Stand-in for the private update channel: a plain JDK HTTP server on localhost that serves a release
// manifest (/manifest.json, the JSON that UpdateManager.loadManifest reads) and the APK it describes
// (/app.apk, with Range requests answered 206 Partial Content or 416). Point the app at it with the
// system property aiexpense.update.manifestUrl = manifestUrl.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class UpdateChannel : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val manifestUrl: String get() = "http://127.0.0.1:${server.address.port}/manifest.json"
    @Volatile var manifest = JSONObject()
    @Volatile var apk = ByteArray(0)
    // When set, the next APK response stops after this many body bytes, as a dropped connection does.
    @Volatile var dropAfter = -1L
    // The Range header of every APK request, null for a request without one.
    val ranges = CopyOnWriteArrayList<String?>()

    init {
        server.createContext("/manifest.json") { send(it, 200, manifest.toString().toByteArray(), "application/json") }
        server.createContext("/app.apk") { serveApk(it) }
        server.start()
    }

    // Publishes a release of these APK bytes; size, SHA-256 and URL are taken from them.
    fun publish(applicationId: String, versionCode: Long, versionName: String, apk: ByteArray, signingCertSha256: String) {
        this.apk = apk
        manifest = JSONObject().put("applicationId", applicationId).put("channel", "stable")
            .put("versionCode", versionCode).put("versionName", versionName).put("minSdk", 26)
            .put("releaseNotes", "修复若干问题").put("sizeBytes", apk.size.toLong())
            .put("sha256", MessageDigest.getInstance("SHA-256").digest(apk).joinToString("") { "%02x".format(it) })
            .put("signingCertSha256", signingCertSha256)
            .put("downloadUrl", manifestUrl.replace("manifest.json", "app.apk"))
            .put("publishedAt", System.currentTimeMillis())
    }

    private fun serveApk(exchange: HttpExchange) {
        val range = exchange.requestHeaders.getFirst("Range")
        ranges.add(range)
        val body = apk
        val start = range?.let { Regex("bytes=(\\d+)-").find(it)?.groupValues?.get(1)?.toLong() } ?: 0L
        if (start >= body.size) {
            exchange.responseHeaders.set("Content-Range", "bytes */${body.size}")
            send(exchange, 416, ByteArray(0), "text/plain"); return
        }
        if (range != null) exchange.responseHeaders.set("Content-Range", "bytes $start-${body.size - 1}/${body.size}")
        send(exchange, if (range != null) 206 else 200, body.copyOfRange(start.toInt(), body.size), "application/vnd.android.package-archive")
    }

    private fun send(exchange: HttpExchange, code: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        val cut = dropAfter.also { if (type.endsWith("archive")) dropAfter = -1L }
        // Closing a body cut short throws, and the server then drops the connection.
        exchange.responseBody.use { out ->
            if (type.endsWith("archive") && cut >= 0) { out.write(body, 0, minOf(cut.toInt(), body.size)); out.flush() } else out.write(body)
        }
    }

    override fun close() = server.stop(0)
}
