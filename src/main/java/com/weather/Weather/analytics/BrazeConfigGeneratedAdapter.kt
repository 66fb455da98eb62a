/*
 * Stores BrazeConfig as the key isAppFlavorRecorded in the store named Braze, next to
 * BrazeConfigAirlyticsId's key. provideBrazeConfig wraps the read in a result with a default, and
 * putBrazeConfig writes through the same store's sink.
 */
package com.weather.Weather.analytics

import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.SharedPrefAdapters
import com.weather.config.SharedPrefProvider
import com.weather.config.SharedPrefSink
import com.weather.config.SharedPrefSource

// *************************
// * --AUTO-GENERATED--    *
// * --DO NOT MODIFY--     *
// *************************

internal fun SharedPrefAdapters.getBrazeConfigFromSource(source: SharedPrefSource): ConfigResult.WithDefault<BrazeConfig> {
    // A null from getBoolean becomes false, so the built value then equals BrazeConfig().
    return ConfigResult.LazyWithDefault(
            block = {
                            BrazeConfig(
                                                    isAppFlavorRecorded = source.getBoolean("isAppFlavorRecorded")
                                                            ?: false)
            },
            default = {BrazeConfig()})
}

internal fun ConfigMetaData.getBrazeConfigMeta(): List<ConfigTypeMetaData> {
    // Lists the one stored key with its Boolean type, matching the key used for reading and
    // writing.
    return listOf( 
        ConfigTypeMetaData("isAppFlavorRecorded", "isAppFlavorRecorded", Boolean::class.java)
    )
 }

internal fun provideBrazeConfig(provider: SharedPrefProvider): ConfigResult.WithDefault<BrazeConfig>{
    return SharedPrefAdapters.getBrazeConfigFromSource(provider.getSource("Braze"))
}

internal fun putBrazeConfig(provider: SharedPrefProvider, value: BrazeConfig, immediate:Boolean=false) {
    SharedPrefAdapters.putBrazeConfigToSink(provider.getSink("Braze"), value, immediate)
}

internal fun SharedPrefAdapters.putBrazeConfigToSink(sink: SharedPrefSink, data: BrazeConfig, immediate: Boolean = false) {
    sink.apply {
        putBoolean("isAppFlavorRecorded", data.isAppFlavorRecorded)
    }
    // With immediate true the sink is committed; otherwise, including the default, apply() is
    // called.
    if (immediate) {
        sink.commit()
    } else {
        sink.apply()
    }
}
