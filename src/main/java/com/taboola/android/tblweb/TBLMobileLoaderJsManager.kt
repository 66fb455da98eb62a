package com.taboola.android.tblweb

import android.os.SystemClock
import android.webkit.WebResourceResponse
import com.taboola.android.global_components.configuration.TBLConfigManager
import com.taboola.android.utils.TBLLogger
import com.taboola.lightnetwork.protocols.http.HttpBytesFetcher
import java.io.ByteArrayInputStream
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.time.Duration.Companion.hours

/**
 * Cache + interceptor for `mobile-loader.js` CDN responses.
 *
 * Owns the cache (a single [Future] holding the last-fetched bytes plus when they were fetched)
 * and the interception logic. A new fetch is submitted only when the cached entry is older than
 * the TTL given by [ttlMsProvider]; otherwise the cached bytes are served.
 *
 * In-flight resolver:
 * - The fetch is performed on [executor] (single-threaded by default).
 * - Concurrent interceptions reuse the same in-flight future.
 * - Waits are hard-capped so slow fetches never block the render path for long.
 *
 * Failed fetches are NOT cached: the next interception call on an expired/failed entry resubmits.
 */
internal class TBLMobileLoaderJsManager @JvmOverloads internal constructor(
    private val fetcher: TBLMobileLoaderJsFetcher = TBLMobileLoaderJsFetcher(Companion::defaultFetch),
    private val executor: ExecutorService = Executors.newSingleThreadExecutor(),
    private val ttlMsProvider: () -> Long = { TimeUnit.MINUTES.toMillis(DEFAULT_TTL_MINUTES) },
) {

    constructor(configManager: TBLConfigManager) : this(
        ttlMsProvider = {
            TimeUnit.MINUTES.toMillis(
                configManager.getConfigValue(
                    "mlJsCacheTtlMinutes",
                    DEFAULT_TTL_MINUTES
                )
            )
        }
    )

    /**
     * Bytes returned from a prefetch. The timestamp is the [SystemClock.elapsedRealtime] at which
     * the fetch completed — used by the cache to decide whether the entry is still within TTL.
     */
    internal class CachedBytes(val bytes: ByteArray, val completedAtMs: Long)

    @Volatile
    private var fetchFuture: Future<CachedBytes?>? = null

    private fun isExpired(future: Future<CachedBytes?>): Boolean {
        // Not done yet → treat as still-valid (in-flight fetch). The caller will wait on it.
        if (!future.isDone) return false
        // Done → check completion time + freshness. Null result (failed fetch) counts as expired
        // so the next interception resubmits.
        return try {
            // Fetch already completed
            val cached = future.get()
            if (cached == null) {
                // Failed fetches are treated as immediately expired
                true
            } else {
                val ageMs = android.os.SystemClock.elapsedRealtime() - cached.completedAtMs
                // elapsedRealtime is monotonic, so wall-clock changes do not affect freshness.
                // With the 24-hour default the TTL is 86,400,000 ms.
                ageMs >= ttlMsProvider()
            }
        } catch (e: Exception) {
            // Also covers ExecutionException and cancellation; any such entry is replaced on the
            // next call.
            TBLLogger.e(TAG, "isExpired check threw (treating as expired) cause=${e.javaClass.simpleName} message=${e.message}")
            true
        }
    }

    /**
     * Returns a WebView response backed by the cached bytes for a `mobile-loader.js` CDN [url],
     * otherwise null so that the WebView fetches the resource by itself (other URL, TTL <= 0,
     * failed fetch, timeout or error).
     *
     * Waits at most [FETCH_WAIT_TIMEOUT_MS] for an in-flight fetch.
     */
    fun intercept(url: String?): WebResourceResponse? {
        // The cache holds one entry for all matching URLs; url is only used when a fetch is
        // submitted.
        if (url == null || !isMobileLoaderJsCdnUrl(url)) return null

        // Read on every call, so a config TTL of zero or less turns interception off without a
        // restart.
        if (ttlMsProvider() <= 0) {
            TBLLogger.d(TAG, "manager disabled (ttl<=0), letting WebView fetch natively url=$url")
            return null
        }

        val future = getOrSubmitFetch(url)

        // Read before waiting so the log can tell an already-cached hit from one that waited.
        val completedInstantly = future.isDone
        return try {
            // A timeout leaves the fetch running; later calls reuse the same future once it
            // finishes.
            val cached = future.get(FETCH_WAIT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            if (cached == null) {
                TBLLogger.d(TAG, "manager miss (fetch failed) url=$url")
                null
            } else {
                TBLLogger.d(TAG, "served from ${if (completedInstantly) "manager" else "in-flight fetch"} url=$url bytes=${cached.bytes.size}")
                // Each response gets its own stream over the same bytes, so concurrent responses
                // read independently.
                WebResourceResponse(MIME_TYPE, CHARSET, ByteArrayInputStream(cached.bytes))
            }
        } catch (_: TimeoutException) {
            TBLLogger.e(TAG, "manager miss (timeout) url=$url")
            null
        } catch (e: ExecutionException) {
            // The fetcher reports failure by returning null, so an exception here is unexpected.
            TBLLogger.e(TAG, "manager miss (unexpected exception) url=$url cause=${e.cause?.javaClass?.simpleName}")
            null
        } catch (_: InterruptedException) {
            // Restores the interrupt flag that get cleared, so the caller still sees the
            // interrupt.
            Thread.currentThread().interrupt()
            TBLLogger.e(TAG, "manager miss (interrupted) url=$url")
            null
        }
    }

    /**
     * Returns the live future for [cdnUrl]. If no future is registered yet (or the registered one
     * has expired), submits a fresh fetch and installs it.
     */
    private fun getOrSubmitFetch(cdnUrl: String): Future<CachedBytes?> {
        // Lock-free fast path; isExpired only calls get on a done future, so this never blocks.
        fetchFuture?.takeIf { !isExpired(it) }?.let { return it }

        // Checked again under the lock so concurrent callers submit at most one fetch.
        synchronized(this) {
            val existing = fetchFuture
            if (existing == null || isExpired(existing)) {
                // A non-null entry here is expired or failed, so this is a refresh rather than the
                // first fetch.
                if (fetchFuture != null) {
                    // Don't count cold-start as a refresh
                    TBLLogger.d(TAG, "manager refresh (TTL expired or failed) url=$cdnUrl")
                }
                // Submitting does not wait for the fetch, so the lock is held only briefly.
                val fresh = enqueueFetch(cdnUrl)
                fetchFuture = fresh
                return fresh
            }
            return existing
        }
    }

    private fun enqueueFetch(cdnUrl: String): Future<CachedBytes?> {
        TBLLogger.d(TAG, "prefetch start url=$cdnUrl")
        return executor.submit<CachedBytes?> {
            val startedMs = SystemClock.elapsedRealtime()
            val bytes = fetcher.fetch(cdnUrl)
            val elapsedMs = SystemClock.elapsedRealtime() - startedMs
            if (bytes != null) {
                TBLLogger.d(TAG, "prefetch done url=$cdnUrl bytes=${bytes.size} ms=$elapsedMs")
                // The timestamp is taken after the download, so the TTL counts from completion,
                // not from start.
                CachedBytes(bytes = bytes, completedAtMs = SystemClock.elapsedRealtime())
            } else {
                TBLLogger.d(TAG, "prefetch failed url=$cdnUrl ms=$elapsedMs")
                null
            }
        }
    }

    companion object {
        private const val TAG = "TBLMobileLoaderJsManager"
        /**
         * 24 hours = 1440 minutes.
         */
        internal val DEFAULT_TTL_MINUTES: Long = 24.hours.inWholeMinutes

        /**
         * Callers wait 1.5 s at most, while the HTTP fetch may take up to 5 s to connect plus 5 s
         * to read.
         */
        private const val FETCH_WAIT_TIMEOUT_MS = 1500L

        private const val CDN_PREFIX = "https://cdn.cyratra.com/libtrc/"
        private const val URL_SUFFIX = "/mobile-loader.js"
        private const val MIME_TYPE = "application/javascript"
        private const val CHARSET = "UTF-8"

        private const val HTTP_CONNECT_TIMEOUT_MS = 5000
        private const val HTTP_READ_TIMEOUT_MS = 5000

        @JvmStatic
        private fun defaultFetch(cdnUrl: String): ByteArray? =
            HttpBytesFetcher.fetchBytes(cdnUrl, HTTP_CONNECT_TIMEOUT_MS, HTTP_READ_TIMEOUT_MS)

        @JvmStatic
        fun isMobileLoaderJsCdnUrl(url: String?): Boolean {
            if (url == null) return false
            return url.startsWith(CDN_PREFIX) && url.endsWith(URL_SUFFIX)
        }
    }
}
