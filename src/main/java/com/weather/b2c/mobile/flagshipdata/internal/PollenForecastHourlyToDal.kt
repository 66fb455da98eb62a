/*
 * Converts weatherkit PollenForecastHourly into this module's PollenForecastHourly; invoke is
 * delegated to the toDal overload chosen by the declared function type.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.weatherkit.data.client.PollenForecastHourly
import com.weather.b2c.mobile.flagshipdata.data.client.PollenForecastHourly as DalPollenForecastHourly

internal object PollenForecastHourlyToDal : (PollenForecastHourly) -> DalPollenForecastHourly by PollenForecastHourly::toDal
