/*
 * Abstracts the clock and time zone so callers read the current time through an interface. The
 * companion is the system-clock implementation and reads fresh values on every property access.
 */
package com.weather.util.datetime

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

public interface TimeProvider {
    public val date: Date

    public val instant: Instant get() = Instant.now()

    public val millis: Long

    public val zoneId: ZoneId get() = ZoneId.systemDefault()

    /**
     * A null zone falls back to the system default zone.
     */
    public fun getLocalDate(zoneId: ZoneId? = null): LocalDate {
        return LocalDate.now(zoneId ?: ZoneId.systemDefault())
    }

    /**
     * Default implementation backed by the system clock.
     */
    public companion object : TimeProvider {
        override val date: Date get() = Date()
        override val instant: Instant get() = super.instant
        override fun getLocalDate(zoneId: ZoneId?): LocalDate = super.getLocalDate(zoneId)
        override val millis: Long get() = System.currentTimeMillis()
        override val zoneId: ZoneId get() = super.zoneId
    }
}
