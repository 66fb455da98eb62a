package com.weather.corgikit.testfakes

import com.weather.b2c.mobile.flagshipdata.NWSAlertColorConfig
import com.weather.corgikit.experiments.NWSAlertColorTableProvider

/**
 * [NWSAlertColorTableProvider] test fake that always returns the same [NWSAlertColorConfig],
 * [NWSAlertColorConfig.default] unless a custom one is passed to the constructor.
 */
class FakeNWSAlertColorTableProvider(
    private val config: NWSAlertColorConfig = NWSAlertColorConfig.default(),
) : NWSAlertColorTableProvider {

    /**
     * Returns the same instance on every call and never suspends.
     */
    override suspend fun get(): NWSAlertColorConfig = config
}
