/*
 * Gathers several unrelated platform and library callbacks behind one class: camera profile
 * lookups, Dynamite module version choice, a SQLite open-helper factory, Firebase component
 * creation for ML Kit, a monotonic clock, a transport scheduler config and a failure logger. The
 * companion holds the stateless work: an emoji-aware text deletion for input connections and a
 * JSON-over-HTTPS POST helper, which both the instance method and the no-token variant call. No
 * state is shared between methods beyond kind.
 */
package app.bindings

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.media.CamcorderProfile
import android.os.SystemClock
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.view.inputmethod.InputConnection
import androidx.emoji2.text.EmojiSpan
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.json.ValidationException
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.time.Clock
import com.google.android.datatransport.runtime.time.WallTimeClock
import com.google.android.gms.dynamite.DynamiteModule
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.mlkit.common.sdkinternal.ExecutorSelector
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.common.sdkinternal.MlKitThreadPool
import com.google.mlkit.common.sdkinternal.model.ModelFileHelper
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Arrays
import java.util.Collections

/**
 * One class implements all seven interfaces, so a single instance can be handed to whichever API
 * expects one of them. Only create(ComponentContainer) reads kind; the other overrides ignore it.
 */
class ServiceBindings(
    // Selects which component e() builds.
    @JvmField val kind: Int
) :
    C2.a_2,
    DynamiteModule.VersionPolicy,
    SupportSQLiteOpenHelper.Factory,
    ComponentFactory<Any>,
    Clock,
    Factory<Any>,
    OnFailureListener {

    /**
     * Returns the framework's profile for this camera id and quality level, while c() only reports
     * whether such a profile exists.
     */
    override fun a(cameraId: Int, quality: Int): CamcorderProfile? {
        return CamcorderProfile.get(cameraId, quality)
    }

    override fun selectModule(context: Context, featureName: String, resolver: DynamiteModule.VersionPolicy.IVersions): DynamiteModule.VersionPolicy.SelectionResult {
        val result = DynamiteModule.VersionPolicy.SelectionResult()
        result.remoteVersion = resolver.zzb(context, featureName, true)
        // selection becomes 1 when the remote version is nonzero. The local version is read only
        // otherwise, setting selection to -1 when nonzero; if both are zero, selection stays 0.
        if (result.remoteVersion != 0) {
            result.selection = 1
        } else {
            result.localVersion = resolver.zza(context, featureName)
            if (result.localVersion != 0) {
                result.selection = -1
            }
        }
        return result
    }

    override fun c(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    /**
     * Each call builds a new framework factory and delegates to it; no helper is cached here.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return FrameworkSQLiteOpenHelperFactory().create(configuration)
    }

    /**
     * Throws NameNotFoundException when the package is not installed, and the returned array can
     * be null, so callers must check it.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    override fun create(container: ComponentContainer): Any {
        // Only kind 10 builds an ExecutorSelector; every other value builds a ModelFileHelper.
        return when (kind) {
            // getProvider hands over a provider rather than the pool itself, so the thread pool is
            // resolved only when the selector asks for it.
            10 -> ExecutorSelector(container.getProvider(MlKitThreadPool::class.java))
            else -> ModelFileHelper(container.get(MlKitContext::class.java) as MlKitContext)
        }
    }

    /**
     * Time since boot, including deep sleep; it is monotonic, so changes to the wall clock do not
     * move it.
     */
    override fun getTime(): Long = SystemClock.elapsedRealtime()

    /**
     * Builds the transport scheduler's config. DEFAULT gets a delta of 30000 ms (30 s) and HIGHEST
     * 1000 ms (1 s). VERY_LOW gets 86400000 ms (one day) and also requires an unmetered network
     * and an idle device. Each of the three has a maximum allowed delay of one day, and
     * WallTimeClock supplies the time base.
     */
    override fun get(): Any {
        val component = WallTimeClock()
        val configs = HashMap<Priority, SchedulerConfig.ConfigValue>()
        val defaultFlags = Collections.emptySet<SchedulerConfig.Flag>()
        if (defaultFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[Priority.DEFAULT] = SchedulerConfig.ConfigValue.builder().setDelta(30000L).setMaxAllowedDelay(86400000L).setFlags(defaultFlags).build()
        val highestFlags = Collections.emptySet<SchedulerConfig.Flag>()
        if (highestFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[Priority.HIGHEST] = SchedulerConfig.ConfigValue.builder().setDelta(1000L).setMaxAllowedDelay(86400000L).setFlags(highestFlags).build()
        if (Collections.emptySet<SchedulerConfig.Flag>() == null) {
            throw NullPointerException("Null flags")
        }
        // Wrapping the set in unmodifiableSet keeps the VERY_LOW flags fixed once they are placed
        // in the config.
        val veryLowFlags = Collections.unmodifiableSet(
            HashSet(Arrays.asList(SchedulerConfig.Flag.NETWORK_UNMETERED, SchedulerConfig.Flag.DEVICE_IDLE))
        )
        if (veryLowFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[Priority.VERY_LOW] = SchedulerConfig.ConfigValue.builder().setDelta(86400000L).setMaxAllowedDelay(86400000L).setFlags(veryLowFlags).build()
        // Only DEFAULT, HIGHEST and VERY_LOW are put in the map, so this throws whenever Priority
        // has any other value.
        if (configs.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any, Any>()
        // Each map entry is copied into the builder. HashMap iteration order is unspecified, which
        // does not matter here because entries are keyed by priority.
        return SchedulerConfig.builder().setClock(component).apply { configs.forEach { (priority, value) -> addConfig(priority, value) } }.build()
    }

    /**
     * Only logs the failed install request; nothing is retried or rethrown here.
     */
    override fun onFailure(exception: Exception) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", exception)
    }

    // Callers holding an instance (AuthViewModel) post through it; the work is the companion's.
    @JvmName("postJsonVia")
    fun postJson(endpoint: String, action: String, payload: JSONObject, token: CharArray?): JSONObject =
        Companion.postJson(endpoint, action, payload, token)

    companion object {

        // Deletes text around a collapsed selection, widening the range so that any
        // EmojiSpan it touches is removed whole. With inCodePoints the lengths count
        // code points, and a broken surrogate pair cancels the deletion.
        @JvmStatic
        fun deleteSpans(
            inputConnection: InputConnection,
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
            // Only a caret is handled. A missing selection (-1) or a non-empty range returns
            // false, so the caller performs its own deletion.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            var start: Int
            var end: Int
            if (inCodePoints) {
                // Walks backwards counting code points. A low surrogate sets isSurrogatePairOwner
                // and is counted only once its high half is seen. For example, take "ab" plus an
                // emoji stored as two chars at 2 and 3, with the caret at 4 and beforeLength 1:
                // start goes to 3 (low, flag set), then to 2 (high, counted), and ends at 2.
                var remainingBefore = java.lang.Math.max(beforeLength, 0)
                start = selectionStart
                val lengthBefore = editable.length
                if (start >= 0 && lengthBefore >= start && remainingBefore >= 0) {
                    var isSurrogatePairOwner = false
                    while (remainingBefore != 0) {
                        start--
                        if (start < 0) {
                            // Reaching the start of the text ends the walk at 0, unless a low
                            // surrogate is still waiting for its high half.
                            start = if (isSurrogatePairOwner) -1 else 0
                            break
                        }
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
                            // A high surrogate met with no low surrogate after it is unpaired, so
                            // the deletion is cancelled.
                            start = -1
                            break
                        } else {
                            isSurrogatePairOwner = true
                        }
                    }
                } else {
                    start = -1
                }

                // The forward walk mirrors the backward one. A high surrogate advances end, and a
                // low surrogate must follow it before the code point is counted.
                var remainingAfter = java.lang.Math.max(afterLength, 0)
                end = selectionEnd
                val lengthAfter = editable.length
                if (end >= 0 && lengthAfter >= end && remainingAfter >= 0) {
                    var isSurrogatePairOwner = false
                    while (remainingAfter != 0) {
                        if (end >= lengthAfter) {
                            // Running off the end of the text stops at its length, except in the
                            // middle of a pair.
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
                // Char-count mode just clamps to the text. A caret at 5 with beforeLength 10 gives
                // start 0, and an afterLength past the end gives editable.length.
                start = java.lang.Math.max(selectionStart - beforeLength, 0)
                end = java.lang.Math.min(selectionEnd + afterLength, editable.length)
            }
            // With no EmojiSpan in range nothing is deleted and false is returned, leaving plain
            // deletions to the caller.
            val spans = editable.getSpans(start, end, EmojiSpan::class.java)
            if (spans == null || spans.isEmpty()) {
                return false
            }
            // Each span's bounds widen the range, so partly covered spans are removed whole. With
            // the caret at 4 and beforeLength 1 the range is [3,4]; a span over [2,4] makes it
            // [2,4].
            for (span in spans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                start = java.lang.Math.min(spanStart, start)
                end = java.lang.Math.max(spanEnd, end)
            }
            // getSpanStart and getSpanEnd return -1 for a span no longer attached, so the range is
            // clamped back into the text.
            val deleteStart = java.lang.Math.max(start, 0)
            val deleteEnd = java.lang.Math.min(end, editable.length)
            // The batch edit groups the deletion into a single update for the input connection.
            inputConnection.beginBatchEdit()
            editable.delete(deleteStart, deleteEnd)
            inputConnection.endBatchEdit()
            return true
        }

        @JvmStatic
        fun postJson(endpoint: String, action: String, payload: JSONObject, token: CharArray?): JSONObject {
            // The setting aiexpense.cloud.endpoint (a system property), when set, replaces the endpoint
            // of every call, e.g. to reach a local stand-in; unset, the caller's endpoint is used.
            val u = URL(System.getProperty("aiexpense.cloud.endpoint") ?: endpoint)
            // Any other scheme, embedded credentials or a query string fails here with
            // IllegalArgumentException before a connection opens.
            require(u.protocol == "https" && u.userInfo == null && u.query == null) { "云服务地址必须为无凭据的 HTTPS 地址" }
            val conn = u.openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            // Connecting may take up to 15 s, and each read up to 60 s.
            conn.connectTimeout = 15_000
            conn.readTimeout = 60_000
            // Redirects are not followed, so a 3xx arrives as a non-2xx code and ends in the error
            // path below.
            conn.instanceFollowRedirects = false
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json")
            // With a null token, no Authorization header is sent.
            if (token != null) {
                conn.setRequestProperty("Authorization", "Bearer " + String(token))
            }
            try {
                conn.outputStream.use {
                    // The request body wraps the call as {"action": ..., "payload": ...}, encoded
                    // in UTF-8.
                    it.write(JSONObject().put("action", action).put("payload", payload).toString().toByteArray(Charsets.UTF_8))
                }
                val code = conn.responseCode
                // Non-2xx responses are read from errorStream, which can be null. In that case
                // body is null, and parsing the empty string fails below.
                val stream = if (code in 200..299) conn.inputStream else conn.errorStream
                val body = stream?.use { input ->
                    val out = ByteArrayOutputStream()
                    val buf = ByteArray(8192)
                    var n: Int
                    while (input.read(buf).also { n = it } >= 0) {
                        // Reading stops with IllegalArgumentException once the body would exceed
                        // 16 MiB.
                        if (out.size() + n > 16 * 1024 * 1024) throw IllegalArgumentException("响应过大，请联系管理员")
                        out.write(buf, 0, n)
                    }
                    out.toString("UTF-8")
                }
                // A body that is empty or is not a JSON object raises IllegalStateException
                // carrying the HTTP code.
                val json = runCatching { JSONObject(body.orEmpty()) }.getOrNull() ?: error("云服务暂不可用（HTTP $code）")
                // Success needs both a 2xx code and ok true. For example, 200 with
                // {"ok":false,"message":"x"} throws ValidationException(200, "x", "UNKNOWN"). The
                // message is cut to 300 chars, and a blank one is replaced by a default naming the
                // HTTP code.
                if (code !in 200..299 || !json.optBoolean("ok")) {
                    val msg = json.optString("message").take(300).ifBlank { "请求失败（HTTP $code），请重试" }
                    throw ValidationException(code, msg, json.optString("code", "UNKNOWN"))
                }
                // A success response without a data object yields an empty JSONObject rather than
                // null.
                return json.optJSONObject("data") ?: JSONObject()
            } finally {
                // The caller's token array is overwritten with NUL chars on every outcome, so it
                // cannot be reused for another call.
                token?.fill('\u0000')
                conn.disconnect()
            }
        }

        // Passes a null token, so no Authorization header is sent and there is no array to wipe.
        @JvmStatic
        fun postJsonWithoutToken(
            bindings: ServiceBindings,
            endpoint: String,
            action: String,
            payload: JSONObject
        ): JSONObject {
            return postJson(endpoint, action, payload, null)
        }
    }
}
