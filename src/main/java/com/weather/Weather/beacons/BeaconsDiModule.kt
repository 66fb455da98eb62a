/*
 * Registers the beacon objects in a Dagger graph as singletons and builds the hourly forecast
 * summary Event from remote feature configuration. BeaconState is created once. Through the
 * Bindings interface it also serves as the ValueLookupService that is handed to
 * BeaconServiceFactory. The Event provider reads the Airlock feature's JSON configuration and
 * turns its static and dynamic attribute objects into ordered maps. It attaches those maps, with
 * the Localytics endpoint, to one EventBeaconConfig. When the configuration is absent or lacks an
 * "endpoint service" key, it returns an Event with no beacon configs instead.
 */
package com.weather.Weather.beacons

import com.weather.airlock.sdk.AirlockManager
import com.weather.beaconkit.BeaconService
import com.weather.beaconkit.BeaconServiceFactory
import com.weather.beaconkit.Event
import com.weather.beaconkit.EventBeaconConfig
import com.weather.beaconkit.ValueLookupService
import com.weather.beaconkit.localytics.LocalyticsEndPointService
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(includes = [BeaconsDiModule.Bindings::class])
class BeaconsDiModule {

    @Module
    interface Bindings {
        /**
         * Requests for ValueLookupService resolve to the BeaconState singleton from
         * provideBeaconState, so both types share one instance.
         */
        @Binds
        @Singleton
        fun bindValueLookupService(beaconState: BeaconState): ValueLookupService
    }

    @Provides
    @Singleton
    fun provideLocalyticsEndPointService(): LocalyticsEndPointService {
        return LocalyticsEndPointService()
    }

    @Provides
    @Singleton
    fun provideBeaconService(lookupService: ValueLookupService): BeaconService {
        // The factory receives the bound lookup service, which is the same BeaconState singleton.
        return BeaconServiceFactory.getBeaconService(lookupService)
    }

    @Provides
    @Singleton
    fun provideBeaconState(): BeaconState {
        return BeaconState()
    }

    @Provides
    @Singleton
    fun provideHourlyForecastDetailsSummaryEvent(
        airlockManager: AirlockManager,
        localyticsEndPointService: LocalyticsEndPointService
    ): Event {
        // The feature is looked up by this exact name string; a null feature and a null
        // configuration both lead to the disabled event.
        val feature = airlockManager.getFeature("Beacons.Hourly Forecast Summary Event")

        val featureConfig = feature?.configuration
        // has() only checks that the key is present; the value stored under "endpoint service" is
        // not read anywhere in this method.
        val hasEndpointServicesConfig = featureConfig?.has("endpoint service") ?: false

        return if (featureConfig == null || !hasEndpointServicesConfig) {
            getDisabledHourlyForecastDetailsSummaryEvent()
        } else {

            //Parse name
            val eventName = featureConfig.optString("name", "Hourly Summary")

            //Parse static and dynamic attributes:

            //Parse static attributes:
            val staticAttributeConfig = LinkedHashMap<String, String>()
            // optJSONObject gives null when the key is missing or not an object, which leaves the
            // map empty. The LinkedHashMap keeps the order returned by names().
            val staticAttributesJsonObj = featureConfig.optJSONObject("staticAttributes")
            if (staticAttributesJsonObj != null) {
                val staticAttributesNameJsonArray = staticAttributesJsonObj.names()
                if (staticAttributesNameJsonArray != null) {
                    for (index in 0 until staticAttributesNameJsonArray.length()) {
                        val name = staticAttributesNameJsonArray.optString(index)
                        // The names come from this same object, so the key always exists;
                        // non-string values are coerced to text, e.g. 3 becomes "3".
                        val value = staticAttributesJsonObj.getString(name)
                        staticAttributeConfig[name] = value
                        LogUtil.d("BeaconsDiModule", LoggingMetaTags.TWC_BEACON, "parsed static attribute with name '$name', value '$value' at index $index")
                    }
                }
            }

            //Parse dynamic attributes
            val dynamicAttributeConfig = LinkedHashMap<String, BeaconAttributeValueKey>()
            val dynamicAttributesJsonObj = featureConfig.optJSONObject("dynamicAttributes")
            if (dynamicAttributesJsonObj != null) {
                val dynamicAttributesNameJsonArray = dynamicAttributesJsonObj.names()
                if (dynamicAttributesNameJsonArray != null) {
                    for (index in 0 until dynamicAttributesNameJsonArray.length()) {
                        val name = dynamicAttributesNameJsonArray.optString(index)
                        val value = dynamicAttributesJsonObj.getString(name)
                        // Each value must match a BeaconAttributeValueKey constant name exactly;
                        // a value that matches no constant is skipped.
                        val key = try {
                            BeaconAttributeValueKey.valueOf(value)
                        } catch (e: IllegalArgumentException) {
                            // continue moves on to the next name, so one unmatched value does not
                            // drop the other dynamic attributes.
                            continue
                        }
                        dynamicAttributeConfig[name] = key
                        LogUtil.d("BeaconsDiModule", LoggingMetaTags.TWC_BEACON, "parsed static attribute with name '$name', value '$value' at index $index")
                    }
                }
            }

            //create and return the Event for hourly summary
            val beaconConfigs = setOf(EventBeaconConfig(localyticsEndPointService, eventName, staticAttributeConfig, dynamicAttributeConfig))
            // The Event id stays "Hourly Summary" even when the configured name differs; the
            // configured name goes only into the beacon config.
            Event("Hourly Summary", beaconConfigs)
        }
    }

    private fun getDisabledHourlyForecastDetailsSummaryEvent(): Event {
        // Keeps the same Event id but attaches no EventBeaconConfig, so nothing is wired to the
        // Localytics endpoint.
        return Event("Hourly Summary", setOf())
    }
}
