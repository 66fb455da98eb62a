package com.moengage.condition.evaluator.internal.model.datatype

import com.moengage.condition.evaluator.internal.model.DateValueType
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/**
 * Represents a date-time data type that can be used for evaluation.
 * This class provides methods to check if the date-time is after, before,
 * between, or on a specific value. It supports past, future, and absolute date types.
 * It uses [Instant] for the current time and [LocalDateTime] for date-time operations.
 *
 * @param value The string representation of the date-time.
 * @param type The type of date value (past, future, or absolute).
 * @property [currentTime] The current time as an Instant. Defaults to the system clock.
 *
 * @see [DateValueType], [LocalDateTime], [Instant]
 */
internal class DateTimeDataType(
    private val value: String,
    private val type: DateValueType,
    private val currentTime: Instant = Clock.System.now()
) {
    /**
     * Resolves the date-time: past and future values are a number of days relative to [currentTime],
     * absolute values are parsed as an instant.
     */
    fun getValue(): LocalDateTime {
        // getValue() is recomputed on every call. currentTime stays fixed from construction, but
        // the system time zone is read again each time. PAST and FUTURE need value to parse as an
        // Int day count, and toInt() throws otherwise. ABSOLUTE needs an ISO-8601 instant with an
        // offset, and Instant.parse throws otherwise.
        return when (type) {
            // Days are subtracted as calendar days in the system zone, so a day across a
            // daylight-saving change can be 23 or 25 hours. For example, value "3" gives the same
            // clock time three calendar days before currentTime.
            DateValueType.PAST -> currentTime.minus(value.toInt(), DateTimeUnit.DAY, TimeZone.currentSystemDefault())
                .toLocalDateTime(TimeZone.currentSystemDefault())

            DateValueType.FUTURE -> currentTime.plus(value.toInt(), DateTimeUnit.DAY, TimeZone.currentSystemDefault())
                .toLocalDateTime(TimeZone.currentSystemDefault())

            // The parsed instant is moved into the system zone, so its date can differ from the
            // date written in value when the offsets differ.
            DateValueType.ABSOLUTE -> Instant.parse(value).toLocalDateTime(TimeZone.currentSystemDefault())
        }
    }

    /**
     * Checks if the provided date-time is after the specified date-time value.
     *
     * @param lowerRange The date-time to compare against.
     * @return True if the provided date-time is after the specified date-time value, false otherwise.
     */
    fun after(lowerRange: LocalDateTime): Boolean {
        // Only the date parts are compared, so time of day is ignored. Two times on the same day
        // give after false, before false and on true.
        return getValue().date > lowerRange.date
    }

    /**
     * Checks if the provided date-time is before the specified date-time value.
     *
     * @param upperRange The date-time to compare against.
     * @return True if the provided date-time is before the specified date-time value, false otherwise.
     */
    fun before(upperRange: LocalDateTime): Boolean {
        return getValue().date < upperRange.date
    }

    /**
     * Checks if the provided date-time is between the specified range.
     *
     * @param lowerRange The lower bound of the range.
     * @param upperRange The upper bound of the range.
     * @return True if the provided date-time is between the specified range, false otherwise.
     */
    fun isBetween(lowerRange: LocalDateTime, upperRange: LocalDateTime): Boolean {
        // The range is inclusive of the lower date and exclusive of the upper date. If upperRange
        // is on or before lowerRange, only a value on lowerRange matches.
        return on(lowerRange) || (after(lowerRange) && before(upperRange))
    }

    /**
     * Checks if the provided date-time is on the specified date-time value.
     *
     * @param expected The date-time to compare against.
     * @return True if the provided date-time is on the specified date-time value, false otherwise.
     */
    fun on(expected: LocalDateTime): Boolean {
        return getValue().date == expected.date
    }
}
