/*
 * Bridges a deferred `Weather` value to a suspend supplier. Every call awaits the same deferred
 * held since construction.
 */
package com.weather.corgikit.di

import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.util.coroutines.DeferredValue

/** Suspends until the deferred [Weather] value is available and returns it. */
internal class AwaitSduiKitWeather(private val sduiKit: DeferredValue<Weather>) : suspend () -> Weather {
    override suspend fun invoke(): Weather = sduiKit.await()
}
