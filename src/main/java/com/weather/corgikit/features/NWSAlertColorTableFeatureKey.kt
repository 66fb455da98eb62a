package com.weather.corgikit.features

import com.weather.corgikit.features.config.NWSAlertColorTableConfig
import kotlinx.serialization.KSerializer

/**
 * Color table configuration for NWS alerts.
 *
 * `defaultIsOn = false`: if no record exists, the feature is treated as off.
 */
object NWSAlertColorTableFeatureKey : FeatureKey<NWSAlertColorTableConfig>() {
    override val name: String = "nws-alert-color-table-config"
    override val serializer: KSerializer<NWSAlertColorTableConfig> = NWSAlertColorTableConfig.serializer()
    override val default: NWSAlertColorTableConfig = NWSAlertColorTableConfig()
    /**
     * With false here, an absent record resolves off with NWSAlertColorTableConfig(); a present
     * but undecodable payload still keeps the source's isOn.
     */
    override val defaultIsOn: Boolean = false
}
