package com.weather.util.datetime

import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit

/**
 * wraps a ZonedDateTime as an ISO 8601 date
 */
data class DateISO8601(
    val date: ZonedDateTime = ZonedDateTime.now()
) {
    /**
     * @return epoch milliseconds, truncated to whole seconds
     */
    fun toEpochMilliseconds() = TimeUnit.SECONDS.toMillis(date.toEpochSecond())
}
