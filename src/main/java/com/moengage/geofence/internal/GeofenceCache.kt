/*
 * Stand-in for the MoEngage geofence SDK's GeofenceCache (not in the tree, not served): an instance's
 * in-memory state, the app's geofence hit listeners.
 */
package com.moengage.geofence.internal

import com.moengage.geofence.listener.OnGeofenceHitListener

internal class GeofenceCache {
    val listeners: MutableSet<OnGeofenceHitListener> = mutableSetOf()
}
