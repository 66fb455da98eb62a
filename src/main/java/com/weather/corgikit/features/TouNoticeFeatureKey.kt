package com.weather.corgikit.features

import com.weather.corgikit.features.config.TouNoticeConfig
import kotlinx.serialization.KSerializer

/**
 * Feature key for the Terms-of-Use update notice (`tou_update_notice_android`).
 * Off by default; the payload is [TouNoticeConfig].
 */
object TouNoticeFeatureKey : FeatureKey<TouNoticeConfig>() {
    /**
     * Must match the key used in the base-feature map.
     */
    override val name = "tou_update_notice_android"
    /**
     * The config object itself is the payload used when none is decoded.
     */
    override val default = TouNoticeConfig
    override val defaultIsOn = false
    override val serializer: KSerializer<TouNoticeConfig> = TouNoticeConfig.serializer()
}
