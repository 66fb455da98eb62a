/*
 * Keeps three attribution fields in preferences and exposes them as a StateFlow. save copies the
 * known keys from a raw map into prefs, then re-reads all three, so the flow carries the stored
 * state rather than the incoming map.
 */
package com.weather.corgikit.analytics.conversion

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.persistance.preferences.Prefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Suppress("VariableNaming")
class MainAnalyticsConversionDataStore(private val prefs: Prefs, private val logger: Logger) : AnalyticsConversionDataStore {
    companion object {
        private const val TAG = "ConversionDataStore"

        private const val KEY_AF_STATUS = "af_status"
        private const val KEY_CAMPAIGN = "campaign"
        private const val KEY_MEDIA_SOURCE = "media_source"
    }

    /**
     * The lazy is forced at construction because changes reads it, so prefs are first read then.
     */
    private val _changes: MutableStateFlow<AnalyticsConversionData> by lazy {
        MutableStateFlow(getAll())
    }

    override val changes: StateFlow<AnalyticsConversionData> = _changes

    /**
     * Stored keys are uppercased: "af_status" is kept under "AF_STATUS".
     */
    enum class PrefsKey(override val value: String) : Prefs.Key {
        AF_STATUS(KEY_AF_STATUS.uppercase()),
        CAMPAIGN(KEY_CAMPAIGN.uppercase()),
        MEDIA_SOURCE(KEY_MEDIA_SOURCE.uppercase())
    }

    private fun getAll(): AnalyticsConversionData =
        AnalyticsConversionData(
            getValue(PrefsKey.AF_STATUS),
            getValue(PrefsKey.CAMPAIGN),
            getValue(PrefsKey.MEDIA_SOURCE)
        )

    private fun getValue(key: PrefsKey): String? {
        // A blank stored value, including the "" default, is reported as null.
        val value = prefs.getString(key, "")
        return value.ifBlank { null }
    }

    override fun save(data: Map<String, Any>) {
        logger.i(TAG, LoggingMetaTags.analytics) { "save($data)" }
        prefs.edit {
          // Null or absent keys keep their stored value, so partial maps merge with earlier data.
          if (data[KEY_AF_STATUS] != null) this.putString(PrefsKey.AF_STATUS, data[KEY_AF_STATUS].toString())
          if (data[KEY_CAMPAIGN] != null) this.putString(PrefsKey.CAMPAIGN, data[KEY_CAMPAIGN].toString())
          if (data[KEY_MEDIA_SOURCE] != null) this.putString(PrefsKey.MEDIA_SOURCE, data[KEY_MEDIA_SOURCE].toString())
        }
        // StateFlow does not notify collectors when the new snapshot equals the current one.
        _changes.tryEmit(getAll())
    }
}
