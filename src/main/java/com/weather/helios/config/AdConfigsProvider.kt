package com.weather.helios.config

/**
 * Where Helios gets its ad configs from: CachingAdConfigsRepository (fetched and cached),
 * EmptyAdConfigsProvider (everything disabled) and WebAdOverrideAdConfigsProvider (a web override
 * over another provider). Null when no configs are available.
 */
interface AdConfigsProvider {
    suspend fun getAdConfigs(): AdConfigs?
}
