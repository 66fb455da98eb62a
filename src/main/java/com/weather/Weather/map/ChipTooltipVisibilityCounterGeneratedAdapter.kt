/*
 * Reads and writes ChipTooltipVisibilityCounter in shared preferences under the name
 * "ChipTooltipVisibilityCounter". Reading goes from provideChipTooltipVisibilityCounter through
 * getSource into getChipTooltipVisibilityCounterFromSource, which wraps construction in
 * ConfigResult.Lazy. Writing goes from putChipTooltipVisibilityCounter through getSink into
 * putChipTooltipVisibilityCounterToSink. Both directions use the same two keys, which match the
 * property names, and getChipTooltipVisibilityCounterMeta lists those keys as Int.
 */
package com.weather.Weather.map

import com.weather.config.ConfigMetaData
import com.weather.config.ConfigResult
import com.weather.config.ConfigTypeMetaData
import com.weather.config.SharedPrefAdapters
import com.weather.config.SharedPrefProvider
import com.weather.config.SharedPrefSink
import com.weather.config.SharedPrefSource

// This is a generated class.
@Suppress("UNCHECKED_CAST")
internal fun SharedPrefAdapters.getChipTooltipVisibilityCounterFromSource(source: SharedPrefSource): ConfigResult<ChipTooltipVisibilityCounter> = ConfigResult.Lazy {
    // When getInt yields null for a key, that value falls back to 0, the same as the data class
    // default.
    ChipTooltipVisibilityCounter(
	
		source.getInt("forecast72Hours") ?: 0,
	
		source.getInt("forecast24Hours") ?: 0
	
    )
}
internal fun ConfigMetaData.getChipTooltipVisibilityCounterMeta() = listOf(
    ConfigTypeMetaData(
        "forecast72Hours",
        "forecast72Hours",
        Int::class.java
    ),
    ConfigTypeMetaData(
        "forecast24Hours",
        "forecast24Hours",
        Int::class.java
    )
)
/**
 * Read and write both pass the same name, so a value written by putChipTooltipVisibilityCounter is
 * what this read path sees.
 */
internal fun provideChipTooltipVisibilityCounter(provider: SharedPrefProvider): ConfigResult<ChipTooltipVisibilityCounter> =
SharedPrefAdapters.getChipTooltipVisibilityCounterFromSource(provider.getSource("ChipTooltipVisibilityCounter"))
// This is a generated class.
@Suppress("UNCHECKED_CAST")
internal fun putChipTooltipVisibilityCounter(provider: SharedPrefProvider, value: ChipTooltipVisibilityCounter, immediate: Boolean = false) {
   SharedPrefAdapters.putChipTooltipVisibilityCounterToSink(provider.getSink("ChipTooltipVisibilityCounter"), value, immediate)
}
// This is a generated class.
@Suppress("UNCHECKED_CAST")
internal fun SharedPrefAdapters.putChipTooltipVisibilityCounterToSink(sink: SharedPrefSink, data: ChipTooltipVisibilityCounter, immediate: Boolean = false) {
    sink.putInt("forecast72Hours", data.forecast72Hours);
sink.putInt("forecast24Hours", data.forecast24Hours);
    // This runs after both puts, so one commit (immediate = true) or one apply saves the two
    // values together.
    if (immediate) sink.commit() else sink.apply()
}
