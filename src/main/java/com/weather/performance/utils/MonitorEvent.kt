package com.weather.performance.utils

/**
 * Represents a single monitoring event.
 *
 * MonitorEvents capture timing data (start/end times), metadata (attributes),
 * and state information, and provide duration calculations in multiple time units.
 *
 * ## Key Features:
 * - Duration calculation (end - start)
 * - Max duration outlier detection
 * - Time unit conversion
 * - Event enable/disable states
 * - Attribute storage for custom metadata
 *
 * ## Usage:
 * ```kotlin
 * val event = MonitorEvent(
 *     name = "db-query",
 *     label = "Fetch user data",
 *     attributes = mapOf("query_type" to "select"),
 *     maxDuration = 5000
 * )
 *
 * if (event.duration(TimeUnit.MilliSeconds).isSuccess) {
 *     // Duration within limits
 * } else {
 *     // Failed with OutlierException if > maxDuration
 * }
 * ```
 */
data class MonitorEvent internal constructor(
    val name: String,
    val label: String = "",
    val attributes: Map<String, Any?> = emptyMap(),
    val id: String = "",
    internal val maxDuration: Long = -1L,
    internal val startInMs: Long = -1L,
    internal val endInMs: Long = -1L,
    internal val enabled: Boolean = true
) {
    /**
     * Event identifier.
     *
     * Formats:
     * - With id: "eventName-eventId"
     * - Without id: "eventName"
     */
    val eventId: String get() = name + if (id.isEmpty()) "" else "-$id"

    /**
     * Descriptive event name including label.
     *
     * Formats:
     * - With label: "eventName - eventLabel"
     * - Without label: "eventName"
     */
    val eventName get() = name + if (label.isEmpty()) "" else " - $label"

    /**
     * Calculates event duration in specified time unit.
     *
     * Formula: endInMs - startInMs
     *
     * Outlier handling:
     * - If maxDuration >= 0 AND duration > maxDuration
     * - Returns Result.failure(OutlierException)
     *
     * @param unit Target time unit for result (default: MilliSeconds)
     * @return Result.success(duration) or Result.failure(OutlierException)
     */
    fun duration(unit: TimeUnit = TimeUnit.MilliSeconds): Result<Long> = run {
        when {
            // The outlier check runs before unit conversion, so maxDuration is always compared in
            // milliseconds. For example, maxDuration 5000 with a 7000 ms duration fails even when
            // Seconds is requested. The default maxDuration of -1 turns the check off. With start
            // 1000 and end still -1, the duration is -1001, which is negative and never an
            // outlier.
            maxDuration >= 0 && durationInMs > maxDuration -> Result.failure(OutlierException(name))
            else -> when (unit) {
                TimeUnit.MilliSeconds -> durationInMs
                // Conversions truncate toward zero. For example, 1999 ms gives 1 second and 59999
                // ms gives 0 minutes.
                TimeUnit.Seconds -> java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(durationInMs)
                TimeUnit.Minutes -> java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(durationInMs)
                TimeUnit.Hours -> java.util.concurrent.TimeUnit.MILLISECONDS.toHours(durationInMs)
                TimeUnit.Days -> java.util.concurrent.TimeUnit.MILLISECONDS.toDays(durationInMs)
            }.let { Result.success(it) }
        }
    }

    /**
     * Indicates if event has begun tracking.
     *
     * Determined by startInMs > 0 AND enabled=true.
     *
     * Disabled events never report as started.
     *
     * @return true if event started and not disabled
     */
    val hasStarted: Boolean
        get() = startInMs > 0L && enabled

    /**
     * Indicates if event has completed tracking.
     *
     * Determined by endInMs > 0 AND enabled=true.
     *
     * @return true if event ended and not disabled
     */
    val hasEnded: Boolean
        get() = endInMs > 0L && enabled

    /**
     * Raw duration in milliseconds: endInMs - startInMs.
     */
    private val durationInMs: Long get() = endInMs - startInMs

    /**
     * Time units for duration conversion.
     */
    enum class TimeUnit {
        /**
         * This enum is separate from java.util.concurrent.TimeUnit, which is why duration names
         * the JDK type in full when converting.
         */
        MilliSeconds, Seconds, Minutes, Hours, Days
    }

    /**
     * Failure reported when event duration exceeds configured maxDuration.
     *
     * @param name Event name for identification
     */
    data class OutlierException(private val name: String) :
        Exception("Duration is greater than max duration defined by this event, event name: $name")
}
