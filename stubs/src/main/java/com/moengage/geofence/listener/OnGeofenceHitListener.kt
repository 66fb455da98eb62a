/*
 * Stand-in for the MoEngage geofence SDK's OnGeofenceHitListener (not served): an app callback for a
 * geofence transition; it returns true when the app handled the hit itself.
 */
package com.moengage.geofence.listener

import com.moengage.geofence.model.GeofenceData

fun interface OnGeofenceHitListener {
    fun geofenceHit(geofenceData: GeofenceData): Boolean
}
