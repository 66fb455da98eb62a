/*
 * Keeps one feature-usage tracker per SDK instance, holding usage key/value pairs in memory and
 * handing them out for sync. setupUsageTracker runs on the task handler and either loads the
 * persisted pairs or wipes storage when the stored sync version differs from the current one.
 * addUsageInfo merges pairs on the same handler and marks the tracker as changed. getUsage returns
 * the pairs only when something changed or the version check asks for it, persisting them and
 * clearing the changed flag first.
 */
package com.moengage.core.internal.featureusage

import android.content.Context
import com.moengage.core.internal.CoreInstanceProvider
import com.moengage.core.internal.cache.CachedInstanceProvider
import com.moengage.core.internal.data.shouldTrackUsageMetaData
import com.moengage.core.internal.model.SdkInstance
import com.moengage.platform.internal.logger.PlatformLogLevel

internal class FeaturesUsageTracker private constructor(
    private val sdkInstance: SdkInstance,
    private val context: Context,
) {

    private val tag = "Core_FeaturesUsageTracker"

    /**
     * Set by addUsageInfo when any value actually changes and cleared by getUsage, so a change
     * forces a report even when the versions would not.
     */
    private var hasUsageInfoUpdated = false

    /**
     * The map in which all the current feature usage info will be added
     */
    private val usageInfos = mutableMapOf<String, String>()

    /**
     * Used to add the feature usage info to the tracker.
     *
     * Only the last added information for each key will be tracked.
     */
    fun addUsageInfo(usageInfo: Map<String, String>) {
        sdkInstance.taskHandler.submitRunnable {
            sdkInstance.logger.print { "$tag addUsageInfo(): $usageInfo" }
            try {
                for ((key, value) in usageInfo) {
                    // Equal values are skipped. For example, if the map holds a=1, adding {a=1,
                    // b=2} stores only b and still sets the flag once.
                    if (usageInfos[key] == value) continue
                    sdkInstance.logger.print(PlatformLogLevel.debug) {
                        "$tag addUsageInfo(): Adding key $key with value $value"
                    }
                    usageInfos[key] = value
                    hasUsageInfoUpdated = true
                }
            } catch (e: Throwable) {
                sdkInstance.logger.print(PlatformLogLevel.error, e) {
                    "$tag addUsageInfo(): "
                }
            }
        }
    }

    /**
     * Retrieve the feature usage information.
     * In cases where there is no need to report the usage information this will return
     * an empty map.
     */
    internal fun getUsage(lastSyncVersion: Int, currentVersion: Int): Map<String, String> {
        try {
            sdkInstance.logger.print { "$tag getUsage(): " }

            // Yields an empty map unless there was a change since the last report or
            // shouldTrackUsageMetaData accepts the two versions.
            if (!shouldTrackFeatureUsage(lastSyncVersion, currentVersion)) {
                sdkInstance.logger.print { "$tag getUsage(): no need to sync feature usage" }
                return emptyMap()
            }

            val coreRepository = CoreInstanceProvider.getRepositoryForInstance(
                context,
                sdkInstance,
            )

            // Persisting before the flag is cleared lets a later setupUsageTracker reload the same
            // pairs.
            coreRepository.saveFeatureUsageInfo(usageInfos)

            hasUsageInfoUpdated = false
            sdkInstance.logger.print {
                "$tag getUsage(): Returning usage info $usageInfos"
            }
            // Returns the tracker's own map object, so later addUsageInfo runs change what the
            // caller holds.
            return usageInfos
        } catch (e: Throwable) {
            sdkInstance.logger.print(
                PlatformLogLevel.error,
                e,
            ) { "$tag getUsage(): " }
        }
        // Reached only when the try block threw.
        return emptyMap()
    }

    /**
     * Loads the stored usage info in the background, or clears it when the stored
     * sync version differs from [currentVersion].
     */
    internal fun setupUsageTracker(currentVersion: Int) {
        sdkInstance.taskHandler.submitRunnable {
            sdkInstance.logger.print { "$tag setupUsageTracker(): " }
            try {
                val coreRepository = CoreInstanceProvider.getRepositoryForInstance(
                    context,
                    sdkInstance,
                )

                // Usage info stored for another version is discarded.
                if (coreRepository.getUsageMetaDataSyncVersion() != currentVersion) {
                    sdkInstance.logger.print {
                        "$tag setupUsageTracker(): resetting feature usage tracking"
                    }
                    // Only storage is emptied; any pairs already in memory stay, and nothing is
                    // loaded.
                    coreRepository.saveFeatureUsageInfo(emptyMap())
                    return@submitRunnable
                }

                // Stored values replace in-memory values that have the same key.
                usageInfos.putAll(coreRepository.getFeatureUsageInfo())
            } catch (e: Throwable) {
                sdkInstance.logger.print(PlatformLogLevel.error, e) {
                    "$tag setupUsageTracker(): "
                }
            }
        }
    }

    internal fun shouldTrackFeatureUsage(lastSyncVersion: Int, currentVersion: Int): Boolean {
        // Either condition alone is enough to report.
        return hasUsageInfoUpdated || shouldTrackUsageMetaData(lastSyncVersion, currentVersion)
    }

    companion object {

        private val instanceProvider = CachedInstanceProvider<FeaturesUsageTracker>()

        fun getInstance(
            context: Context,
            sdkInstance: SdkInstance,
        ): FeaturesUsageTracker {
            // Trackers are cached by instanceId, so the context from the first call is the one
            // kept.
            return instanceProvider.getOrPut(
                sdkInstance.instanceMeta.instanceId,
            ) {
                FeaturesUsageTracker(
                    sdkInstance,
                    context,
                )
            }
        }

        /**
         * After removal, the next getInstance builds a fresh tracker with an empty map and a
         * cleared flag.
         */
        internal fun removeInstance(instanceId: String) {
            instanceProvider.removeInstance(instanceId)
        }
    }
}
