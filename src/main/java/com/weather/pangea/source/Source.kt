package com.weather.pangea.source

import com.weather.pangea.core.Activatable
import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.EventSource
import com.weather.pangea.core.Identifiable
import com.weather.pangea.core.TriggerableEventSource
import com.weather.pangea.core.becameFalse
import com.weather.pangea.core.becameTrue
import com.weather.pangea.core.createEventSource
import com.weather.pangea.core.event
import com.weather.pangea.core.intersects
import com.weather.pangea.data.DataTime
import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.DataTimeRange
import com.weather.pangea.data.Validity
import com.weather.pangea.time.TimeSpan
import com.weather.pangea.time.timeSpanFrom
import kotlin.time.Instant

/**
 * An abstract class for creating Pangea data sources.
 *
 * @param id The [Source] object's ID
 */
public abstract class Source(override val id: String) : Identifiable, Activatable {

    final override var isActive: Boolean = false
        private set

    final override var isDisposed: Boolean = false
        private set

    /**
     * Whether or not the source has finished initialization.
     */
    public var isReady: Boolean = false
        /**
         * The ready event fires before readySource is completed, so listeners still receive it.
         * Setting false only stores the value and fires nothing.
         */
        private set(value) {
            field = value
            if (value) {
                readySource.trigger(Unit)
                readySource.complete() // A source can only become ready once.
            }
        }

    public val changedSource: TriggerableEventSource<Unit> = createEventSource()

    /**
     * An [EventSource] that triggers when the source changes.
     */
    public open val changed: EventSource<Unit> get() = changedSource

    private val loadingSource: TriggerableEventSource<Boolean> = createEventSource()

    /**
     * Whether or not the source is currently loading.
     */
    public var isLoading: Boolean by event(loadingSource, false)
        private set

    /**
     * An [EventSource] that triggers when the source has begun loading.
     *
     * @see [loaded]
     */
    public val loading: EventSource<Unit> = loadingSource.becameTrue()

    /**
     * An [EventSource] that triggers when the source has finished loading.
     *
     * @see [loading]
     */
    public val loaded: EventSource<Unit> = loadingSource.becameFalse()

    private val readySource: TriggerableEventSource<Unit> = createEventSource()

    /**
     * An [EventSource] that triggers when the source becomes ready.
     */
    public val ready: EventSource<Unit> get() = readySource

    public val failedSource: TriggerableEventSource<Exception> = createEventSource()

    /**
     * An [EventSource] that triggers when the source fails.
     */
    public val failed: EventSource<Exception> get() = failedSource

    /**
     * Activates the source.
     */
    public override fun activate() {
        isActive = true
    }

    /**
     * Deactivates the source.
     */
    public override fun deactivate() {
        isActive = false
    }

    /**
     * The field is set directly rather than through deactivate(), so an overriding deactivate()
     * does not run here. All four event sources are completed.
     */
    public override fun dispose() {
        // Deactivate before disposing
        isActive = false
        isDisposed = true
        changedSource.complete()
        loadingSource.complete()
        readySource.complete()
        failedSource.complete()
    }

    /**
     * Marks the loading as complete.
     */
    public fun markLoadingComplete() {
        isLoading = false
    }

    /**
     * Marks the loading as started.
     */
    public fun markLoadingStarted() {
        isLoading = true
    }

    /**
     * Marks the source as ready.
     */
    public fun markReady() {
        isReady = true
    }

