/*
 * Simulates a moving, time-stamped image feed by storing copies of one bitmap at instants five
 * minutes apart, with each copy's bounds shifted from the previous one. While active, a coroutine
 * timer adds one newer instant and drops the oldest each gap, and every replacement of
 * currentSequence triggers changedSource. fetch maps a requested time to the closest instant and
 * returns a LoadingDataProgress backed by a lazily started Deferred, shared per time, that waits
 * FETCH_DELAY before reading the map. A pending-fetch counter keeps the loading state on until the
 * last overlapping fetch finishes.
 */
package com.weather.pangea.source.image

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import com.weather.pangea.core.Maybe
import com.weather.pangea.core.PropertyDelegates
import com.weather.pangea.core.Size
import com.weather.pangea.core.nextId
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.GeoImage
import com.weather.pangea.data.Temporal
import com.weather.pangea.data.TimeSequence
import com.weather.pangea.data.Validity
import com.weather.pangea.geography.GeoBounds
import com.weather.pangea.source.FetchProgress
import com.weather.pangea.source.LoadingDataProgress
import com.weather.pangea.source.Source
import com.weather.pangea.source.StaticProgress
import com.weather.pangea.time.currentTime
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Deprecated("This is not functional as an image source and is intended for internal testing purposes only")
class TemporalImageSource(
    private val image: GeoImage,
    id: String = nextId("temporal-image-source"),
    coroutineContext: CoroutineContext = Dispatchers.Main,
    override val earliestValidity: Validity? = null,
    override val latestValidity: Validity? = null,
) : ImageSource(id), Temporal {

    /**
     * Filled at construction, and declared before currentSequence because that property's initial
     * value reads these keys.
     */
    private val dataMap = mutableMapOf<DataTimeInstant, GeoImage>().also(::generateNewData)
    /**
     * Holds one Deferred per time so repeated fetches of a time share a single simulated download;
     * dispose cancels every entry.
     */
    private val dataFetchMap = mutableMapOf<DataTime, Deferred<Result<GeoImage>>>()

    /**
     * The initial sequence lists the instants newest first, the same order replaceOldestTime
     * keeps.
     */
    override var currentSequence: TimeSequence? by PropertyDelegates.onChanged(TimeSequence(null, dataMap.keys.sortedDescending())) {
        changedSource.trigger(Unit)
    }

    override val validity: Validity = Validity.INFINITE_FORWARD
    override var filter: (List<DataTime>) -> List<DataTime> = Source.unfiltered()

    override val sequences: List<TimeSequence> get() = listOfNotNull(currentSequence)

    private val scope = CoroutineScope(SupervisorJob() + coroutineContext)

    init {
        markReady()
    }

    private var pendingFetchCount = 0

    /**
     * LAZY start means the body runs only once something awaits it, here the coroutine launched in
     * fetch.
     */
    private fun downloadImageAsync(dataTime: DataTime) = scope
        .async(start = CoroutineStart.LAZY) {
            markLoadingStarted()
            pendingFetchCount++

            delay(FETCH_DELAY)
            val result = dataMap[dataTime]

            // With two overlapping fetches the counter goes 1, 2, then 1 and 0, so loading is
            // marked complete only when the second one finishes.
            if (--pendingFetchCount == 0) markLoadingComplete()

            if (result != null) {
                Result.success(result)
            } else {
                Result.failure(Exception("Unable to fetch image from map"))
            }
        }

    private fun generateNewData(map: MutableMap<DataTimeInstant, GeoImage>) {
        map.clear()

        // The first instant is two hours before now, and 23 more follow five minutes apart, so the
        // newest lands five minutes before now.
        val initialTime = currentTime - 2.hours
        map[DataTimeInstant(initialTime, Validity.INFINITE_FORWARD)] = image

        var bounds = image.bounds
        for (i in 1 until DATA_SIZE) {
            bounds = move(bounds)
            map[DataTimeInstant(initialTime + GAP_BETWEEN_TIMES * i, Validity.INFINITE_FORWARD)] = GeoImage(image.bitmap, bounds)
        }
    }

    /**
     * Keeps width and height while moving the east and north edges by a fraction of their own
     * values, e.g. east -80 becomes -72 and north 40 becomes 38.8; north is capped at 90.
     */
    private fun move(bounds: GeoBounds): GeoBounds {
        val width = bounds.east - bounds.west
        val height = bounds.north - bounds.south

        val east = bounds.east - (bounds.east * MOVE_BOUND_EAST_FACTOR)
        val north = (bounds.north - (bounds.north * MOVE_BOUND_NORTH_FACTOR)).coerceAtMost(90.0)

        val west = east - width
        val south = north - height

        return GeoBounds(west, south, east, north).normalized()
    }

    private var timerJob: Job? = null

    /**
     * Expects a non-empty map; the new instant is one gap after the newest, and its bounds are
     * moved from the newest image's bounds.
     */
    internal fun replaceOldestTime() {
        val timeSequence = dataMap.keys.sortedDescending().toMutableList()

        val oldestTime = timeSequence.removeAt(timeSequence.lastIndex)

        val nextTime = timeSequence.first().instant + GAP_BETWEEN_TIMES
        val nextValidity = Validity.INFINITE_FORWARD
        val nextInstant = DataTimeInstant(nextTime, nextValidity)
        val bitmap = image.bitmap
        val bounds = move(dataMap[timeSequence.first()]!!.bounds)
        val nextImage = GeoImage(bitmap, bounds)

        dataMap[nextInstant] = nextImage

        timeSequence.add(0, nextInstant)

        // The new sequence is published before the oldest entry leaves the map.
        currentSequence = TimeSequence(null, timeSequence)

        dataMap.remove(oldestTime)
    }

    override fun activate() {
        // Catches up on time passed while inactive: if the newest instant is 17 minutes old, three
        // replacements run and the timer's first tick comes after 5 − (17 − 15) = 3 minutes.
        val missedDuration = currentTime - dataMap.keys.max().instant
        val missedTimesCount = (missedDuration / GAP_BETWEEN_TIMES).toInt()

        // Twenty-four or more missed gaps would replace every entry, so the data is rebuilt from
        // the current time instead.
        if (missedTimesCount < DATA_SIZE) {
            repeat(missedTimesCount) {
                replaceOldestTime()
            }
        } else {
            generateNewData(dataMap)
            currentSequence = TimeSequence(null, dataMap.keys.sortedDescending())
        }

        timerJob = scope.launch {
            delay(GAP_BETWEEN_TIMES - (missedDuration - GAP_BETWEEN_TIMES * missedTimesCount))

            replaceOldestTime()

            // Ends once timerJob is cancelled by deactivate or dispose.
            while (isActive) {
                delay(GAP_BETWEEN_TIMES)

                replaceOldestTime()
            }
        }

        super.activate()
    }

    override fun deactivate() {
        // Only the timer stops; the data is kept so the next activate can catch up from it.
        timerJob?.cancel()
        timerJob = null
        super.deactivate()
    }

    override fun dispose() {
        super.dispose()

        dataFetchMap.values.forEach { deferred -> deferred.cancel() }
        timerJob?.cancel()
        timerJob = null
        scope.cancel()
    }

    override fun fetch(bounds: GeoBounds, size: Size, options: ImageFetchOptions, callback: (FetchProgress<Maybe<GeoImage>>) -> Unit): FetchProgress<Maybe<GeoImage>>? {
        val nonNullTime = options.time ?: return StaticProgress(Any(), Maybe(null))
        // A missing time or sequence gives an immediate empty result rather than a fetch.
        val dataTime = currentSequence?.findClosest(nonNullTime) ?: return StaticProgress(Any(), Maybe(null))

        // Nothing to fetch when the caller's token already matches this time.
        if (options.token == dataTime) return null

        // The coroutine reads result through let, so the callback is skipped if the coroutine
        // finishes before result is assigned below.
        var result: LoadingDataProgress<GeoImage>? = null

        val deferredData = dataFetchMap.getOrPut(dataTime) { downloadImageAsync(dataTime) }
        val job = scope.launch {
            deferredData.await()
            result?.let(callback)
        }

        result = LoadingDataProgress(deferredData, job, dataTime, dataTime)
        return result
    }

    private companion object {
        const val DATA_SIZE = 24
        const val MOVE_BOUND_EAST_FACTOR = 0.1
        const val MOVE_BOUND_NORTH_FACTOR = 0.03
        val FETCH_DELAY = 200L.milliseconds
        val GAP_BETWEEN_TIMES = 5.minutes
    }
}
