/*
 * Stand-in for the MoEngage geofence SDK's GeofenceRepository (not in the tree, not served): an
 * instance's geofence data, joining the remote and local sides. The flag naming the instance that owns
 * fence syncing is stored locally. Syncing needs the SDK's remote config to enable geofencing, which is
 * never fetched here, so canSync() is false.
 */
package com.moengage.geofence.internal.repository

import com.moengage.core.internal.model.SdkInstance
import com.moengage.geofence.internal.repository.local.LocalRepositoryImpl
import com.moengage.geofence.internal.repository.remote.RemoteRepositoryImpl

internal class GeofenceRepository(
    private val remoteRepository: RemoteRepositoryImpl,
    private val localRepository: LocalRepositoryImpl,
    private val sdkInstance: SdkInstance
) {
    val isGeofenceSyncEnabled: Boolean
        get() = localRepository.isGeofenceSyncEnabled()

    fun storeIsGeofenceSyncEnabled(isEnabled: Boolean) {
        localRepository.storeIsGeofenceSyncEnabled(isEnabled)
    }

    fun canSync(): Boolean = false
}
