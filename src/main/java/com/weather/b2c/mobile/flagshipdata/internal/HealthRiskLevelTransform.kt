/*
 * Builds a single-use HealthRiskLevelReducer over these feeds and config, then reduces it using
 * the viewed location's country, which switches pollen to US handling.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.HealthRiskLevelConfig
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HealthRiskLevelViewData

internal fun HealthRiskLevelFeeds.toHealthRiskLevelViewData(
    config: HealthRiskLevelConfig,
    viewedLocationCountry: String?,
): HealthRiskLevelViewData = HealthRiskLevelReducer(
    feeds = this,
    config = config,
).reduce(viewedLocationCountry)
