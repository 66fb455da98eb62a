/*
 * Gives an instant's day of week in the system default time zone.
 */
package com.weather.corgikit.maps.timeline

import java.time.DayOfWeek
import java.time.ZoneId
import kotlin.time.Instant
import kotlin.time.toJavaInstant

internal val Instant.localDayOfWeek: DayOfWeek
    get() = this.toJavaInstant().atZone(ZoneId.systemDefault()).dayOfWeek
