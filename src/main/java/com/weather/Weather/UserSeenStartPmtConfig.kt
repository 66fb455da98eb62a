/*
 * Immutable value recording whether the start Pmt was seen, its campaign id, and timePmtSeen
 * (default -1).
 */
package com.weather.Weather

data class UserSeenStartPmtConfig(
    val seenStartPmt: Boolean = false,
    val lastSeenCampignId: String = "",
    val timePmtSeen:Long = -1L
)
