/*
 * Stores the four location fields in their own DataStore file. initialize returns the first stored
 * value, and update replaces the file's contents with the locations taken from an AppState.
 */
package com.weather.corgikit.context.stores

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore

import com.weather.corgikit.context.AppInfo
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.LocationsState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.stores.MoshiGenericSerializerType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * The delegate keeps one DataStore per process for this file, shared by flow, initialize and
 * update.
 */
internal val Context.appStateForLocations: DataStore<LocationsState> by
    dataStore(
        fileName = "APP_STORE_FOR_LOCATIONS_FILE_NAME",
        serializer = MoshiGenericSerializerType(
            MoshiProvider::invoke,
            default = LocationsState(),
        ),
        // A corrupted file is replaced by empty locations.
        corruptionHandler = ReplaceFileCorruptionHandler { _ ->
            Logger.logcat.e("appStateForLocation", LoggingMetaTags.startup) {
                "Corrupted file, replacing with default"
            }
            LocationsState()
        },
    )

fun AppState.toLocationState() = LocationsState(
    currentLocation = currentLocation,
    viewedLocation = viewedLocation,
    savedLocations = savedLocations,
    recentLocations = recentLocations,
)

/**
 * Keeps the user's locations (the device's, the viewed one, the saved and the recent ones) on
 * disk, in the locations data store.
 */
class LocationStateStore(private val context: Context) : AppStateStore<LocationsState> {
    override fun flow(): Flow<LocationsState> = context.appStateForLocations.data

    // Suspends until DataStore's first emission, which is the file's current contents or the
    // serializer's default. appInfo and the repository are not read.
    override suspend fun initialize(appInfo: AppInfo, appStateRepository: AppStateRepository): LocationsState =
        flow().first()

    override suspend fun update(appState: AppState) {
        val locations = appState.toLocationState()
        // The lambda ignores the current contents, so each update replaces the stored locations
        // wholesale with those from appState.
        context.appStateForLocations.updateData { locations }
    }
}
