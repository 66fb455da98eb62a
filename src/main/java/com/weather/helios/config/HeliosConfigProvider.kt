/*
 * Declares suspending operations to initialize, read and transform the Helios config and ad state.
 */
package com.weather.helios.config

import com.weather.helios.AdsState

interface HeliosConfigProvider {
    suspend fun initialize()

    suspend fun getAdState(): AdsState

    suspend fun getHeliosConfig(): HeliosConfig?

    suspend fun update(mapper: (HeliosConfig) -> HeliosConfig)
}
