package app.bindings

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.media.CamcorderProfile
import android.os.SystemClock
import android.text.Editable
import android.text.Selection
import android.util.Log
import app.json.ValidationException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Arrays
import java.util.Collections

class ServiceBindings(
    // Selects which component e() builds.
    @JvmField val kind: Int
) :
    C2.a_2,
    S2.e_2,
    i2.e_2,
    e3.d_2,
    b3.d_2,
    q.e_2,
    w2.b_2 {

    override fun a(cameraId: Int, quality: Int): CamcorderProfile? {
        return CamcorderProfile.get(cameraId, quality)
    }

    override fun b(context: Context, featureName: String, resolver: S2.c_2): S2.d_2 {
        val result = S2.d_2()
        result.b = resolver.f(context, featureName, true)
        // c becomes 1 when resolver.f returns nonzero. resolver.c is consulted only otherwise,
        // setting c to -1 when nonzero; if both are zero, c stays as S2.d_2 sets it.
        if (result.b != 0) {
            result.c = 1
        } else {
            result.a = resolver.c(context, featureName)
            if (result.a != 0) {
                result.c = -1
            }
        }
        return result
    }

    override fun c(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    override fun create(configuration: i2.d_2): i2.f_2 {
        return j2.h(configuration.a, configuration.b, configuration.c)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        // Throws NameNotFoundException for a package that is not installed; the returned array may
        // be null.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    override fun e(container: e3.t_2): Any {
        // Only kind 10 builds p3.d_2; every other value builds v3.d_2.
        return when (kind) {
            10 -> p3.d_2(container.b(p3.g_2::class.java))
            else -> v3.d_2(container.a(p3.f_2::class.java) as p3.f_2)
        }
    }

    override fun f(): Long = SystemClock.elapsedRealtime()

    override fun get(): Any {
        val component = p3.b_2(1)
        val configs = HashMap<r2.c_2, z2.c_2>()
        val defaultFlags = Collections.emptySet<z2.e_2>()
        if (defaultFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[r2.c_2.DEFAULT] = z2.c_2(30000L, 86400000L, defaultFlags)
        val highestFlags = Collections.emptySet<z2.e_2>()
        if (highestFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[r2.c_2.HIGHEST] = z2.c_2(1000L, 86400000L, highestFlags)
        if (Collections.emptySet<z2.e_2>() == null) {
            throw NullPointerException("Null flags")
        }
        val veryLowFlags = Collections.unmodifiableSet(
            HashSet(Arrays.asList(z2.e_2.NETWORK_UNMETERED, z2.e_2.DEVICE_IDLE))
        )
        if (veryLowFlags == null) {
            throw NullPointerException("Null flags")
        }
        // 86400000 is one day in milliseconds. VERY_LOW alone carries the NETWORK_UNMETERED and
        // DEVICE_IDLE flags.
        configs[r2.c_2.VERY_LOW] = z2.c_2(86400000L, 86400000L, veryLowFlags)
        // Only DEFAULT, HIGHEST and VERY_LOW are put in the map, so this throws whenever r2.c_2
        // has any other value.
        if (configs.keys.size < r2.c_2.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any, Any>()
        return z2.b_2(component, configs)
    }

    override fun t(exception: Exception) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", exception)
    }

    companion object {

        // Deletes text around a collapsed selection, widening the range so that any
        // W1.w_2 span it touches is removed whole. With inCodePoints the lengths count
        // code points, and a broken surrogate pair cancels the deletion.
        @JvmStatic
        fun deleteSpans(
            inputConnection: Y1.b_2,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            if (editable == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor is handled; any selected range returns false without
            // editing.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            var start: Int
            var end: Int
            if (inCodePoints) {
                var remainingBefore = java.lang.Math.max(beforeLength, 0)
                start = selectionStart
                val lengthBefore = editable.length
                if (start >= 0 && lengthBefore >= start && remainingBefore >= 0) {
                    var isSurrogatePairOwner = false
                    while (remainingBefore != 0) {
                        start--
                        if (start < 0) {
                            // Reaching the text start ends the walk early, unless it stops between
                            // the halves of a pair.
                            start = if (isSurrogatePairOwner) -1 else 0
                            break
                        }
                        // Walking backward, a low surrogate must be followed by its high
                        // surrogate. Example: in "ab😀c" with the cursor at 4 and beforeLength 1,
                        // start moves to 3, then 2, removing both units of the emoji.
                        val charAt = editable[start]
                        if (isSurrogatePairOwner) {
                            if (!Character.isHighSurrogate(charAt)) {
                                start = -1
                                break
                            }
                            remainingBefore--
                            isSurrogatePairOwner = false
                        } else if (!Character.isSurrogate(charAt)) {
                            remainingBefore--
                        } else if (Character.isHighSurrogate(charAt)) {
                            start = -1
                            break
                        } else {
                            isSurrogatePairOwner = true
                        }
                    }
                } else {
                    start = -1
                }

                var remainingAfter = java.lang.Math.max(afterLength, 0)
                end = selectionEnd
                val lengthAfter = editable.length
                if (end >= 0 && lengthAfter >= end && remainingAfter >= 0) {
                    var isSurrogatePairOwner = false
                    while (remainingAfter != 0) {
                        if (end >= lengthAfter) {
                            // Reaching the text end ends the walk early, unless a high surrogate
                            // is still waiting for its low half.
                            end = if (isSurrogatePairOwner) -1 else lengthAfter
                            break
                        }
                        val charAt = editable[end]
                        if (isSurrogatePairOwner) {
                            if (!Character.isLowSurrogate(charAt)) {
                                end = -1
                                break
                            }
                            remainingAfter--
                            end++
                            isSurrogatePairOwner = false
                        } else if (!Character.isSurrogate(charAt)) {
                            remainingAfter--
                            end++
                        } else if (Character.isLowSurrogate(charAt)) {
                            end = -1
                            break
                        } else {
                            end++
                            isSurrogatePairOwner = true
                        }
                    }
                } else {
                    end = -1
                }
                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // In UTF-16 units the range is only clamped to the text bounds, so a surrogate
                // pair may be split.
                start = java.lang.Math.max(selectionStart - beforeLength, 0)
                end = java.lang.Math.min(selectionEnd + afterLength, editable.length)
            }
            // With no W1.w_2 span in range nothing is deleted and false is returned, leaving plain
            // deletions to the caller.
            val spans = editable.getSpans(start, end, W1.w_2::class.java)
            if (spans == null || spans.isEmpty()) {
                return false
            }
            for (span in spans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                // The range grows to cover every touched span whole, so it can reach past the
                // requested lengths.
                start = java.lang.Math.min(spanStart, start)
                end = java.lang.Math.max(spanEnd, end)
            }
            val deleteStart = java.lang.Math.max(start, 0)
            val deleteEnd = java.lang.Math.min(end, editable.length)
            // The batch edit makes the deletion one change for the input connection.
            inputConnection.beginBatchEdit()
            editable.delete(deleteStart, deleteEnd)
            inputConnection.endBatchEdit()
            return true
        }

        @JvmStatic
        fun postJson(endpoint: String, action: String, payload: JSONObject, token: CharArray?): JSONObject {
            val u = URL(endpoint)
            // Only https URLs with no user info and no query string are accepted; anything else
            // throws IllegalArgumentException before a connection is opened.
            require(u.protocol == "https" && u.userInfo == null && u.query == null) { "云服务地址必须为无凭据的 HTTPS 地址" }
            val conn = u.openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.connectTimeout = 15_000
            conn.readTimeout = 60_000
            // Redirects are not followed, so a 3xx reply is handled as a non-2xx error and the
            // Authorization header is sent only to the given host.
            conn.instanceFollowRedirects = false
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            if (token != null) {
                conn.setRequestProperty("Authorization", "Bearer " + String(token))
            }
            try {
                conn.outputStream.use {
                    it.write(JSONObject().put("action", action).put("payload", payload).toString().toByteArray(Charsets.UTF_8))
                }
                val code = conn.responseCode
                val stream = if (code in 200..299) conn.inputStream else conn.errorStream
                val body = stream?.use { input ->
                    val out = ByteArrayOutputStream()
                    val buf = ByteArray(8192)
                    var n: Int
                    while (input.read(buf).also { n = it } >= 0) {
                        // The size check runs before each write, so the buffered body never
                        // exceeds 16 MiB (16777216 bytes); a larger response throws instead.
                        if (out.size() + n > 16 * 1024 * 1024) throw IllegalArgumentException("响应过大，请联系管理员")
                        out.write(buf, 0, n)
                    }
                    out.toString("UTF-8")
                }
                // A missing error stream gives an empty body, which fails to parse and ends here
                // with the HTTP code in the message.
                val json = runCatching { JSONObject(body.orEmpty()) }.getOrNull() ?: error("云服务暂不可用（HTTP $code）")
                if (code !in 200..299 || !json.optBoolean("ok")) {
                    // The server message is cut to 300 characters; a blank one is replaced with a
                    // generic message carrying the HTTP code.
                    val msg = json.optString("message").take(300).ifBlank { "请求失败（HTTP $code），请重试" }
                    throw ValidationException(code, msg, json.optString("code", "UNKNOWN"))
                }
                // A success reply without a "data" object yields an empty JSONObject, never null.
                return json.optJSONObject("data") ?: JSONObject()
            } finally {
                // The caller's token array is zeroed on every exit, failures included, so it
                // cannot be reused for a second call.
                token?.fill('\u0000')
                conn.disconnect()
            }
        }

        @JvmStatic
        fun postJsonUnauthenticated(
            bindings: ServiceBindings,
            endpoint: String,
            action: String,
            payload: JSONObject
        ): JSONObject {
            return postJson(endpoint, action, payload, null)
        }
    }
}
