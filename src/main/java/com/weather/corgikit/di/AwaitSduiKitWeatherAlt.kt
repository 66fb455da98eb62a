/*
 * Same bridge as the non-Alt class: each call suspends on the stored deferred until its `Weather`
 * value exists.
 */
package com.weather.corgikit.di

import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.util.coroutines.DeferredValue

/** Suspends until the deferred [Weather] value is available and returns it. */
internal class AwaitSduiKitWeatherAlt(private val sduiKit: DeferredValue<Weather>) : suspend () -> Weather {
    override suspend fun invoke(): Weather = sduiKit.await()
}
