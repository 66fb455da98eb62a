/*
 * Reads and writes BrazeConfigAirlyticsId as the key isAirlyticsIdRecorded in the store named
 * Braze. The provide and put functions resolve that store's source or sink by name and delegate to
 * the SharedPrefAdapters extensions, whose read and write keys must match for a value to
 * round-trip.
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

internal fun SharedPrefAdapters.getBrazeConfigAirlyticsIdFromSource(source: SharedPrefSource): ConfigResult.WithDefault<BrazeConfigAirlyticsId> {
    // A null from getBoolean reads as false, the same as the data class default.
    return ConfigResult.LazyWithDefault(
            block = {
                            BrazeConfigAirlyticsId(
                                                    isAirlyticsIdRecorded = source.getBoolean("isAirlyticsIdRecorded")
                                                            ?: false)
            },
            default = {BrazeConfigAirlyticsId()})
}

internal fun ConfigMetaData.getBrazeConfigAirlyticsIdMeta(): List<ConfigTypeMetaData> {
    return listOf( 
        ConfigTypeMetaData("isAirlyticsIdRecorded", "isAirlyticsIdRecorded", Boolean::class.java)
    )
 }

internal fun provideBrazeConfigAirlyticsId(provider: SharedPrefProvider): ConfigResult.WithDefault<BrazeConfigAirlyticsId>{
    // The same Braze store also holds BrazeConfig's isAppFlavorRecorded key.
    return SharedPrefAdapters.getBrazeConfigAirlyticsIdFromSource(provider.getSource("Braze"))
}

internal fun putBrazeConfigAirlyticsId(provider: SharedPrefProvider, value: BrazeConfigAirlyticsId, immediate:Boolean=false) {
    SharedPrefAdapters.putBrazeConfigAirlyticsIdToSink(provider.getSink("Braze"), value, immediate)
}

internal fun SharedPrefAdapters.putBrazeConfigAirlyticsIdToSink(sink: SharedPrefSink, data: BrazeConfigAirlyticsId, immediate: Boolean = false) {
    sink.apply {
        // putBoolean runs with sink as receiver, before the commit or apply below.
        putBoolean("isAirlyticsIdRecorded", data.isAirlyticsIdRecorded)
    }
    // When immediate is true, commit() is used instead of apply(), and callers that omit it get
    // apply().
    if (immediate) {
        sink.commit()
    } else {
        sink.apply()
    }
}
