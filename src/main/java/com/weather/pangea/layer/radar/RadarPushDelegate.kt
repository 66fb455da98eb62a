/*
 * Connects a radar source to a push-style layer. Data is fetched through a rendering cache, either
 * as a whole volume or as a chosen set of sweep angles, depending on whether a subclass supplies
 * angles. Rendering binds the resulting renderer data to the adapter and reports the sweeps to a
 * listener. Prefetching runs in a child scope, four times at most at once, and each new prefetch
 * request cancels the previous batch.
 */
package com.weather.pangea.layer.radar

import com.weather.pangea.core.Disposable
import com.weather.pangea.core.RefCounted
import com.weather.pangea.data.RadarSweep
import com.weather.pangea.data.RadarUnit
import com.weather.pangea.layer.PushLayerDelegate
import com.weather.pangea.map.MapViewport
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.radar.RadarSource
import com.weather.pangea.source.radar.RadarSweepFetchOptions
import com.weather.pangea.source.radar.RadarVolumeFetchOptions
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.properties.Delegates
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

abstract class RadarPushDelegate<SweepRendererDataT : RefCounted>(
    private val source: RadarSource,
    private val adapter: RadarAdapter<SweepRendererDataT>,
    context: CoroutineContext,
    backgroundContext: CoroutineContext,
    private val onSweepsChange: (List<RadarSweep>) -> Unit
) : PushLayerDelegate<List<Pair<RadarSweep, SweepRendererDataT?>>>, Disposable {
    /**
     * The SupervisorJob is parented to the context's job, so cancelling that job also cancels this
     * scope, while one failing child leaves its siblings running; the context must contain a Job.
     */
    private val scope = CoroutineScope(context + SupervisorJob(context.job))

    private val cache = RadarRenderingCache<SweepRendererDataT>(source, adapter, context, backgroundContext)

    // Replacing the prefetch job cancels the previous one.
    private var prefetchJob by Delegates.observable<Job?>(null) { _, old, _ ->
        old?.cancel()
    }

    // At most four times are prefetched at once.
    private val prefetchLimiter = Semaphore(4)

    /**
     * Null selects a volume fetch; a non-null list selects a sweep fetch for exactly those angles.
     */
    internal abstract val sweepAngles: List<Double>?

    internal fun prefetchData(times: List<Instant>) {
        // Assigning here cancels any earlier prefetch batch through the observable delegate.
        prefetchJob = scope.launch {
            // The outer job stays active until every per-time child ends, so cancelling it cancels
            // the whole batch; an empty list completes at once.
            coroutineScope {
                times.forEach { time ->
                    launch {
                        prefetchTime(time)
                    }
                }
            }
        }
    }

    // Suspends until the fetch for the given time is no longer pending.
    private suspend fun prefetchTime(time: Instant) {
        prefetchLimiter.withPermit {
            // Resumes as soon as the fetch reports that it is no longer pending, whether through
            // the callback or through the progress it returns; a null progress waits for the
            // callback.
            suspendCancellableCoroutine<Unit> { cont ->
                val progress = fetch(adapter.map, time, null, null) { progress ->
                    if (!progress.isPending) {
                        cont.resume(Unit)
                    }
                }
                // Covers a fetch that is already settled when it is returned.
                if (progress?.isPending == false) {
                    cont.resume(Unit)
                }
                // Cancelling a prefetch also disposes its fetch.
                cont.invokeOnCancellation {
                    progress?.dispose()
                }
            }
        }
    }

    final override fun preload(
        viewport: MapViewport,
        time: Instant,
        endTime: Instant?,
        token: Any?,
        callback: ((FetchProgress<List<Pair<RadarSweep, SweepRendererDataT?>>>) -> Unit)?
    ): FetchProgress<List<Pair<RadarSweep, SweepRendererDataT?>>>? {
        // Read once into a local, so the null check and the chosen branch see the same value.
        val sweepAngles = sweepAngles
        return if (sweepAngles == null) {
            cache.fetchVolume(
                RadarVolumeFetchOptions(
                    time,
                    this.sweepAngles,
                    token = token
                ),
                callback ?: { }
            )
        } else {
            cache.fetchSweeps(
                sweepAngles = sweepAngles,
                options = RadarSweepFetchOptions(
                    time = time,
                    token = token
                ),
                callback ?: { }
            )
        }
    }

    /**
     * Uses the same routing as preload, but the caller must supply a callback.
     */
    final override fun fetch(
        viewport: MapViewport,
        time: Instant,
        endTime: Instant?,
        token: Any?,
        callback: (FetchProgress<List<Pair<RadarSweep, SweepRendererDataT?>>>) -> Unit
    ): FetchProgress<List<Pair<RadarSweep, SweepRendererDataT?>>>? {
        val sweepAngles = sweepAngles
        return if (sweepAngles == null) {
            cache.fetchVolume(
                RadarVolumeFetchOptions(
                    time,
                    sweepAngles,
                    token = token
                ),
                callback
            )
        } else {
            cache.fetchSweeps(
                sweepAngles = sweepAngles,
                options = RadarSweepFetchOptions(
                    time = time,
                    token = token
                ),
                callback
            )
        }
    }

    final override fun describeProgress(progress: FetchProgress<List<Pair<RadarSweep, SweepRendererDataT?>>>): String {
        val sweepResults = (progress.result as List<Any?>)
        return "[requested: ${progress.requested}, cached: ${progress.cached}, completed: ${progress.completed}, pending: ${progress.pending}, failed: ${progress.failed}] with ${sweepResults.size} radar sweep"
    }

    final override fun render(data: List<Pair<RadarSweep, SweepRendererDataT?>>?, viewport: MapViewport) {
        val results = data ?: emptyList()
        // Pairs without renderer data are left out of binding but still reported at the end; for
        // example, with 3 pairs and one null, 2 are bound and 3 sweeps are reported.
        val sweepData = results.mapNotNull { it.second }
        // Units that are not a RadarUnit are passed as null.
        val unit = source.units as? RadarUnit

        adapter.bind(sweepData, unit)

        onSweepsChange(results.map { it.first })
    }

    /**
     * Cancels any prefetching before releasing the cache.
     */
    override fun dispose() {
        scope.cancel()
        cache.dispose()
    }

    override val isDisposed: Boolean
        get() = cache.isDisposed
}
