/*
 * Registers the historicalDailySummary product on a given ProductsBuilder and returns Unit.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.weatherkit.ProductsBuilder
import com.weather.weatherkit.historicalDailySummary

internal object AddHistoricalDailySummary : (ProductsBuilder) -> Unit by { it.historicalDailySummary() }
