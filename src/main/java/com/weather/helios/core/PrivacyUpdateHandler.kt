/*
 * Keeps the newest privacy config in a shared atomic reference, replacing the previous value on
 * each update event.
 */
package com.weather.helios.core

import com.weather.helios.config.HeliosConfig

import java.util.concurrent.atomic.AtomicReference

internal class PrivacyUpdateHandler(private val latestPrivacyConfig: AtomicReference<HeliosConfig.PrivacyConfig>) :
    suspend (HeliosEvent) -> Unit {

    override suspend fun invoke(event: HeliosEvent) {
        // Any event other than PrivacyUpdate throws ClassCastException before anything is stored.
        event as HeliosEvent.PrivacyUpdate
        latestPrivacyConfig.set(event.privacyConfig)
    }
}
