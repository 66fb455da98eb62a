/*
 * Implementation of ViewDataParamGateFeatureRepositoryInterface whose every call returns the
 * constructor's WeatherParamGateConfig, a default-constructed one unless given.
 */
package com.weather.corgikit.staticassets.features.repository

import com.weather.b2c.mobile.flagshipdata.WeatherParamGateConfig

class FakeViewDataParamGateFeatureRepository(
    private val weatherParamGateConfig: WeatherParamGateConfig =
        WeatherParamGateConfig(),
) : ViewDataParamGateFeatureRepositoryInterface {
    override suspend fun weatherParamGateConfig() = weatherParamGateConfig
}
