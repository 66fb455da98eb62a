/*
 * Turns the Aero API key provider into a suspend string supplier, asking the provider for the key
 * on every call.
 */
package com.weather.corgikit.di

import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.AeroApiKeyProvider

/** Supplies the key by delegating to [AeroApiKeyProvider.key]. */
internal class AeroApiKeyBlock(private val keyProvider: AeroApiKeyProvider) : suspend () -> String {
    override suspend fun invoke(): String = keyProvider.key()
}
