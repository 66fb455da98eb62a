/*
 * Groups an hour's title, condition phrase and labelled fields, with optional fifteen-minute rows.
 */
package com.weather.corgikit.ui.stateless.hourlyscreen

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * fifteenMinute defaults to an empty persistent list, never null.
 */
data class HourlyForecastDetail(
    val title: String,
    val conditionPhrase: String,
    val fields: ImmutableList<HourlyForecastField>,
    val fifteenMinute: ImmutableList<HourlyConditions> = persistentListOf()
)
