/*
 * Defines a Context extension that keeps the analytics data plan in a DataStore file, serialized
 * with kotlinx serialization and defaulting to a bundled raw resource. When the file is corrupt,
 * the handler rebuilds the plan from that same resource and falls back to an empty plan. Logger,
 * Json and resource access come from the Koin-backed DataPlanStoreDependencies, so Koin must be
 * running before the store is first used.
 */
@file:JvmName("DataPlanManagerKt")

package com.weather.corgikit.analytics.implementation

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import com.weather.corgikit.R
import com.weather.corgikit.analytics.implementation.model.AnalyticsFullDataPlan
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.stores.KotlinxSerializationGenericSerializer

private const val TAG = "DataPlanManager"

/**
 * The dataStore delegate yields one instance per process for this file name; a second DataStore
 * opening the same file would fail.
 */
internal val Context.dataPlanStore: DataStore<AnalyticsFullDataPlan> by
    dataStore(
        fileName = "mew_data_plan_store",
        serializer =
            KotlinxSerializationGenericSerializer(
                defaultRes = R.raw.analytics_data_plan,
                logger = DataPlanStoreDependencies.logger,
                json = DataPlanStoreDependencies.json,
                serializer = AnalyticsFullDataPlan.serializer(),
            ),
        corruptionHandler = ReplaceFileCorruptionHandler { recoverDataPlan(it) },
    )

// Replaces a corrupted store with the bundled default data plan, or an empty plan if that fails.
private fun recoverDataPlan(e: CorruptionException): AnalyticsFullDataPlan {
    val logger = DataPlanStoreDependencies.logger
    val tags = LoggingMetaTags.analytics
    // The any check skips the loop when no adapter accepts an error for this tag, and each
    // accepting adapter gets deduplicated tags.
    if (logger.adapters.any { it.filter.e(TAG, tags) }) {
        for (adapter in logger.adapters) {
            if (adapter.filter.e(TAG, tags)) {
                adapter.e(TAG, tags.distinct(), null, "Corrupted file, replacing with default")
            }
        }
    }
    // A null raw string gives an empty plan, while a failed read or decode is caught below.
    return try {
        DataPlanStoreDependencies.resourceProvider
            .rawString(R.raw.analytics_data_plan)
            ?.let { DataPlanStoreDependencies.json.decodeFromString(AnalyticsFullDataPlan.serializer(), it) }
            ?: AnalyticsFullDataPlan()
    } catch (replacementError: Exception) {
        // The replacement failure goes to Logger.logcat rather than to the injected logger used
        // above.
        val logcat = Logger.logcat
        val logcatTags = LoggingMetaTags.analytics
        if (logcat.adapters.any { it.filter.e(TAG, logcatTags) }) {
            for (adapter in logcat.adapters) {
                if (adapter.filter.e(TAG, logcatTags)) {
                    adapter.e(TAG, logcatTags.distinct(), replacementError, "Unable to replace corrupted file")
                }
            }
        }
        AnalyticsFullDataPlan()
    }
}
