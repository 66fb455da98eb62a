/*
 * Tells the current hour apart from a clock hour given as a 12-hour value plus a PM flag.
 */
package com.weather.b2c.mobile.flagshipdata.internal

internal sealed interface HourKey {
    data object Now : HourKey
    data class Hour(val hour12: Int, val pm: Boolean) : HourKey
}
