/*
 * Returns true only when the current time is strictly after start and strictly before end, and a
 * null bound counts as open.
 */
@file:JvmName("DateRangeRuleKt")

package com.weather.corgikit.staticassets.features.rules

import java.time.ZonedDateTime

fun DateRangeRule.evaluate(): Boolean {
    val now = ZonedDateTime.now()
    val afterStart = data.start?.let { now.isAfter(it.date) } ?: true
    val beforeEnd = data.end?.let { now.isBefore(it.date) } ?: true
    return afterStart && beforeEnd
}
