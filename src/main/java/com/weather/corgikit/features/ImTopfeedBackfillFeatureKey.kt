/*
 * Declares the feature key for top-of-feed ad backfill, gated off by default and configured by
 * `ImBackfillConfig`.
 */
package com.weather.corgikit.features

import com.weather.corgikit.features.config.ImBackfillConfig
import kotlinx.serialization.KSerializer

/**
 * The top-of-feed ad backfill gate plus its live [ImBackfillConfig]. Defaults off (`isOn = false`).
 */
object ImTopfeedBackfillFeatureKey : FeatureKey<ImBackfillConfig>() {
    override val defaultIsOn: Boolean = false
    /**
     * This name is the lookup key for snapshot sources and cache rows, so it must match the stored
     * name exactly.
     */
    override val name: String = "flg-topfeed-ad-android"
    override val serializer: KSerializer<ImBackfillConfig> = ImBackfillConfig.serializer()
    override val default: ImBackfillConfig = ImBackfillConfig()
}
