/*
 * Keeps the app's radar settings in step with two stores: a local DataStore reached through
 * context.appStateForMapSettingsState and the upsx user preferences. At startup, initialize
 * returns the first locally stored value. startInternalUpdates then watches the upsx user type
 * and, after each change, pulls upsx map settings into app state and raises too-low opacity.
 * update writes app state changes first to the DataStore and then to upsx, skipping when nothing
 * differs. Background work runs in the store's own scope, tracked by the job field.
 */
package com.weather.corgikit.context.stores

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import com.weather.util.stores.MoshiGenericSerializerType
import com.weather.corgikit.context.AppInfo
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.RadarSettings
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.MapSettings
import com.weather.upsx.model.UserPreferences
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MapSettingsStateStore(
    private val context: Context,
    private val upsxLib: UpsxLib,
    private val logger: Logger,
    dispatcher: AppDispatchers,
    private val networkStateReader: NetworkStateReader
) : AppStateStore<MapSettings> {

    private val scope: CoroutineScope = createScope("MapSettingsStateStore", false, dispatcher.default)
    private var job: Job by cancelingJob()

    /**
     * Corrupted values are only logged, not filtered, so every collector still receives them.
     */
    override fun flow(): Flow<MapSettings> = context.appStateForMapSettingsState.data.onEach {
        if (it.isCorrupted) logger.d(TAG, LoggingMetaTags.startup) { "MapSettingsStateStore is corrupted; $it" }
    }

    override suspend fun initialize(appInfo: AppInfo, appStateRepository: AppStateRepository): MapSettings {
        // Suspends until the DataStore emits, so startup waits for one local read.
        return flow().first().also { logger.d(TAG, LoggingMetaTags.startup) { "MapSettingsStateStore initialized with $it" } }
    }

    override fun startInternalUpdates(appState: AppStateRepository) {
        job = scope.launch {
            // When the user type changes, wait for the network and re-pull map settings from upsx.
            upsxLib.userTypeFlow.distinctUntilChanged().onEach { userType ->
                try {
                    logger.d(TAG, LoggingMetaTags.startup) { "Awaiting network for map settings update, user type: $userType" }
                    // Because this suspends inside onEach, later user type emissions are handled
                    // one at a time, only after this one finishes.
                    networkStateReader.awaitOnlineState()

                    // A failed fetch and a missing mapSettings both become null, and either way
                    // app state is left as restored locally.
                    val upsxMapSettings = upsxLib.getPreferences().getOrNull()?.mapSettings
                    if (upsxMapSettings == null) {
                        logger.d(TAG, LoggingMetaTags.startup) { "No map settings from upsx for user type=$userType; keeping locally-restored settings" }
                        return@onEach
                    }

                    logger.d(TAG, LoggingMetaTags.startup) { "map settings from upsx for user type=$userType, mapSettings=$upsxMapSettings" }

                    // A upsx opacity below the minimum is raised to it and persisted back to upsx.
                    val minOpacity = 20
                    // Apply the upsx values to the app state's radar settings.
                    appState.update(inspectInfo()) { state ->
                        state.copy(radarSettings = upsxMapSettings.copy(opacity = maxOf(upsxMapSettings.opacity, minOpacity)).toRadarSettings())
                    }

                    // App state has already been set from the raised value above, so only upsx
                    // is moved up here. For example, upsx opacity 10 goes to app state as 20, and
                    // upsx is then rewritten with 20.
                    if (upsxMapSettings.opacity < minOpacity) {
                        logger.d(TAG, LoggingMetaTags.startup) { "Migrating upsx map opacity ${upsxMapSettings.opacity} up to the ${minOpacity}% minimum" }
                        // Edits the preferences passed to this lambda rather than upsxMapSettings,
                        // so other fields are kept. Null preferences or null mapSettings pass
                        // through unchanged.
                        upsxLib.updatePreferences { preferences ->
                            val currentMapSettings = preferences?.mapSettings
                            if (preferences != null && currentMapSettings != null) {
                                preferences.copy(mapSettings = currentMapSettings.copy(opacity = 20))
                            } else {
                                preferences
                            }
                        }.onFailure { error ->
                            logger.e(TAG, LoggingMetaTags.startup, error) { "Unable to migrate upsx map opacity to the minimum, error=$error" }
                        }
                    }

                    logger.d(TAG, LoggingMetaTags.startup) { "Successfully updated map settings for user type: $userType" }
                } catch (e: Exception) {
                    logger.e(TAG, LoggingMetaTags.startup, e) { "Failed to update map settings for user type: $userType" }
                }
            }.launchIn(this)
        }
    }

    override suspend fun update(state: AppState) {
        val newSettings = state.radarSettings
        // run only executes when newSettings is non-null; otherwise currentSettings is null and
        // the null check below returns early.
        val currentSettings = newSettings?.run { flow().firstOrNull() }

        // Example: new settings equal to the stored ones with stored opacity 30 make needsPersist
        // false and skip. The same settings with stored opacity 10 make it true and write again.
        if (newSettings == null || !needsPersist(newSettings, currentSettings)) {
            logger.d(TAG, LoggingMetaTags.startup) { "do not update map settings, they are the same, settings=${state.radarSettings}" }
            return
        }

        val newMapSettings = newSettings.toMapSettings()

        // Persist to DataStore for local storage
        try {
            // A DataStore failure is only logged, and the upsx write below still runs.
            context.appStateForMapSettingsState.updateData { newMapSettings.copy(false, "app state update") }
            logger.d(TAG, LoggingMetaTags.startup) { "Persisted settings to DataStore: $newMapSettings" }
        } catch (e: Exception) {
            logger.e(TAG, LoggingMetaTags.startup, e) { "Failed to persist settings to DataStore" }
        }

        // Persist to upsx
        upsxLib.updatePreferences() { user ->
            applyMapSettings(newMapSettings, user) ?: user
        }.onFailure { error ->
            logger.e(TAG, LoggingMetaTags.startup, error) { "Unable to persist changes to RadarSettings, mapSettings=$newMapSettings, error=$error" }
        }
    }

    /**
     * Returns null when there are no preferences, logging a warning instead of building new ones.
     */
    private fun applyMapSettings(settings: MapSettings, userPreferences: UserPreferences?): UserPreferences? {
        if (userPreferences == null) {
            logger.w(TAG, LoggingMetaTags.startup) { "preferences are null while trying to persist:$settings" }
        } else {
            logger.d(TAG, LoggingMetaTags.startup) { "updating user preferences with new mapSettings:$settings" }
        }
        return userPreferences?.copy(mapSettings = settings)
    }

    companion object {
        private const val TAG = "MapSettingsStateStore"

        /**
         * True when there are no stored settings, when [radarSettings] differs from the stored
         * settings, or when the stored opacity is below 20.
         */
        fun needsPersist(radarSettings: RadarSettings, currentSettings: MapSettings?): Boolean {
            // Conditions are checked in order, so a null currentSettings returns true before it is
            // dereferenced.
            return currentSettings == null ||
                    radarSettings != currentSettings.toRadarSettings() ||
                    currentSettings.opacity < 20
        }
    }
}

/**
 * The map settings kept on the device. A corrupted file is replaced by defaults flagged as
 * corrupted, which flow() logs.
 */
internal val Context.appStateForMapSettingsState: DataStore<MapSettings> by dataStore(
    fileName = "APP_STORE_FOR_MAP_SETTINGS_STATE",
    serializer = MoshiGenericSerializerType(
        MoshiProvider::invoke,
        default = MapSettings(),
    ),
    corruptionHandler = ReplaceFileCorruptionHandler { exception: CorruptionException ->
        Logger.logcat.e("appStateForMapSettingsState", LoggingMetaTags.startup) {
            "Corrupted file, replacing with default, $exception"
        }
        MapSettings(isCorrupted = true, message = "data store corrupted, message=${exception.message.orEmpty()}")
    },
)
