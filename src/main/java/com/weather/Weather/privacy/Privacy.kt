/*
 * Builds the privacy kit module from the app's consent repository, a fixed set of purpose ids and
 * a config provider, and gives Dagger the text for the privacy card. The kit config is rebuilt
 * from the Airlock feature "app.Privacy Onboarding" each time the provider is asked. It falls back
 * to DEFAULT_CONFIG when that feature has no configuration. The card text comes from the
 * "MainScreen.Privacy" feature and is read again on each getter call. PurposeIds and
 * CONFIG_PROVIDER live in the companion because they must exist before the superclass constructor
 * receives them.
 */
package com.weather.Weather.privacy

import android.app.Application
import com.weather.Weather.airlock.getConfigurationStringValue
import com.weather.Weather.airlock.getConfigurationTimeUnit
import com.weather.Weather.airlock.getNonNullConfigurationStringValue
import com.weather.Weather.ui.PrivacyPolicyHelper
import com.weather.airlock.sdk.AirlockManager
import com.weather.privacy.PrivacyKitConfig
import com.weather.privacy.PrivacyKitModule
import com.weather.privacy.config.PurposeIdProvider
import com.weather.privacy.ui.PrivacyCardConfig
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * The consent repository passed to the superclass is taken from ProfileKitManager's UPS instance
 * for this application.
 */
@Module
class Privacy(application: Application) : PrivacyKitModule(application,
		ProfileKitManager.getProfileKitUps(application).consentRepository,
		PurposeIds,
		CONFIG_PROVIDER) {

	/**
	 * Each call returns a new anonymous config that keeps its feature handle. Every getter then
	 * reads the configuration at call time and falls back to an empty string for an absent key.
	 */
	@Provides
	internal fun getPrivacyCardConfig(): PrivacyCardConfig {
		return object : PrivacyCardConfig {
			private val airlockManager = AirlockManager.getInstance()
			/**
			 * The feature is looked up once, when this object is created, and not again on later
			 * getter calls.
			 */
			private val feature = airlockManager.getFeature("MainScreen.Privacy")

			override fun getDescriptionTextCcpa(): String {
				return feature.configuration.getNonNullConfigurationStringValue("description-ccpa", "")
			}

			override fun getActionTextCCpa(): String {
				return feature.configuration.getNonNullConfigurationStringValue("action-ccpa", "")
			}

			override fun getDescriptionText(): String {
				return feature.configuration.getNonNullConfigurationStringValue("description", "")
			}

			override fun getActionText(): String {
				return feature.configuration.getNonNullConfigurationStringValue("action", "")
			}
		}
	}

	companion object {
		/**
		 * Used as the fallback cache-age unit both in DEFAULT_CONFIG and when the Airlock time
		 * unit cannot be read.
		 */
		private val DEFAULT_CACHE_AGE_UNITS = TimeUnit.MINUTES
		private val privacyPolicyHelper = PrivacyPolicyHelper()
		/**
		 * These fixed ids go straight to the superclass constructor, so they cannot be changed
		 * through Airlock.
		 */
		private val PurposeIds = object : PurposeIdProvider {

			override fun getAdsPurposeId(): String {
				return "advertising-apps-2"
			}

			override fun getLocationPurposeId(): String {
				return "location-apps-2"
			}

			override fun getSaleOfDataPurposeId(): String {
				return "sale-apps-1"
			}
		}
		/**
		 * Its values match the per-key fallbacks in CONFIG_PROVIDER, for example 120 for
		 * "max-cache-minutes" and 30 for "reprompt-days". Having no feature configuration
		 * therefore gives the same values as a configuration with none of those keys. The policy
		 * URL helper runs once here, when the companion is initialized.
		 */
		private val DEFAULT_CONFIG =
				PrivacyKitConfig(
						"twc-android-flagship",
						"3",
						120,
						0,
						DEFAULT_CACHE_AGE_UNITS,
						30,
						"https://dsx.skycast.example/cms/v5/",
						"https://skycast.example/api/v1/privacy-settings",
						"https://skycast.example/api/v1/dsr",
						privacyPolicyHelper.getPrivacyPolicyUrl("https://skycast.example/{LANG}-{COUNTRY}/sc/privacy-policy"),
						"",
						null)
		/**
		 * The lambda runs on every get(), so it picks up new Airlock values without restarting the
		 * module.
		 */
		private val CONFIG_PROVIDER = Provider<PrivacyKitConfig> {
			val feature = AirlockManager.getInstance().getFeature("app.Privacy Onboarding")
			val wrapper = feature.configuration
			// A configuration that is present but missing some keys still takes per-key defaults,
			// for example no "set-id" gives "3".
			if (wrapper != null) {
				PrivacyKitConfig(
						"twc-android-flagship",
						wrapper.optString("set-id", "3"),
						wrapper.optInt("max-cache-minutes", 120),
						wrapper.optInt("min-cache-minutes", 0),
						wrapper.getConfigurationTimeUnit(DEFAULT_CACHE_AGE_UNITS),
						wrapper.optInt("reprompt-days", 30),
						wrapper.getConfigurationStringValue("dsx-cms-api-url", "https://dsx.skycast.example/cms/v5/"),
						wrapper.getConfigurationStringValue("privacy-settings-weburl", "https://skycast.example/api/v1/privacy-settings"),
						wrapper.getConfigurationStringValue("privacy-dsr-weburl", "https://skycast.example/api/v1/dsr"),
						privacyPolicyHelper.getPrivacyPolicyUrl(wrapper.getConfigurationStringValue("privacy-policy-url", "https://skycast.example/{LANG}-{COUNTRY}/sc/privacy-policy")),
						wrapper.getConfigurationStringValue("privacy-policy-url-anchor", ""),
						null)
			} else {
				DEFAULT_CONFIG
			}
		}
	}
}
