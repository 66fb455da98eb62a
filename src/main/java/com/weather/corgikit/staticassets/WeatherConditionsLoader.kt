/*
 * Passes the in-memory default weather conditions asset to update with an identity transform.
 */
package com.weather.corgikit.staticassets

/**
 * Returns its receiver unchanged.
 */
internal val identityWeatherConditions: WeatherConditions.() -> WeatherConditions = { this }

internal suspend fun MainStaticAssetsRepository.loadWeatherConditions() {
  update(
    name = "weatherConditions",
    stateFlow = _weatherConditions,
    asset = InMemoryAsset.DefaultWeatherConditionsAsset,
    logger = logger,
    transform = identityWeatherConditions,
  )
}
