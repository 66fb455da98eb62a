package com.weather.weatherkit.internal

import com.weather.b2c.mobile.dal.core.currentTimeMillis

/**
 * The default clock: current epoch millis, read via [currentTimeMillis].
 */
internal object SunWeatherClock : () -> Long {
    /**
     * Read on every call, so each tick sees the current time.
     */
    override fun invoke(): Long = currentTimeMillis()
}
