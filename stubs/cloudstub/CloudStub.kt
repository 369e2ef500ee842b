// Stand-in for the enterprise cloud API (not the real service): an HTTPS server on localhost that
// answers the app's ServiceBindings.postJson calls (POST {action, payload}, Bearer token) with
// {ok, data} or {ok:false, message, code}, doing the work on CloudService's in-memory data.
// Its key pair comes from the keystore named by the system property aiexpense.stub.keystore
// (the build writes target/cloud-stub/server.p12, password "changeit", and a truststore beside it).
package cloudstub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.json.JSONObject

class CloudStub private constructor(private val server: HttpsServer, val service: CloudService) {
    /** The endpoint the app posts to. */
    val url: String get() = "https://localhost:${server.address.port}$PATH"

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val (status, body) = try {
            if (exchange.requestMethod != "POST") throw CloudFailure(405, "METHOD_NOT_ALLOWED", "只接受 POST")
            val request = JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            val data = service.handle(request.getString("action"), request.optJSONObject("payload") ?: JSONObject(), token)
            200 to JSONObject().put("ok", true).put("data", data)
        } catch (failure: CloudFailure) {
            failure.status to JSONObject().put("ok", false).put("message", failure.message).put("code", failure.code)
        } catch (error: Exception) {
            400 to JSONObject().put("ok", false).put("message", "请求格式无效").put("code", "BAD_REQUEST")
        }
        val bytes = body.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        const val PATH = "/expense-api-v1"

        /** Starts a server with no enterprises on the loopback address; port 0 takes a free port. */
        @JvmStatic
        fun start(port: Int = 0): CloudStub {
            val keystore = File(System.getProperty("aiexpense.stub.keystore", "target/cloud-stub/server.p12"))
            val password = System.getProperty("aiexpense.stub.keystore.password", "changeit").toCharArray()
            val keys = KeyStore.getInstance("PKCS12").apply { keystore.inputStream().use { load(it, password) } }
            val managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }
            val tls = SSLContext.getInstance("TLS").apply { init(managers.keyManagers, null, null) }
            val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            server.httpsConfigurator = HttpsConfigurator(tls)
            server.executor = Executors.newCachedThreadPool { task -> Thread(task, "cloud-stub").apply { isDaemon = true } }
            val stub = CloudStub(server, CloudService())
            server.createContext(PATH) { exchange -> exchange.use { stub.answer(it) } }
            server.start()
            return stub
        }

        /**
         * Starts the stand-in inside the calling JVM (its threads are daemons) and points that
         * JVM's cloud calls at it through the setting aiexpense.cloud.endpoint. Arguments: port
         * (default 8443), then optionally company, username, password and name of an enterprise to
         * register with it.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val stub = start(args.firstOrNull()?.toInt() ?: 8443)
            if (args.size >= 5) {
                stub.service.handle("register", JSONObject().put("company", args[1]).put("username", args[2])
                    .put("password", args[3]).put("name", args[4]), null)
            }
            System.setProperty("aiexpense.cloud.endpoint", stub.url)
            println("cloud stand-in: ${stub.url}")
        }
    }
}
