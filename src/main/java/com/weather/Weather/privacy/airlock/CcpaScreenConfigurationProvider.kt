/*
 * Builds the CCPA screen configuration from an Airlock feature. A null feature, a feature that is
 * off, or one with no configuration gets the default with both flags true.
 */
package com.weather.Weather.privacy.airlock

import com.ibm.airlock.common.data.Feature
import com.weather.privacy.config.CcpaActivityConfiguration

object CcpaScreenConfigurationProvider {

    private val DEFAULT = CcpaActivityConfiguration(
            useLegacyPrivacySettings = true,
            useLegacyDsr = true
    )

    fun getCcpaScreenConfiguration(feature: Feature?): CcpaActivityConfiguration {
        return feature?.run {
            if (!isOn) {
                DEFAULT
            } else {
                // Each flag is read on its own, and a missing key falls back to true.
                configuration?.let {
                    CcpaActivityConfiguration(
                            useLegacyPrivacySettings = it.optBoolean("useLegacyPrivacySettings", true),
                            useLegacyDsr = it.optBoolean("useLegacyDsr", true)
                    )
                }
            }
        } ?: DEFAULT
    }
}
