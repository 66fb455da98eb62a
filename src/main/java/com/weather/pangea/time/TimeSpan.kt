/*
 * Wraps a kotlin.time Duration with constructors from day-to-millisecond parts, arithmetic
 * operators, component and total getters, and infinite and zero constants. Every operator goes
 * through performMath, so a Duration error such as adding INFINITE to NEGATIVE_INFINITE surfaces
 * as ArithmeticException instead of IllegalArgumentException. Equality, ordering and hashing all
 * follow the wrapped duration.
 */
package com.weather.pangea.time

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

/**
 * Represents a span of time backed by a [Duration]. May be negative.
 */
class TimeSpan internal constructor(val duration: Duration) : Comparable<TimeSpan> {

    /**
     * Parts are summed, so mixed signs offset: hours = 1, minutes = -30 gives 30 minutes.
     */
    constructor(
        days: Long = 0,
        hours: Long = 0,
        minutes: Long = 0,
        seconds: Long = 0,
        milliseconds: Long = 0
    ) : this(
        days.days +
        hours.hours +
        minutes.minutes +
        seconds.seconds +
        milliseconds.milliseconds
    )

    constructor(options: TimeSpanOptions) : this(
        options.days,
        options.hours,
        options.minutes,
        options.seconds,
        options.milliseconds)

    operator fun plus(other: TimeSpan): TimeSpan = performMath(other.duration, Duration::plus)

    operator fun minus(other: TimeSpan): TimeSpan = performMath(other.duration, Duration::minus)

    operator fun times(scale: Int): TimeSpan = performMath(scale, Duration::times)

    operator fun times(scale: Double): TimeSpan = performMath(scale, Duration::times)

    operator fun div(scale: Int): TimeSpan = performMath(scale, Duration::div)

    operator fun div(scale: Double): TimeSpan = performMath(scale, Duration::div)

    operator fun unaryMinus() = TimeSpan(-duration)

    /**
     * Only IllegalArgumentException is translated; its message is kept but the original exception
     * is not attached as a cause.
     */
    private inline fun <OperandT> performMath(operand2: OperandT, operation: Duration.(OperandT) -> Duration): TimeSpan {
        return try {
            TimeSpan(operation(duration, operand2))
        } catch (e: IllegalArgumentException) {
            throw ArithmeticException(e.message)
        }
    }

    /**
     * Component getters split the duration into parts each below the next larger unit: 90 minutes
     * gives hours 1 and minutes 30, while totalHours gives 1.5.
     */
    val days: Long get() = duration.toComponents { days, _, _, _, _ -> days }

    val hours: Int get() = duration.toComponents { _, hours, _, _, _ -> hours }

    val minutes: Int get() = duration.toComponents { _, _, minutes, _, _ -> minutes }

    val seconds: Int get() = duration.toComponents { _, _, _, seconds, _ -> seconds }

    /**
     * The nanosecond part is below one second, so 1.5 s gives 500 here and 1 from seconds.
     */
    val milliseconds: Int get() = duration.toComponents { _, _, _, _, nanoseconds -> nanoseconds / NANOS_PER_MILLIS }

    /**
     * Truncates toward zero, so 1.9 ms gives 1.
     */
    val inWholeMilliseconds: Long get() = duration.inWholeMilliseconds

    val totalDays: Double get() = duration.toDouble(DurationUnit.DAYS)

    val totalHours: Double get() = duration.toDouble(DurationUnit.HOURS)

    val totalMinutes: Double get() = duration.toDouble(DurationUnit.MINUTES)

    val totalSeconds: Double get() = duration.toDouble(DurationUnit.SECONDS)

    val totalMilliseconds: Double get() = duration.toDouble(DurationUnit.MILLISECONDS)

    /**
     * Negative spans are negated; others are returned as they are.
     */
    val absoluteValue: TimeSpan get() = if (isNegative) -this else this

    val isNegative: Boolean get() = duration.isNegative()

    val isPositive: Boolean get() = duration.isPositive()

    val isFinite: Boolean get() = duration.isFinite()

    val isInfinite: Boolean get() = duration.isInfinite()

    override fun compareTo(other: TimeSpan): Int = duration.compareTo(other.duration)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact TimeSpan class, then compares the wrapped durations.
        return if (other != null && TimeSpan::class.java == other.javaClass) {
            val otherDuration: TimeSpan = other as TimeSpan
            this.duration == otherDuration.duration
        } else false
    }

    override fun hashCode(): Int = duration.hashCode()

    override fun toString(): String = duration.toString()

    companion object {
        // INFINITE and NEGATIVE_INFINITE wrap Duration.INFINITE and its negation, so isInfinite is
        // true and isFinite false for both.
        @JvmField
        val INFINITE = TimeSpan(Duration.INFINITE)
        @JvmField
        val NEGATIVE_INFINITE = TimeSpan(Duration.INFINITE.unaryMinus())
        @JvmField
        val ZERO = TimeSpan(Duration.ZERO)

        // Divides the nanosecond component into whole milliseconds.
        private const val NANOS_PER_MILLIS = 1000000
    }
}
