/*
 * Stateless singleton function object that converts the weatherkit fifteen-minute forecast to the
 * DAL type of the same name through its toDal extension.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.weatherkit.data.client.FifteenMinuteForecast
import com.weather.b2c.mobile.flagshipdata.data.client.FifteenMinuteForecast as DalFifteenMinuteForecast

internal object FifteenMinuteToDal : (FifteenMinuteForecast) -> DalFifteenMinuteForecast {
    override fun invoke(it: FifteenMinuteForecast): DalFifteenMinuteForecast = it.toDal()
}