    public companion object {
        /**
         * Default zoom range
         */
        public val DEFAULT_ZOOM_RANGE: IntRange = 0..25

        /**
         * One shared lambda, so unfiltered() always returns the same instance.
         */
        private val unfiltered: (List<DataTime>) -> List<DataTime> = { it }

        /**
         * Passes through the times unaltered.
         */
        public fun unfiltered(): (List<DataTime>) -> List<DataTime> = unfiltered

        /**
         * Adds one level, e.g. 3 becomes 4.
         */
        internal fun convertZoomTo256(zoomLevel: Int): Int = zoomLevel + 1

        /**
         * Subtracts one level but never goes below 0, so levels 0 and 1 both map to 0.
         */
        internal fun convertZoomTo512(zoomLevel: Int): Int = (zoomLevel - 1).coerceAtLeast(0)

        /**
         * Applies a filter in which data times are valid for a [duration] after the next
         * 'earliest' data time.
         */
        private fun applyDurationFromEarliest(
            duration: TimeSpan,
            dataTimes: List<DataTime>
        ): List<DataTime> {
            // An empty input is returned as the same object.
            if (dataTimes.isEmpty()) {
                return dataTimes
            }

            // Lists are read latest-first, so the last element is the earliest. For example,
            // instants at hours 5,4,3,2,1 with a 2h duration give [5,4,3]: walking back from 1,
            // hour 4 is the first whose end is more than 2h past hour 1.
            val earliestDataTimeInstant = dataTimes.last().start
            if (dataTimes.isEmpty()) {
                return emptyList()
            }

            // Use a ListIterator to walk backward through the sorted list of data times.
            val iterator = dataTimes.listIterator(dataTimes.size)

            // Iterate through the list backward and find the first (earliest) data time with an end
            // that is greater than the duration window from the earliest data time's start.
            while (iterator.hasPrevious()) {
                val currentDataTime = iterator.previous()

                // If our current data time is more than our duration window, then return
                // everything before it.
                if (timeSpanFrom(earliestDataTimeInstant, currentDataTime.end) > duration) {
                    // Because we are walking backwards, we need to advance the index to the current
                    // data time before we start our count. If no items remain, an empty list is
                    // returned.
                    iterator.next() // Advance the iterator

                    // next() returned the element just seen, so nextIndex is one past it and only
                    // the earlier elements after it are kept. If the earliest element alone
                    // exceeds the duration, the count is 0.
                    val lastItemCount = dataTimes.size - iterator.nextIndex()
                    if (lastItemCount == 0) {
                        return emptyList()
                    }

                    val lastItems = ArrayList<DataTime>(lastItemCount)
                    while (iterator.hasNext()) {
                        lastItems.add(iterator.next())
                    }
                    return lastItems
                }
            }

            // If none of the data times were farther from the earliest data time than the
            // duration, then none are being filtered out.
            return dataTimes.toList()
        }

        /**
         * Applies a filter in which data times are valid for a [duration] after the next
         * 'latest' data time.
         */
        private fun applyDurationFromLatest(
            duration: TimeSpan,
            dataTimes: List<DataTime>
        ): List<DataTime> {
            if (dataTimes.isEmpty()) {
                return dataTimes
            }

            // The first element's end anchors the window. Scanning stops at the first element
            // starting too far from it, so later elements are never checked. For example, instants
            // at hours 5,4,3,2,1 with a 2h duration give [5,4,3].
            val latestDataTimeInstant = dataTimes.first().end
            val filteredDataTimes = mutableListOf<DataTime>()
            for (currentDataTime in dataTimes) {
                if (timeSpanFrom(currentDataTime.start, latestDataTimeInstant) > duration) {
                    break
                }
                filteredDataTimes.add(currentDataTime)
            }
            return filteredDataTimes
        }

        /**
         * Applies a filter in which data times are valid during an [interval] after the next
         * 'earliest' data time.
         */
        private fun applyIntervalFromEarliest(
            interval: TimeSpan,
            dataTimes: List<DataTime>
        ): List<DataTime> {
            if (dataTimes.isEmpty()) {
                return dataTimes
            }

            // The earliest element is always kept. Walking toward later times, an element is kept
            // only when it starts at least interval after the end of the last kept one. For
            // example, instants at hours 1..5 with a 2h interval keep 1, 3, 5.
            var earliestDataTime = dataTimes.last()
            val filteredDataTime = mutableListOf(earliestDataTime)

            // Walk backward from the element before the last one.
            val iterator = dataTimes.listIterator(dataTimes.size - 1)
            while (iterator.hasPrevious()) {
                val dataTime = iterator.previous()
                val timeSinceDuration = timeSpanFrom(earliestDataTime.end, dataTime.start)
                if (timeSinceDuration >= interval) {
                    earliestDataTime = dataTime
                    filteredDataTime.add(dataTime)
                }
            }

            // Kept elements were gathered earliest-first, so reversing restores the latest-first
            // input order.
            return filteredDataTime.reversed()
        }

        /**
         * Applies a filter in which data times are valid during an [interval] after the next
         * 'latest' data time.
         */
        private fun applyIntervalFromLatest(
            interval: TimeSpan,
            dataTimes: List<DataTime>
        ): List<DataTime> {
            if (dataTimes.isEmpty()) {
                return dataTimes
            }

            // The first element is always kept and becomes the reference for the next comparison.
            var latestDataTime = dataTimes.first()
            val filteredDataTimes = mutableListOf(latestDataTime)

            // listIterator(1) skips the first element, already added above.
            for (dataTime in dataTimes.listIterator(1).asSequence().asIterable()) {
                val timeSinceDuration = timeSpanFrom(latestDataTime.start, dataTime.end)
                if (timeSinceDuration >= interval) {
                    latestDataTime = dataTime
                    filteredDataTimes.add(dataTime)
                }
            }

            return filteredDataTimes
        }

        private const val MILLISECONDS_PER_HOUR = 3600000
        private const val MILLISECONDS_PER_MINUTE = 60000

        private fun getMillisecondInHour(instant: Instant): Long {
            // Position within the UTC hour, e.g. 12:34:56 gives 2,096,000. % keeps the dividend's
            // sign, so instants before the epoch give negative values.
            return instant.toEpochMilliseconds() % MILLISECONDS_PER_HOUR
        }

        private fun getDurationMs(range: ComparableRange<Instant>): Long {
            return range.endInclusive.toEpochMilliseconds() - range.start.toEpochMilliseconds()
        }

        private fun applyMinutesOfHour(
            allowedMinutes: List<LongRange>,
            dataTimes: List<DataTime>
        ): List<DataTime> {
            return dataTimes.filter { dataTime ->
                when (dataTime) {
                    is DataTimeInstant -> {
                        val millisecondInHour = getMillisecondInHour(dataTime.instant)
                        // An empty allowed list drops every instant.
                        allowedMinutes.isNotEmpty() && allowedMinutes.any { it.contains(millisecondInHour) }
                    }
                    is DataTimeRange -> {
                        val durationMs = getDurationMs(dataTime.range)
                        // A range longer than an hour passes through unchecked.
                        if (durationMs <= MILLISECONDS_PER_HOUR) {
                            val startMillisecondInHour = getMillisecondInHour(dataTime.range.start)
                            val endMillisecondInHour =
                                getMillisecondInHour(dataTime.range.endInclusive)
                            // A range that wraps past the hour boundary is split into two ranges.
                            val instantRanges = if (startMillisecondInHour <= endMillisecondInHour) {
                                listOf(
                                    LongRange(
                                        startMillisecondInHour,
                                        endMillisecondInHour
                                    )
                                )
                            } else {
                                // A range crossing the hour, e.g. :50 to :10, has start 3,000,000
                                // and end 600,000. It becomes -600,000..600,000 and
                                // 3,000,000..4,200,000, so it meets allowed ranges on either side
                                // of the boundary.
                                listOf(
                                    LongRange(
                                        startMillisecondInHour - MILLISECONDS_PER_HOUR,
                                        endMillisecondInHour
                                    ),
                                    LongRange(
                                        startMillisecondInHour,
                                        endMillisecondInHour + MILLISECONDS_PER_HOUR
                                    )
                                )
                            }
                            allowedMinutes.isNotEmpty() && allowedMinutes.any { allowedMinute ->
                                instantRanges.any { instantRange ->
                                    allowedMinute.intersects(
                                        instantRange
                                    )
                                }
                            }
                        } else {
                            true
                        }
                    }
                }
            }
        }

        /**
         * Filters `dataTimes` to return only those whose specified minute of the hour falls within
         * the designated [minutes].
         *
         * @param minutes List of time values, in minutes (0-60), that are allowed through.
         */
        public fun filterByMinutesOfHour(
            minutes: List<Int>,
        ): (List<DataTime>) -> List<DataTime> = filterByMinutesOfHour(
            minutes,
            Validity(TimeSpan(0L, 0L, 0L, 30L), TimeSpan(0L, 0L, 0L, 30L))
        )

        /**
         * Filters `dataTimes` to return only those whose specified minute of the hour falls within
         * the designated [minutes].
         *
         * @param [minutes]
         * List of time values, in minutes (0-60), that are allowed through.
         *
         * @param [validity] Allows a margin to be defined surrounding each
         * exact minute of the hour that is acceptable.
         */
        public fun filterByMinutesOfHour(
            minutes: List<Int>,
            validity: Validity
        ): (List<DataTime>) -> List<DataTime> {
            // Each minute becomes a millisecond range widened by the validity margins. For
            // example, minute 15 with 30,000 ms each way gives 870,000..930,000.
            val allowedMinutes = minutes.flatMap { minute ->
                val minuteRangeStart =
                    minute * MILLISECONDS_PER_MINUTE - validity.backward.inWholeMilliseconds
                val minuteRangeEnd =
                    minute * MILLISECONDS_PER_MINUTE + validity.forward.inWholeMilliseconds

                val ranges = mutableListOf(
                    LongRange(minuteRangeStart, minuteRangeEnd)
                )

                // A range starting before the hour also gets a copy shifted up one hour. For
                // example, minute 0 with a 30,000 ms margin adds 3,570,000..3,630,000.
                if (minuteRangeStart < 0) {
                    ranges.add(
                        LongRange(
                            MILLISECONDS_PER_HOUR + minuteRangeStart,
                            MILLISECONDS_PER_HOUR + minuteRangeEnd
                        )
                    )
                }

                // A range ending past the hour, e.g. minute 60, also gets a copy shifted down one
                // hour.
                if (minuteRangeEnd > MILLISECONDS_PER_HOUR) {
                    ranges.add(
                        LongRange(
                            minuteRangeStart - MILLISECONDS_PER_HOUR,
                            minuteRangeEnd - MILLISECONDS_PER_HOUR
                        )
                    )
                }

                ranges
            }

            // The ranges are built once; the returned function reuses them on every call.
            return { applyMinutesOfHour(allowedMinutes, it) }
        }

        /**
         * Applies a filter in which data times are valid for a [duration] after the next
         * 'earliest' data time.
         */
        public fun filterByDurationFromEarliest(
            duration: TimeSpan
        ): (List<DataTime>) -> List<DataTime> = {
            Source.applyDurationFromEarliest(duration, it)
        }

        /**
         * Applies a filter in which data times are valid for a [duration] after the next
         * 'latest' data time.
         */
        public fun filterByDurationFromLatest(
            duration: TimeSpan
        ): (List<DataTime>) -> List<DataTime> = {
            Source.applyDurationFromLatest(duration, it)
        }

        /**
         * Applies a filter in which data times are valid during an [interval] after the next
         * 'earliest' data time.
         */
        public fun filterByIntervalFromEarliest(
            interval: TimeSpan
        ): (List<DataTime>) -> List<DataTime> = {
            Source.applyIntervalFromEarliest(interval, it)
        }

        /**
         * Applies a filter in which data times are valid during an [interval] after the next
         * 'latest' data time.
         */
        public fun filterByIntervalFromLatest(
            interval: TimeSpan
        ): (List<DataTime>) -> List<DataTime> = {
            Source.applyIntervalFromLatest(interval, it)
        }
    }
}
