/*
 * Reads and writes a BrazeViewedLocationsZipCodeConfig in the shared-preference store named
 * BrazeViewedLocationZipCode. Unlike the DMA reader, this read returns a plain ConfigResult.Lazy
 * with no default builder. A missing key still reads as an empty string, matching the data class
 * default. provideBrazeViewedLocationsZipCodeConfig and putBrazeViewedLocationsZipCodeConfig open
 * the source and sink of that same store by name, so the two strings must stay identical for a
 * write to be read back.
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
internal fun
    com.weather.config.SharedPrefAdapters.getBrazeViewedLocationsZipCodeConfigFromSource(source:
    SharedPrefSource): ConfigResult<BrazeViewedLocationsZipCodeConfig> = ConfigResult.Lazy(
      {
      val zipCodePreviousLocation: String = source.getString("zipCodePreviousLocation") ?: ""

      BrazeViewedLocationsZipCodeConfig(            zipCodePreviousLocation =             zipCodePreviousLocation        )
    }
)

internal val ConfigMetaData.BrazeViewedLocationsZipCodeConfigMeta: List<ConfigTypeMetaData>
  get() {
    return listOf(
          ConfigTypeMetaData("zipCodePreviousLocation", "zipCodePreviousLocation", String::class.java)
        )
  }

fun provideBrazeViewedLocationsZipCodeConfig(provider: SharedPrefProvider):
        ConfigResult<BrazeViewedLocationsZipCodeConfig> =
    SharedPrefAdapters.getBrazeViewedLocationsZipCodeConfigFromSource(provider.getSource("BrazeViewedLocationZipCode"))

/**
 * Puts the parts of BrazeViewedLocationsZipCodeConfig into the prefs
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST")
fun com.weather.config.SharedPrefAdapters.putBrazeViewedLocationsZipCodeConfigToSink(sink:
        SharedPrefSink, data: BrazeViewedLocationsZipCodeConfig, immediate: Boolean = false) {

  sink.putString("zipCodePreviousLocation", data.zipCodePreviousLocation)

  // With immediate true the write goes through commit; otherwise, the default, it goes through
  // apply.
  if(immediate) {
    sink.commit()
  } else {
    sink.apply()
  }
}

/**
 * Writes the whole config in one call under the same key the reader looks up.
 */
internal fun putBrazeViewedLocationsZipCodeConfig(provider: SharedPrefProvider, value:
        BrazeViewedLocationsZipCodeConfig, immediate: Boolean = false) =
    SharedPrefAdapters.putBrazeViewedLocationsZipCodeConfigToSink(provider.getSink("BrazeViewedLocationZipCode"), value, immediate)
