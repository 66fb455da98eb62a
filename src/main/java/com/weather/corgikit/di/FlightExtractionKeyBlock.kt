/*
 * Exposes the flight-extraction key provider as a suspend supplier that requests the key from the
 * provider on each invocation.
 */
package com.weather.corgikit.di

import com.weather.corgikit.sdui.rendernodes.travelv2.data.scan.FlightExtractionKeyProvider

/** Supplies the key by delegating to [FlightExtractionKeyProvider.key]. */
internal class FlightExtractionKeyBlock(private val keyProvider: FlightExtractionKeyProvider) : suspend () -> String {
    override suspend fun invoke(): String = keyProvider.key()
}
