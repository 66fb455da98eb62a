/*
 * Reads and writes a BrazeDmaLocationsConfig holding one string, dmaPreviousLocation, in the
 * shared-preference store named BrazeDmaLocations. provideBrazeDmaLocationsConfig opens that
 * store's source and hands it to the reader. The reader puts the lookup in a lambda and pairs it
 * with a second lambda that builds the default config. putBrazeDmaLocationsConfig opens the same
 * store's sink and writes the field back. Both sides use the key dmaPreviousLocation, which the
 * metadata list also records with its String type.
 */
package com.weather.Weather.analytics

import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.SharedPrefAdapters
import com.weather.config.SharedPrefProvider
import com.weather.config.SharedPrefSink
import com.weather.config.SharedPrefSource

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
internal fun com.weather.config.SharedPrefAdapters.getBrazeDmaLocationsConfigFromSource(source: SharedPrefSource):
        ConfigResult.WithDefault<BrazeDmaLocationsConfig> =
  ConfigResult.LazyWithDefault(
          {
          // A missing key reads as an empty string, so the built config never carries null here.
          val dmaPreviousLocation: String = source.getString("dmaPreviousLocation") ?: ""

          BrazeDmaLocationsConfig(                dmaPreviousLocation =                 dmaPreviousLocation            )
        },
          {  BrazeDmaLocationsConfig() }
)

internal val ConfigMetaData.BrazeDmaLocationsConfigMeta: List<ConfigTypeMetaData>
  get() {
    return listOf(
          ConfigTypeMetaData("dmaPreviousLocation", "dmaPreviousLocation", String::class.java)
        )
  }

fun provideBrazeDmaLocationsConfig(provider: SharedPrefProvider):
        ConfigResult.WithDefault<BrazeDmaLocationsConfig> =
  SharedPrefAdapters.getBrazeDmaLocationsConfigFromSource(provider.getSource("BrazeDmaLocations"))

/**
 * Puts the parts of BrazeDmaLocationsConfig into the prefs
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST")
fun com.weather.config.SharedPrefAdapters.putBrazeDmaLocationsConfigToSink(sink:
        SharedPrefSink, data: BrazeDmaLocationsConfig, immediate: Boolean = false) {

  sink.putString("dmaPreviousLocation", data.dmaPreviousLocation)

  // With immediate true the write goes through commit; otherwise, the default, it goes through
  // apply.
  if(immediate) {
    sink.commit()
  } else {
    sink.apply()
  }
}

internal fun putBrazeDmaLocationsConfig(provider: SharedPrefProvider, value:
        BrazeDmaLocationsConfig, immediate: Boolean = false) = SharedPrefAdapters.putBrazeDmaLocationsConfigToSink(provider.getSink("BrazeDmaLocations"), value, immediate)
