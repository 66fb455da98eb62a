/*
 * Handles a privacy change by recomputing the privacy configs; only updates after the first (index
 * above 0) also invoke the ad config refresh callback.
 */
package com.weather.corgikit.helios

import com.weather.corgikit.logging.LoggingMetaTags
import kotlin.collections.IndexedValue

internal suspend fun HeliosConfigUpdaterProvider.onPrivacyUpdate(data: IndexedValue<Pair<Boolean, Boolean>>) {
    logger.d("HeliosConfigBuilderProvider", LoggingMetaTags.ads) { "privacy updated: ${data.value}" }
    updatePrivacyConfigs()
    if (data.index > 0) {
        onContextChangeRequiresAdConfigRefresh?.invoke()
    }
}
