/*
 * Requests a location permission and reacts to the level that the requester emits. Denied or
 * Unknown removes FollowMe. Any other level runs the granted rules, and when those rules report
 * FollowMe as already activated, FollowMe becomes the active location and OTN is added to it.
 * enable returns the Disposable of its subscription, so the caller owns it and must dispose it.
 * useFollowMeLocation is only reached from that subscriber.
 */
package com.weather.Weather.permissions

import android.app.Activity
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.util.permissions.LocationGrantedHelper
import com.weather.dal2.locations.ActiveLocationChangeEvent
import com.weather.dal2.locations.FollowMe
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.permissions.LocationPermissionRequester
import com.weather.permissions.LocationPermissionType
import com.weather.permissions.PermissionLevel
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class FollowMeRequestWithPermission @Inject constructor(
    private val locationPermission: LocationPermissionRequester,
    private val locationGrantedHelper: LocationGrantedHelper,
    private val locationManager: LocationManager) {

    companion object {
        private const val TAG = "FollowMeRequestWithPermission"
    }

    /**
     * Does nothing while FollowMe has no location, so the active location is never switched to a
     * FollowMe entry without one.
     */
    private fun useFollowMeLocation() {
       if (FollowMe.getInstance().location != null) {
            locationManager.setFollowMeAsActive(
                "useFollowMeLocation() - FOLLOW_ME_ACTIVATED",
                ActiveLocationChangeEvent.Cause.FOLLOW_ME
            )
            LogUtil.d(TAG, LoggingMetaTags.TWC_FOLLOW_ME, "useFollowMeLocation: enabling followMe OTN")
            // Runs after setFollowMeAsActive, so OTN is added to FollowMe as the now-active
            // location.
            locationManager.addOtnToActiveLocation()
        }
    }

    fun enable(permissionType: LocationPermissionType, activity: Activity): Disposable {
        return locationPermission.request(permissionType).subscribe { permissionLevel ->
            LogUtil.d(TAG, LoggingMetaTags.TWC_PERMISSIONS, "requestLocation: permissionLevel=%s", permissionLevel)
            // Denied and Unknown both remove FollowMe. Every other level goes through the granted
            // rules.
            if (permissionLevel == PermissionLevel.Denied || permissionLevel == PermissionLevel.Unknown) {
                FollowMe.getInstance().removeFollowMe()
            } else {
                // Only the FOLLOW_ME_ALREADY_ACTIVATED state leads to switching here. Any other
                // state returned by the helper causes no further action in this class.
                if (locationGrantedHelper.applyLocationGrantedRules(-1, activity) == LocationGrantedHelper.LocationState.FOLLOW_ME_ALREADY_ACTIVATED) {
                    useFollowMeLocation()
                }
            }
        }
    }
}
