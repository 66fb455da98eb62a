/*
 * Keeps a map from each radar sweep the source holds to its converted rendering data, filled as
 * fetches convert sweeps. Subscriptions to the source's added and removed events keep the map's
 * keys in step and release data for removed sweeps. Each fetch wraps the source's progress in a
 * RadarFetchProgress, which returns already converted sweeps at once and launches background
 * conversions for the rest through a RefCountedSuspension keyed by sweep. The cache holds one
 * reference per stored value and each progress holds one per result entry, so both the cache and
 * every progress must be disposed to release all data.
 */
package com.weather.pangea.layer.radar

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.DisposableGroup
import com.weather.pangea.core.RefCounted
import com.weather.pangea.core.coroutines.RefCountedSuspension
import com.weather.pangea.core.coroutines.ResourceCleaner
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.radar.RadarSource
import com.weather.pangea.source.radar.RadarSweepFetchOptions
import com.weather.pangea.source.radar.RadarVolumeFetchOptions
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A radar cache in sync with [source]. The cache uses the [adapter] on the given [backgroundContext]
 * to convert the radar sweeps of the source into sweep rendering data.
 *
 * Disposing the cache stops following the added and removed sweeps of the [source] and cancels
 * all pending conversions.
 */
class RadarRenderingCache<SweepRendererDataT : RefCounted>(
    private val source: RadarSource,
    private val adapter: RadarAdapter<SweepRendererDataT>,
    context: CoroutineContext,
    private val backgroundContext: CoroutineContext
) : Disposable {
    /**
     * The SupervisorJob is a child of the given context's Job, so the context must contain a Job;
     * one failing conversion does not cancel the others, and cancelling this scope stops every
     * conversion without cancelling the parent.
     */
    private val scope = CoroutineScope(context + SupervisorJob(context.job))
    private val suspension = RefCountedSuspension<SweepRendererDataT>(scope)
    /**
     * A null value means the source has the sweep but it is not converted yet; a missing key means
     * the source does not have it, and converted data for such a sweep is not stored.
     */
    private val cache = mutableMapOf<RadarSweep, SweepRendererDataT?>()

    init {
        // Seeding the keys lets conversions of sweeps the source already has be stored.
        source.sweeps.forEach { cache[it] = null }
    }

    private val disposables = DisposableGroup(
        listOf(
            source.added.subscribe { event ->
                event.forEach { sweep ->
                    // Only sweeps that aren't tracked yet are added, so existing rendering data is kept
                    if (!cache.containsKey(sweep)) {
                        cache.put(sweep, null)?.release()
                    }
                }
            },
            source.removed.subscribe { event ->
                event.forEach { sweep ->
                    cache.remove(sweep)?.release()
                }
            }
        )
    )

    /**
     * Initiates fetching [sweepAngles] from [source] and converting the results with
     * [adapter] on [backgroundContext].
     */
    fun fetchSweeps(
        sweepAngles: List<Double>,
        options: RadarSweepFetchOptions,
        callback: (FetchProgress<List<Pair<RadarSweep, SweepRendererDataT?>>>) -> Unit
    ): FetchProgress<List<Pair<RadarSweep, SweepRendererDataT?>>>? {
        // The variable is declared before assignment so the source's update lambda can reach the
        // progress built from the source's return value; updates arriving before the assignment
        // see null and are dropped, and a null source progress gives a null result.
        var fetchProgress: RadarFetchProgress? = null
        fetchProgress = source.fetchSweeps(sweepAngles, options) {
            fetchProgress?.update()
        }?.let {
            RadarFetchProgress(it, callback)
        }
        return fetchProgress
    }

    /**
     * Initiates fetching a radar volume from [source] and converting the results with
     * [adapter] on [backgroundContext].
     */
    fun fetchVolume(
        options: RadarVolumeFetchOptions,
        callback: (FetchProgress<List<Pair<RadarSweep, SweepRendererDataT?>>>) -> Unit
    ): FetchProgress<List<Pair<RadarSweep, SweepRendererDataT?>>>? {
        // Same pattern as fetchSweeps, for a whole volume.
        var fetchProgress: RadarFetchProgress? = null
        fetchProgress = source.fetchVolume(options) {
            fetchProgress?.update()
        }?.let {
            RadarFetchProgress(it, callback)
        }
        return fetchProgress
    }

    /**
     * Only the source subscriptions decide the disposed state.
     */
    override val isDisposed get() = disposables.isDisposed

    /**
     * Unsubscribing first stops events from changing the map, cancelling the scope stops pending
     * conversions, and only then are the cache's own references released; references held by
     * undisposed progress objects stay alive.
     */
    override fun dispose() {
        disposables.dispose()
        scope.cancel()
        cache.values.forEach { it?.release() }
        cache.clear()
    }

    inner class RadarFetchProgress(
        private val sourceProgress: FetchProgress<List<RadarSweep>>,
        private var fetchUpdated: ((FetchProgress<List<Pair<RadarSweep, SweepRendererDataT?>>>) -> Unit)?
    ) : FetchProgress<List<Pair<RadarSweep, SweepRendererDataT?>>> {
        /**
         * A separate child scope lets disposing one progress cancel only its own conversions,
         * while disposing the cache cancels them all.
         */
        private val progressScope: CoroutineScope =
            CoroutineScope(scope.coroutineContext + SupervisorJob(scope.coroutineContext.job))
        /**
         * Records every sweep already served or sent to conversion, so update never handles a
         * sweep twice.
         */
        private val processedSweeps = hashSetOf<RadarSweep>()

        override val cached: Int
        override var result: List<Pair<RadarSweep, SweepRendererDataT?>>
            private set

        override val completed get() = result.size
        /**
         * For example, 5 requested, 2 in result and 1 failed gives 2 pending.
         */
        override val pending get() = requested - completed - failed
        override val dataTime get() = sourceProgress.dataTime
        override val failed get() = sourceProgress.failed
        override val fetchTime get() = sourceProgress.fetchTime
        override val requested get() = sourceProgress.requested
        override val token get() = sourceProgress.token

        /**
         * Sweeps with stored data are retained and put into the result at once; the rest are
         * converted, so cached is fixed at construction.
         */
        init {
            val cachedResult = mutableListOf<Pair<RadarSweep, SweepRendererDataT?>>()
            val convertedResult = mutableListOf<RadarSweep>()
            sourceProgress.result.forEach { sweep ->
                val rendererData = cache[sweep]
                if (rendererData != null) {
                    rendererData.retain()
                    cachedResult.add(sweep to rendererData)
                } else {
                    convertedResult.add(sweep)
                }
            }
            cached = cachedResult.count()
            result = cachedResult
            // Marked before launching conversions so a later update does not start them again.
            processedSweeps.addAll(sourceProgress.result)
            convertedResult.forEach {
                convert(it)
            }
        }

        private fun convert(sweep: RadarSweep) {
            progressScope.launch {
                // The install callback retains the shared data and registers its release with the
                // cleaner.
                ResourceCleaner().use { cleaner ->
                    withContext(cleaner) {
                        val rendererData =
                            suspension.execute(sweep, { current ->
                                current.retain()
                                cleaner.install(current, RefCounted::release)
                            }) {
                                withContext(backgroundContext) {
                                    adapter.convertToRenderer(sweep)
                                }
                            }

                        // If this progress or the cache was disposed during conversion, the
                        // coroutine stops here before touching the map or the result.
                        this@launch.ensureActive()

                        // If the sweep is tracked without data, the new data is stored; if the
                        // same object is stored, it is used; if another object is stored, that one
                        // is used so the result matches the map; if the source dropped the sweep,
                        // the entry gets null.
                        val cached = if (cache.containsKey(sweep)) {
                            when (val existing = cache[sweep]) {
                                null -> {
                                    // This extra reference is owned by the cache and released when
                                    // the source removes the sweep or the cache is disposed.
                                    rendererData.retain()
                                    cache[sweep] = rendererData
                                    rendererData
                                }
                                rendererData -> rendererData
                                else -> existing
                            }
                        } else {
                            null
                        }
                        // This reference belongs to the result entry and is released when the
                        // progress is disposed.
                        cached?.retain()

                        result = result + (sweep to cached)
                    }
                }
            }.invokeOnCompletion {
                // Runs on success, failure or cancellation, so the callback also fires when a
                // conversion fails; after dispose the callback is null.
                fetchUpdated?.invoke(this)
            }
        }

        internal fun update() {
            // The filter both selects and marks new sweeps: with result [a, b, c] and processed
            // {a, b}, only c remains.
            val unprocessedResult = sourceProgress.result.filter { processedSweeps.add(it) }
            var updated = false

            unprocessedResult.forEach { sweep ->
                val r = cache[sweep]
                if (r != null) {
                    r.retain()
                    result = result + (sweep to r)
                    updated = true
                } else {
                    convert(sweep)
                }
            }

            // Only cache hits notify here; conversions notify when they complete.
            if (updated) {
                fetchUpdated?.invoke(this)
            }
        }

        override fun dispose() {
            if (!isDisposed) {
                // Cleared first so conversions ending during cancellation do not call back.
                fetchUpdated = null
                progressScope.cancel()
                sourceProgress.dispose()
                // Releases the one reference taken for each non-null entry.
                result.forEach { it.second?.release() }
            }
        }

        override val isDisposed: Boolean
            get() = sourceProgress.isDisposed
    }
}
