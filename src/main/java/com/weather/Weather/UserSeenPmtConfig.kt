/*
 * Config values for seenPmt, defaulting to false, and timePmtSeen, defaulting to -1.
 */
package com.weather.Weather

data class UserSeenPmtConfig(val seenPmt: Boolean = false, val timePmtSeen: Long = -1L)
