/*
 * Turns a weatherkit WhenWillItRain into WhenWillItRainViewData; invoke forwards straight to the
 * matching toDal overload.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.data.viewdata.WhenWillItRainViewData
import com.weather.weatherkit.data.client.WhenWillItRain

internal object WhenWillItRainToViewData : (WhenWillItRain) -> WhenWillItRainViewData by WhenWillItRain::toDal
