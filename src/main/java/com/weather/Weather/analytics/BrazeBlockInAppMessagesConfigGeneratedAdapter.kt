/*
 * Turns the Airlock feature fetched by provideBrazeBlockInAppMessagesConfig into a config result:
 * the feature adapter chooses a deferred JSON read or a disabled result, the JSON adapter builds
 * the config, and the metadata lists its one field.
 */
package com.weather.Weather.analytics

import com.weather.airlock.sdk.common.AirlockProductManager
import com.weather.airlock.sdk.common.data.Feature
import com.weather.config.AirlockAdapters
import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.JsonObjectAdapters
import org.json.JSONObject

// *************************
// * --AUTO-GENERATED--    *
// * --DO NOT MODIFY--     *
// *************************

/**
 * Reads [BrazeBlockInAppMessagesConfig] from the remote feature
 * "Beacons.Block In App Messages From Braze During Local Severe".
 * A feature that is off falls back to the default config; a missing one is still read.
 */
internal fun AirlockAdapters.BrazeBlockInAppMessagesConfigFromFeature(feature: Feature): ConfigResult.WithDefault<BrazeBlockInAppMessagesConfig> {
    return if ((feature.isOn() || feature.source == Feature.Source.MISSING)) {
        // The reader and the default are both passed as lambdas, so neither config is built here.
        ConfigResult.LazyWithDefault({JsonObjectAdapters.BrazeBlockInAppMessagesConfigFromJson(feature.configuration)}, {BrazeBlockInAppMessagesConfig()})
    } else {
        // A disabled result carries only the default config, never values parsed from the feature.
        ConfigResult.DisabledWithDefault({BrazeBlockInAppMessagesConfig()})
    }
}

internal fun JsonObjectAdapters.BrazeBlockInAppMessagesConfigFromJson(configuration: JSONObject?): BrazeBlockInAppMessagesConfig {
    // A null configuration, or a placeholder key that is absent or not a JSON object, leaves
    // placeholder as Unit.
    return BrazeBlockInAppMessagesConfig(
            placeholder = configuration?.optJSONObject("placeholder")?.let{ placeholder ->
                UnitFromJson(placeholder)
            }?:Unit
    )
}

internal fun ConfigMetaData.getBrazeBlockInAppMessagesConfigMeta(): List<ConfigTypeMetaData> {
    // There is one entry, for the placeholder field, declared with type Unit.
    return listOf( 
        ConfigTypeMetaData("placeholder", "placeholder", Unit::class.java)
    )
 }

internal fun provideBrazeBlockInAppMessagesConfig(airlockManager: AirlockProductManager): ConfigResult.WithDefault<BrazeBlockInAppMessagesConfig>{
    return AirlockAdapters.BrazeBlockInAppMessagesConfigFromFeature(airlockManager.getFeature("Beacons.Block In App Messages From Braze During Local Severe"))
}
