/*
 * Dagger module that hands the privacy kit three things: a consent provider from the profile kit,
 * fixed location and advertising purpose ids, and a config provider. The config provider reads the
 * "app.Privacy Onboarding" Airlock feature's configuration each time it is asked. When that
 * configuration is missing, it falls back to a built-in default.
 */
package com.weather.commons.privacy

import android.app.Application
import com.weather.Weather.privacy.ProfileKitManager
import com.weather.airlock.AirlockValueUtil
import com.weather.airlock.sdk.AirlockManager
import com.weather.commons.ui.PrivacyPolicyHelper
import com.weather.privacy.ConsentProvider
import com.weather.privacy.PrivacyKitConfig
import com.weather.privacy.PrivacyKitModule
import com.weather.privacy.config.PurposeIdProvider
import dagger.Module
import java.util.concurrent.TimeUnit
import javax.inject.Provider

@Module
class Privacy(application: Application) : PrivacyKitModule(application, consentProviderOf(application), PurposeIds, CONFIG_PROVIDER) {
    companion object {
        private val DEFAULT_CACHE_AGE_UNITS = TimeUnit.MINUTES
        /**
         * Used only when the feature has no configuration at all: 120 and 0 minutes for max and
         * min cache age, and 30 reprompt days, the same values used as per-key fallbacks below.
         */
        private val DEFAULT_CONFIG = PrivacyKitConfig("APP_ID_PLACEHOLDER", "2", 120, 0, DEFAULT_CACHE_AGE_UNITS, 30, "https://dsx.provider.example/cms/v4/", PrivacyPolicyHelper.getPrivacyPolicyUrl(), null)
        /**
         * The lambda body runs on every get(), so each call sees the current Airlock configuration
         * rather than a value cached at module creation.
         */
        private val CONFIG_PROVIDER = Provider<PrivacyKitConfig> {
            with(AirlockManager.getInstance().getFeature("app.Privacy Onboarding")) {
                configuration?.let {
                    val repromptDays = it.optInt("reprompt-days", 30)
                    val maxCacheMinutes = it.optInt("max-cache-minutes", 120)
                    val minCacheMinutes = it.optInt("min-cache-minutes", 0)
                    val cacheAgeUnits = AirlockValueUtil.getConfigurationTimeUnit(it, DEFAULT_CACHE_AGE_UNITS)
                    // The elvis covers a null return from the util, so the config always gets a
                    // non-null URL.
                    val dsxUrl = AirlockValueUtil.getConfigurationStringValue(it, "dsx-cms-api-url", "https://dsx.provider.example/cms/v4/") ?: "https://dsx.provider.example/cms/v4/"
                    PrivacyKitConfig("APP_ID_PLACEHOLDER", "2", maxCacheMinutes, minCacheMinutes, cacheAgeUnits, repromptDays, dsxUrl, PrivacyPolicyHelper.getPrivacyPolicyUrl(), null)
                } ?: DEFAULT_CONFIG
            }
        }
        private val PurposeIds = object : PurposeIdProvider {
            override fun getLocationPurposeId() = "location-apps-2"
            override fun getAdsPurposeId() = "advertising-apps-2"
        }

        /**
         * Evaluated as a superclass constructor argument, so the profile kit is queried while this
         * module is being constructed.
         */
        private fun consentProviderOf(application: Application): ConsentProvider {
            return ProfileKitManager.getProfileKitUps(application).consentRepository
        }
    }
}
