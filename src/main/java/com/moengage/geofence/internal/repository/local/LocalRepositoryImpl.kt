/*
 * Stand-in for the MoEngage geofence SDK's local repository (not in the tree, not served): keeps the
 * instance's geofence flags in the instance's preferences.
 */
package com.moengage.geofence.internal.repository.local

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.database.DataAccessor

internal class LocalRepositoryImpl(
    private val context: Context,
    private val dataAccessor: DataAccessor,
    private val sdkInstance: SdkInstance
) {
    fun isGeofenceSyncEnabled(): Boolean =
        dataAccessor.preference.getBoolean(KEY_GEOFENCE_SYNC_ENABLED, false)

    fun storeIsGeofenceSyncEnabled(isEnabled: Boolean) {
        dataAccessor.preference.putBoolean(KEY_GEOFENCE_SYNC_ENABLED, isEnabled)
    }

    private companion object {
        const val KEY_GEOFENCE_SYNC_ENABLED = "is_geofence_sync_enabled"
    }
}
