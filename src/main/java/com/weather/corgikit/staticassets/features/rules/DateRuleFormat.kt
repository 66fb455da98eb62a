/*
 * Wraps a zoned date-time whose default is the moment of construction.
 */
package com.weather.corgikit.staticassets.features.rules

import java.time.ZonedDateTime

data class DateRuleFormat(
    val date: ZonedDateTime = ZonedDateTime.now()
)
