/*
 * Caches server-driven UI page JSON and view data in a database, using stale-while-revalidate
 * timing, and calls an eviction step after each save. Each save computes a hard expiry from the
 * write time and then passes the entry limit to eviction. Background refreshes go through a shared
 * map of in-flight deferred jobs, so concurrent callers for one key reuse a single job, which
 * removes itself when it completes. Helpers decide whether a refreshed result should be emitted
 * and whether a fetched page may be stored, and they turn non-cancellation errors into logged
 * failure results.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.SduiView
import com.weather.corgikit.sdui.database.SduiConfigDb
import com.weather.corgikit.sdui.database.SduiConfigDbAdapter
import com.weather.corgikit.sdui.database.ViewDataDbAdapter
import com.weather.corgikit.serialization.Adapters
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

@Suppress(
    "TooManyFunctions",
    "ReturnCount",
    "LongMethod",
    "CyclomaticComplexMethod",
    "ComplexCondition",
    "NestedBlockDepth",
    "SwallowedException",
)
/**
 * Every revalidation job is started in the supplied scope, so cancelling that scope cancels them
 * all.
 */
public class MainSduiRepository(
    private val sduiConfigDb: SduiConfigDb,
    private val adapters: Adapters,
    internal val logger: Logger,
    private val nonFatalLogger: NonFatalLogger,
    private val scope: CoroutineScope,
) : SduiRepository {

    /**
     * Holds at most one job per key at a time, because computeIfAbsent creates an entry only when
     * none is mapped.
     */
    private val inFlightRevalidations = ConcurrentHashMap<String, Deferred<*>>()

    internal suspend fun saveSduiToRoomSwr(
        cacheKey: String,
        sduiJson: String,
        writtenAt: Long,
        window: SwrWindow,
        maxEntries: Int,
    ) {
        // The hard expiry is the write time plus the window's hard TTL, in the same unit. For
        // example, a write at 1000 with a hard TTL of 600 gives 1600.
        val hardExpires = window.hardTtlSeconds + writtenAt
        sduiConfigDb.sduiConfigDao().save(
            SduiConfigDbAdapter(
                cacheKey,
                sduiJson,
                hardExpires,
                writtenAt,
                writtenAt,
            ),
        )
        // Eviction runs after the save, so the new row counts against maxEntries.
        evictSduiIfNeeded(maxEntries)
    }

    internal suspend fun saveViewDataToRoomSwr(
        cacheKey: String,
        viewDataJson: String,
        writtenAt: Long,
        window: SwrWindow,
        maxEntries: Int,
    ) {
        // Uses the same expiry rule as the page save, applied here to view data.
        val hardExpires = window.hardTtlSeconds + writtenAt
        sduiConfigDb.sduiConfigDao().save(
            ViewDataDbAdapter(
                cacheKey,
                viewDataJson,
                hardExpires,
                writtenAt,
                writtenAt,
            ),
        )
        evictViewDataIfNeeded(maxEntries)
    }

    /**
     * Runs [block] as a de-duplicated background revalidation shared by every caller of [key]: the first caller creates
     * it, later callers reuse the in-flight [Deferred]. The entry is removed on completion, success or failure.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> sharedRevalidation(key: String, block: suspend () -> T): Deferred<T> {
        val deferred = inFlightRevalidations.computeIfAbsent(key) {
            // The job is created lazily, so its body runs only after the entry is in the map and
            // the removal handler below is attached.
            scope.async(start = CoroutineStart.LAZY) {
                block()
            }
        } as Deferred<T>
        // `remove(key, deferred)` only removes the entry while it still maps to this deferred.
        deferred.invokeOnCompletion { inFlightRevalidations.remove(key, deferred) }
        // Starting a job that is already running has no effect, so later callers only add another
        // removal handler and share the result.
        deferred.start()

        return deferred
    }

    /**
     * Because && binds before ||, this emits whenever no cached copy was shown. Otherwise it emits
     * only when the network returned JSON that differs from the cache, so a shown cache with null
     * network JSON gives false.
     */
    private fun shouldEmitRevalidated(cachedShown: Boolean, networkJson: String?, cachedJson: String?): Boolean =
        !cachedShown || networkJson != null && networkJson != cachedJson

    /** Returns the fetched page if it may be cached; a page that failed to parse is logged and not cached. */
    internal fun storablePage(networkResult: Result<SduiView>, calculatedPageName: String): SduiView? {
        // A failed network result yields null, so nothing is cached.
        val view = networkResult.getOrNull() ?: return null
        val pageParseFailure = view.isPageParseFailure()
        if (pageParseFailure) {
            val applicationStates = LoggingMetaTags.applicationStates
            if (logger.adapters.any { it.filter.w(SwrTag, applicationStates) }) {
                val message = "Not caching page=$calculatedPageName: it failed to parse"
                for (adapter in logger.adapters) {
                    if (adapter.filter.e(SwrTag, applicationStates)) {
                        adapter.w(SwrTag, applicationStates.distinct(), message)
                    }
                }
            }
        }
        // A page that failed to parse is never returned, whether or not any adapter logged the
        // warning.
        return if (!pageParseFailure) view else null
    }

    private fun <T> streamFailure(e: Throwable, what: String): Result<T> {
        // Cancellation is rethrown so the calling coroutine stops instead of receiving a failure
        // result.
        if (e is CancellationException) throw e
        val applicationStates = LoggingMetaTags.applicationStates
        if (logger.adapters.any { it.filter.e(SwrTag, applicationStates) }) {
            val message = "$what failed"
            for (adapter in logger.adapters) {
                if (adapter.filter.e(SwrTag, applicationStates)) {
                    adapter.e(SwrTag, applicationStates.distinct(), e, message)
                }
            }
        }
        // The non-fatal report is sent even when no log adapter accepts the error.
        nonFatalLogger.logNonFatal(e, "SduiRepository $what failed")

        return Result.failure(e)
    }

    public companion object {
        /**
         * This tag is used for every log line this class writes.
         */
        private const val SwrTag = "SduiRepository"
    }
}
