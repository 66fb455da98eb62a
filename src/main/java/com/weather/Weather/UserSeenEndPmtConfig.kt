/*
 * Immutable value recording whether the end Pmt was seen and the last seen campaign id.
 */
package com.weather.Weather

data class UserSeenEndPmtConfig(
    val seenEndPmt: Boolean = false,
    val lastSeenCampaignId: String = ""
)
