package com.weather.Weather.map.dal

/**
 * The times a vector maps product has data for, as the vector API lists them (its "time" strings,
 * oldest first), read by [VectorMapsProductInfoFetcher].
 */
data class VectorMapsProductTimes(val validTimeSlices: List<String>)
