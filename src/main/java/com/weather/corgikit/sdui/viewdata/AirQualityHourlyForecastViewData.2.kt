/*
 * Converts nullable air-quality view data into an AirQualityHourlyForecast, returning null when
 * the receiver or its response is null. Location, source, disclaimer and expiry come from the
 * response's globalairquality block, and each hour is rebuilt by reading the same index from its
 * parallel lists. Pollutants are kept per hour only when they have an amount for that hour.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.AirQualityHourlyForecast

fun AirQualityHourlyForecastViewData?.toAirQualityHourlyForecast(): AirQualityHourlyForecast? {
    // A null receiver and a null response both end the chain here and give null, not an empty
    // forecast.
    return this?.response?.let { response ->
        with(response.globalairquality) {
            // The hour count comes only from validTimeGmt; the other lists are read with
            // getOrNull, so a shorter list gives null for later hours. For example, 24 times and
            // 20 index values give 24 hours, the last four with a null index. A pollutant whose
            // name is blank takes its map key as its name.
            AirQualityHourlyForecast(
                latitude = latitude,
                longitude = longitude,
                source = source,
                disclaimer = disclaimer,
                expirationTimeUtc = expireTimeGmt,
                hours = validTimeGmt.indices.map { index ->
                    AirQualityHourlyForecast.Hour(
                        validTimeUtc = validTimeGmt.getOrNull(index),
                        airQualityIndex = airQualityIndex.getOrNull(index),
                        airQualityCategory = airQualityCategory.getOrNull(index),
                        airQualityCategoryIndex = airQualityCategoryIndex.getOrNull(index),
                        airQualityCategoryIndexColor = airQualityCategoryIndexColor.getOrNull(index),
                        primaryPollutant = primaryPollutant.getOrNull(index),
                        pollutants = pollutants.mapNotNull { (key, value) ->
                            value.amount?.getOrNull(index)?.let { amount ->
                                AirQualityHourlyForecast.Pollutant(
                                    name = value.name.ifBlank { key },
                                    phrase = value.phrase,
                                    amount = amount.toDouble(),
                                    unit = value.unit,
                                    category = value.category.getOrNull(index),
                                    categoryIndex = value.categoryIndex.getOrNull(index),
                                    index = value.index.getOrNull(index)?.toDouble()
                                )
                            }
                        },
                        null,
                        null
                    )
                },
                text = response.text,
                scale = response.scale?.name
            )
        }
    }
}
