package com.weather.corgikit.analytics.analytics.service

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.moengage.core.DataCenter
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

/**
 * Handles MoEngage SDK initialization and caching logic.
 *
 * This class manages:
 * - Thread-safe SDK initialization guarded by a lock
 * - Cache-based early initialization to minimize delay
 * - Workspace and environment configuration
 *
 * Uses direct SharedPreferences access for the cache.
 */
class MoEngageInitialization(
    private val prefs: SharedPreferences,
    private val sdkInitializer: MoEngageSdkInitializer,
) {
    /**
     * Private lock object, so outside code cannot lock on it and block initialization.
     */
    private val initLock = Any()

    /**
     * Read and written only while holding initLock, so the lock alone makes the flag visible
     * across threads.
     */
    private var initialized = false

    /**
     * Initializes MoEngage from cached configuration.
     *
     * @return true if initialization succeeded or was already initialized, false otherwise
     */
    fun initFromCache(): Boolean {
        return try {
            // A missing key reads as false, so early init is skipped until updateCache has stored
            // settings.
            if (!prefs.getBoolean(KEY_IS_ENABLED, false)) {
                Logger.logcat.d(TAG, LoggingMetaTags.startup) { "Cache disabled or empty, skipping MoEngage early init" }
                return false
            }

            val workspaceId = prefs.getString(KEY_WORKSPACE_ID, null)
            // Both a null and an empty workspace ID skip early init.
            if (workspaceId.isNullOrEmpty()) {
                Logger.logcat.d(TAG, LoggingMetaTags.startup) { "No workspace ID in cache, skipping MoEngage early init" }
                return false
            }

            val isTestEnv = prefs.getBoolean(KEY_IS_TEST_ENV, false)
            // Returns initialize's result as-is. It is true both on a fresh init and when already
            // initialized.
            initialize(workspaceId, isTestEnv)
        } catch (e: Exception) {
            Logger.logcat.e(TAG, LoggingMetaTags.startup, e) { "Failed to initialize MoEngage from cache" }
            false
        }
    }

    /**
     * Initializes MoEngage SDK with the given configuration.
     * Guarded by a lock to prevent concurrent initialization.
     *
     * @param workspaceId MoEngage workspace ID
     * @param isTestEnv Whether to use test environment
     * @return true if initialized successfully or already initialized, false on error
     */
    fun initialize(
        workspaceId: String,
        isTestEnv: Boolean,
    ): Boolean =
        try {
            // The check and the SDK call are one step under the lock, so concurrent callers start
            // the SDK at most once.
            synchronized(this@MoEngageInitialization.initLock) {
                if (!this@MoEngageInitialization.initialized) {
                    Logger.logcat.d(TAG, LoggingMetaTags.startup) {
                        "Initializing MoEngage: workspaceId=$workspaceId, isTestEnv=$isTestEnv"
                    }
                    sdkInitializer.initialiseDefaultInstance(workspaceId, DataCenter.dataCenter4, isTestEnv)
                    // Set only after the SDK call returns, so an exception leaves the flag false
                    // and a later call retries.
                    this@MoEngageInitialization.initialized = true
                    Logger.logcat.d(TAG, LoggingMetaTags.startup) {
                        "MoEngage initialized: workspaceId=$workspaceId, isTestEnv=$isTestEnv"
                    }
                    true
                } else {
                    Logger.logcat.d(TAG, LoggingMetaTags.startup) { "MoEngage SDK already initialized, skipping" }
                    true
                }
            }
        } catch (e: Exception) {
            Logger.logcat.e(TAG, LoggingMetaTags.startup, e) { "Failed to initialize MoEngage" }
            false
        }

    /**
     * Invalidates the MoEngage cache.
     * This disables early initialization from cache until the cache is updated again.
     */
    fun invalidateCache() {
        try {
            // Only the enabled flag is cleared. The workspace ID and environment stay stored but
            // are ignored until updateCache sets the flag again. edit writes with apply, so the
            // disk write is asynchronous.
            prefs.edit {
                putBoolean(KEY_IS_ENABLED, false)
            }
            Logger.logcat.d(TAG, LoggingMetaTags.startup) { "MoEngage cache invalidated" }
        } catch (e: Exception) {
            Logger.logcat.e(TAG, LoggingMetaTags.startup, e) { "Failed to invalidate MoEngage cache" }
        }
    }

    /**
     * Updates the MoEngage cache with new configuration.
     *
     * @param workspaceId MoEngage workspace ID
     * @param isTestEnv Whether this is a test environment
     */
    fun updateCache(
        workspaceId: String,
        isTestEnv: Boolean,
    ) {
        try {
            // All three keys go in one edit and are applied together.
            prefs.edit {
                putBoolean(KEY_IS_ENABLED, true)
                putString(KEY_WORKSPACE_ID, workspaceId)
                putBoolean(KEY_IS_TEST_ENV, isTestEnv)
            }
            Logger.logcat.d(TAG, LoggingMetaTags.startup) {
                "MoEngage cache updated: workspaceId=$workspaceId, isTestEnv=$isTestEnv"
            }
        } catch (e: Exception) {
            Logger.logcat.e(TAG, LoggingMetaTags.startup, e) { "Failed to update MoEngage cache" }
        }
    }

    companion object {
        /**
         * Renaming the file or any key leaves old values unread, and early init is skipped until
         * updateCache runs again.
         */
        private const val PREFS_NAME = "moengage_init_cache"
        private const val KEY_IS_ENABLED = "is_enabled"
        private const val KEY_WORKSPACE_ID = "workspace_id"
        private const val KEY_IS_TEST_ENV = "is_test_env"
        private const val TAG = "MoEngageInitialization"

        /**
         * Opens the SharedPreferences used to cache MoEngage initialization settings.
         */
        fun cachePreferences(application: Application): SharedPreferences = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        /**
         * Opens the cache preferences ahead of their first use.
         *
         * @param application Application used to open the preferences
         */
        fun warmCache(
            application: Application,
        ) {
            try {
                // Opening the preferences starts loading the file, so the later read in
                // initFromCache waits less. The returned instance is not needed here.
                cachePreferences(application)
            } catch (e: Exception) {
                Logger.logcat.e(TAG, LoggingMetaTags.startup, e) { "Failed to warm MoEngage init cache" }
            }
        }
    }
}
