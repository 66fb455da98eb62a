/*
 * Exposes the injected provider's key through a suspending call that returns it unchanged.
 */
package com.weather.corgikit.di

import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.AeroApiKeyProvider

internal class AeroApiKeyLookup(private val keyProvider: AeroApiKeyProvider) {
    suspend operator fun invoke(): String = keyProvider.key()
}
