package com.weather.corgikit.experiments

import com.weather.b2c.mobile.flagshipdata.NWSAlertColorConfig

/**
 * Provides the experiment-resolved NWS alert color configuration.
 */
interface NWSAlertColorTableProvider {
    /**
     * The non-null return type means callers always get a config to apply.
     */
    suspend fun get(): NWSAlertColorConfig
}
