/*
 * Gives any Context a DataStore that caches ad configs as JSON through a Moshi adapter, and logs
 * and resets the cache when the file is corrupt.
 */
package com.weather.helios.config

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.logging.Logger

val Context.adConfigsDataStore: DataStore<CachedAdConfigs?> by dataStore(
    fileName = "ad_configs_cache.json",
    serializer = CachedAdConfigsSerializer(Logger.logcat) { AdConfigsMoshi.cachedAdConfigsAdapter },
    // A corrupted cache is logged and replaced with empty (null) data
    corruptionHandler = ReplaceFileCorruptionHandler { exception ->
        val logger = Logger.logcat
        val metaTags = LoggingMetaTags.ads
        // The outer check skips the loop when no adapter's filter accepts an error with these
        // tags.
        if (logger.adapters.any { it.filter.e("AdConfigsDataStore", metaTags) }) {
            for (adapter in logger.adapters) {
                // Each adapter is checked again, so only those whose filter passes log the
                // exception.
                if (adapter.filter.e("AdConfigsDataStore", metaTags)) {
                    adapter.e(
                        "AdConfigsDataStore",
                        metaTags.distinct(),
                        exception,
                        "Ad configs cache corrupted, clearing cache",
                    )
                }
            }
        }
        // Reads after the reset get null rather than failing.
        null
    },
)
