package com.weather.Weather.util.permissions

import android.content.Context
import com.weather.dal2.locations.FollowMe
import com.weather.util.lbs.LbsUtil
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.prefs.TwcPrefs
import javax.inject.Inject

/**
 * What to do once the user has granted location permission: turn follow me on for the app and
 * tell whether its location is known already or comes with the next location update.
 */
class LocationGrantedHelper @Inject constructor(
    private val lbsUtil: LbsUtil,
    private val followMe: FollowMe,
) {
    enum class LocationState {
        /** The device's location service is off: follow me can't start. */
        DEVICE_LOCATION_OFF,

        /** Follow me is on; its location comes with the next location update. */
        FOLLOW_ME_JUST_ACTIVATED,

        /** Follow me is on and its location is known. */
        FOLLOW_ME_ALREADY_ACTIVATED,
    }

    /**
     * Applies the rules after the permission was granted ([requestCode] is the caller's request,
     * -1 for none) and answers the resulting state.
     */
    fun applyLocationGrantedRules(requestCode: Int, context: Context?): LocationState {
        if (!lbsUtil.isLbsEnabledForDevice()) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_FOLLOW_ME, "applyLocationGrantedRules: device location is off, requestCode=%s", requestCode)
            return LocationState.DEVICE_LOCATION_OFF
        }
        TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.USE_LBS, true)
        return if (followMe.location != null) {
            LocationState.FOLLOW_ME_ALREADY_ACTIVATED
        } else {
            LocationState.FOLLOW_ME_JUST_ACTIVATED
        }
    }

    private companion object {
        const val TAG = "LocationGrantedHelper"
    }
}
