/*
 * Supplies one fixed AdConfigs object in which every feature is disabled. getAdConfigs returns it
 * without doing any work, and the single companion instance is shared by every caller.
 */
package com.weather.helios.config

import com.weather.helios.interstitial.InterstitialConfig
import com.weather.helios.module.weatherfx.PpIdConfig
import com.weather.helios.module.weatherfx.WeatherFxConfig
import com.weather.helios.ssps.amazon.AmazonConfig
import com.weather.helios.ssps.prebid.PrebidConfig

class EmptyAdConfigsProvider : AdConfigsProvider {
    /**
     * Returns the same instance on every call, so callers must not expect a fresh copy.
     */
    override suspend fun getAdConfigs(): AdConfigs = emptyAdConfig

    companion object {
        /**
         * The arguments are positional, so their order must follow the AdConfigs constructor; two
         * slots are passed null.
         */
        val emptyAdConfig: AdConfigs = AdConfigs(
            Accp(adUnitPrefix = "prefix", name = "android"),
            AdConfig(name = "name", emptyList()),
            AmazonConfig(
                name = "amazonBidding",
                enabled = false
            ),
            AdFeature(
                name = "customParameters",
                enabled = false
            ),
            AdFeature(
                name = "imaUrl",
                enabled = false
            ),
            AdFeature(
                name = "verticalVideoImaurl",
                enabled = false
            ),
            InterstitialConfig(
                name = "interstitialConfig.android",
                enabled = false,
            ),
            AdFeature(
                name = "lotame",
                enabled = false
            ),
            PpIdConfig(
                name = "pPid",
                enabled = false
            ),
            WeatherFxConfig(
                name = "weatherFx",
                enabled = false
            ),
            PrebidConfig(
                name = "prebid",
                enabled = false
            ),
            null,
            null,
            TargetingTimeoutConfig(
                name = "targeting_timeout",
                enabled = false
            ),
        )
    }
}
