package com.weather.corgikit.experiments

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.createScope
import com.weather.util.net.FeatureFlagProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The top-level delegate keeps one DataStore for this file per process, since DataStore fails when
 * two instances open the same file.
 */
val Context.dnsReadinessFixDataStore: DataStore<Preferences> by preferencesDataStore(name = "dns_readiness_fix_flag")

/**
 * [AmplitudeFeatureFlagProvider] reads the DNS readiness fix flag from a local Preferences
 * DataStore and caches it in a [StateFlow] so it can be read synchronously.
 */
class AmplitudeFeatureFlagProvider(
    context: Context,
    dispatchers: AppDispatchers
) : FeatureFlagProvider {

    companion object {
        const val PREFS_NAME = "dns_readiness_fix_flag"
        /**
         * Renaming this key orphans stored values, which then read as false.
         */
        val KEY_ENABLED = booleanPreferencesKey("enabled")
    }

    private val dataStore = context.dnsReadinessFixDataStore
    
    private val scope: CoroutineScope = createScope("AmplitudeFeatureFlagProvider", dispatcher = dispatchers.default)

    /**
     * Collected eagerly so the latest stored value is always available; false until the first read.
     */
    private val cachedValue: StateFlow<Boolean> = dataStore.data
        .map { preferences -> preferences[KEY_ENABLED] ?: false }
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = false
        )

    /**
     * Returns the most recently cached flag value.
     */
    override fun isDnsReadinessFixEnabled(): Boolean {
        // Never suspends, so it returns false until the first DataStore emission arrives, even
        // when true is stored.
        return cachedValue.value
    }

    /**
     * Reads the flag directly from the DataStore.
     */
    override suspend fun isDnsReadinessFixEnabledSuspend(): Boolean {
        // Waits for the first DataStore read, so it sees the stored value before cachedValue has
        // loaded; a missing key reads as false.
        return dataStore.data.first()[KEY_ENABLED] ?: false
    }
}
