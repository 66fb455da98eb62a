/*
 * Converts weatherkit PollenForecastDaily into this module's PollenForecastDaily by delegating
 * invoke to the toDal overload with that signature.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.weatherkit.data.client.PollenForecastDaily
import com.weather.b2c.mobile.flagshipdata.data.client.PollenForecastDaily as DalPollenForecastDaily

internal object PollenForecastDailyToDal : (PollenForecastDaily) -> DalPollenForecastDaily by PollenForecastDaily::toDal
