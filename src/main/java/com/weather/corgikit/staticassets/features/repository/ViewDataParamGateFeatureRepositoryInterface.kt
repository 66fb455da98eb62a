/*
 * Declares the suspending call that yields the ViewDataParamGate feature config as a
 * WeatherParamGateConfig.
 */
package com.weather.corgikit.staticassets.features.repository

import com.weather.b2c.mobile.flagshipdata.WeatherParamGateConfig

/**
 * Feature repository interface for ViewDataParamGate
 */
public interface ViewDataParamGateFeatureRepositoryInterface {
    public suspend fun weatherParamGateConfig(): WeatherParamGateConfig
}
