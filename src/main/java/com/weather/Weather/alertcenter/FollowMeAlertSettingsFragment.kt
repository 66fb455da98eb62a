/*
 * A settings screen for one location-following alert, picked by a FollowMeAlertType stored in the
 * fragment arguments. Turning the alert on first asks for background fine location permission,
 * then applies the location-granted rules. The resulting state is saved to prefs, marked for sync
 * and sent to the online notification account in a coroutine. Between onStart and onStop the
 * fragment listens on the data access layer bus, so follow-me activation success or failure flips
 * the switch. On stop, if the stored switch value differs from its value at start, the matching
 * FollowMe notification types are updated.
 */
package com.weather.Weather.alertcenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.google.common.collect.ImmutableList
import com.squareup.otto.Subscribe
import com.weather.Weather.R
import com.weather.Weather.airlock.AppRecorderWrapper
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.push.AlertServiceManager
import com.weather.Weather.push.AugmentedAlertProductType
import com.weather.Weather.push.ClassicAlertServiceManager
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.UpsxAlertType
import com.weather.Weather.upsx.UpsxRepository
import com.weather.Weather.upsx.account.DefaultOnlineNotificationManager
import com.weather.Weather.util.permissions.LocationGrantedHelper
import com.weather.dal2.DataAccessLayer
import com.weather.dal2.locations.AlertType
import com.weather.dal2.locations.FollowMe
import com.weather.dal2.locations.LocationChange
import com.weather.util.lbs.LbsUtil
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.metric.bar.EventBuilders
import com.weather.util.metric.bar.EventEnums
import com.weather.permissions.LocationPermissionRequester
import com.weather.permissions.LocationPermissionType
import com.weather.permissions.PermissionLevel
import com.weather.util.prefs.TwcPrefs
import com.weather.util.rx.DisposableDelegate
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Settings for alerts that follow the device location.
 */
class FollowMeAlertSettingsFragment(private val locationPermissionRequester: LocationPermissionRequester) : AlertSettingsFragment(
    AugmentedAlertProductType.PRODUCT_REAL_TIME_RAIN,
    R.string.notification_settings_realtime_rain_title,
    R.layout.manage_real_time_alerts,
    AugmentedAlertProductType.PRODUCT_REAL_TIME_RAIN.twcPrefsKey,
    R.string.alert_dialog_no_locations_description,
    BeaconAttributeValue.REALTIME_RAIN_SNOW_NOTIFICATIONS_PAGE,
    BeaconAttributeValue.REALTIME_RAIN_SNOW_ALERT) {

    /**
     * Set by processArguments during onCreateView and read afterwards by onStart, onStop and the
     * event-capture code; being lateinit, reading it before processArguments runs throws.
     */
    private lateinit var followMeAlertType: FollowMeAlertType
    /**
     * Stops enableAlert from toggling the alert on twice in one session when follow-me is already
     * active; reset to false in each onStart.
     */
    private var alertEnabledDuringSession = false
    /**
     * Snapshot of the stored switch taken in onStart, compared in onStop to decide whether
     * FollowMe needs updating.
     */
    private var isAlertSwitchInitiallyOn = false

    @Inject
    lateinit var lbsUtil: LbsUtil

    @Inject
    lateinit var locationGrantedHelper: LocationGrantedHelper

    /**
     * Holds the permission request subscription so onDestroy can dispose it.
     */
    private var locationPermissionDisposable: Disposable by DisposableDelegate()

    /**
     * Builds the arguments bundle that processArguments reads back. A layoutId of 0 means the
     * type's own layout is used; for example, passing 0 stores followMeAlertType.layoutId under
     * "layoutId".
     */
    constructor(followMeAlertType: FollowMeAlertType,
                @StringRes titleStringId: Int,
                @LayoutRes layoutId: Int = 0,
                showSwitchText: Boolean = true,
                pageId: BeaconAttributeValue,
                alertName: BeaconAttributeValue,
                locationPermissionRequester: LocationPermissionRequester
    ) : this(locationPermissionRequester) {
        val args = Bundle()
        args.putSerializable("alertType", followMeAlertType.productType)
        // The whole FollowMeAlertType is kept here, while "alertType" holds only its product type.
        args.putSerializable(FRAGMENT_KEY_REALTIME_ALERT_TYPE_KEY, followMeAlertType)
        args.putInt("title", titleStringId)
        if(layoutId != 0) {
            args.putInt("layoutId", layoutId)
        } else {
            args.putInt("layoutId", followMeAlertType.layoutId)
        }
        // This is the same preferenceKey that onStart and onStop read directly from TwcPrefs.
        args.putSerializable("overallKey", followMeAlertType.preferenceKey)
        // The dialog id and the disclaimer text shown in onCreateView both come from
        // disclaimerResourceId.
        args.putInt("dialogId", followMeAlertType.disclaimerResourceId)
        args.putBoolean("showSwitchText", showSwitchText)
        args.putSerializable("keyPageId", pageId)
        args.putSerializable("alertNameKey", alertName)

        arguments = args
    }

    companion object {

        private const val TAG = "FollowMeAlertSettingsFragment"
        private const val FRAGMENT_KEY_REALTIME_ALERT_TYPE_KEY = "realTimeAlertType"
    }

    override fun onDeviceLocationDenied() {
        super.onDeviceLocationDenied()
        // Goes through onActionBarMenuSwitchChanged(false), which ends in disableAlert.
        handleFollowMeNotEnabled()
    }

    override fun onDeviceLocationGranted() {
        super.onDeviceLocationGranted()
        updateSwitchAndLayout(true)
    }

    /**
     * Once the base class reports permission granted, background fine location is requested as
     * well.
     */
    override fun onIsGranted() = requestLocation()

    private fun requestLocation() {
        locationPermissionDisposable = locationPermissionRequester.request(LocationPermissionType.Background.Fine)
            .subscribe { permissionLevel ->
                LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "requesting permission: permissionLevel=%s", permissionLevel)
                // Only AllowAllTheTime enables the alert; any other level turns it off.
                if (permissionLevel == PermissionLevel.AllowAllTheTime) {
                    enableAlert()
                } else {
                    disableAlert()
                }
            }
    }

    private fun disableAlert() {
        toggleAlertState(false)
    }

    private fun enableAlert() {
        LogUtil.d(TAG, LoggingMetaTags.TWC_PERMISSIONS, "enableAlert")
        val context = requireActivity()
        val locationState = locationGrantedHelper.applyLocationGrantedRules(-1, context)
        when (locationState) {
            // Nothing is toggled here; the switch turns on later, when onLocationChange receives
            // FOLLOW_ME_ACTIVATED.
            LocationGrantedHelper.LocationState.FOLLOW_ME_JUST_ACTIVATED -> LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "Follow me just activated. Wait on location change callback.")
            LocationGrantedHelper.LocationState.FOLLOW_ME_ALREADY_ACTIVATED -> {
                    LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "Follow me was already activated. Toggle alert on now, if not already done")
                    // Toggles on at most once per session even if this branch is reached again.
                    if (!alertEnabledDuringSession) {
                        toggleAlertState(true)
                        alertEnabledDuringSession = true
                    }
                }
            else -> {
                // Every other location state turns the alert off.
                LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "Device or app location requested, disable alert.")
                disableAlert()
            }
        }
    }


    private fun handleFollowMeNotEnabled() {
        onActionBarMenuSwitchChanged(false)
    }

    @Subscribe
    fun onLocationChange(change: LocationChange) {
        // Bus events are handled on the UI thread; if the fragment has no activity, the event is
        // dropped.
        activity?.runOnUiThread {
            LogUtil.d("AlertSettingsFragment", LoggingMetaTags.TWC_ALERTS,"onLocationChange:: %s", change)
            if (change.flags.contains(LocationChange.Flags.FOLLOW_ME_ACTIVATED)) {
                // Activation goes through the base switch handler; failure takes the same off path
                // as a denied device location.
                onActionBarMenuSwitchChanged(true)
            } else if (change.flags.contains(LocationChange.Flags.FOLLOW_ME_ACTIVATION_FAILURE)) {
                handleFollowMeNotEnabled()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills lbsUtil and locationGrantedHelper, which onCreateView and enableAlert need.
        FlagshipApplication.getInstance().appDiComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState) ?: return null

        // Runs only after the base view is inflated, and before followMeAlertType is read below.
        processArguments()

        val disclaimer = v.findViewById<TextView>(R.id.real_time_disclaimer)
        val disclaimerResId = followMeAlertType.disclaimerResourceId
        // A resource id of 0 means the type has no disclaimer, so the view is left as the layout
        // defines it.
        if (disclaimerResId != 0) {
            disclaimer?.text = getString(disclaimerResId)
            disclaimer?.visibility = View.VISIBLE
        }
        // When location services are off for the device, the stored switch is forced off and the
        // classic manager is flagged to sync.
        if (!lbsUtil.isLbsEnabledForDevice) {
            prefs.putBoolean(overallKey , false)
            ClassicAlertServiceManager.getInstance().needsSync = true
        }
        return v
    }

    override fun onDestroy() {
        locationPermissionDisposable.dispose()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        DataAccessLayer.BUS.register(this)
        val prefs = TwcPrefs.getInstance()
        // Reads the switch under the same preferenceKey that onStop checks.
        isAlertSwitchInitiallyOn = prefs.getBoolean(followMeAlertType.preferenceKey, false)
        alertEnabledDuringSession = false
    }

    override fun onStop() {
        val prefs = TwcPrefs.getInstance()
        val isFollowMeAlertSwitchOn = prefs.getBoolean(followMeAlertType.preferenceKey, false)
        // FollowMe is updated only if the value changed during the session. For example, off at
        // start and on at stop gives setNotification(type, true). FLUX maps to two alert types,
        // tonight and tomorrow.
        if (isFollowMeAlertSwitchOn != isAlertSwitchInitiallyOn) {
            val followMe = FollowMe.getInstance()
            when (followMeAlertType) {
                FollowMeAlertType.FLUX -> {
                    followMe.setNotification(AlertType.FLUX_TONIGHT, isFollowMeAlertSwitchOn)
                    followMe.setNotification(AlertType.FLUX_TOMORROW, isFollowMeAlertSwitchOn)
                }
                FollowMeAlertType.FLU -> followMe.setNotification(AlertType.FLU, isFollowMeAlertSwitchOn)
                FollowMeAlertType.REAL_TIME_RAIN -> followMe.setNotification(AlertType.REAL_TIME_RAIN, isFollowMeAlertSwitchOn)
                FollowMeAlertType.LIGHTNING_STRIKES -> followMe.setNotification(AlertType.LIGHTNING, isFollowMeAlertSwitchOn)
                FollowMeAlertType.LOCATION_UPDATES -> followMe.setNotification(AlertType.LOCATION_ALERTS, isFollowMeAlertSwitchOn)
            }
        }
        // Unregistered only after the comparison, so events can still arrive while onStop runs up
        // to this point.
        DataAccessLayer.BUS.unregister(this)
        super.onStop()
    }

    private fun processArguments() {
        // The non-null cast throws if the arguments lack this key, so the fragment must come from
        // the secondary constructor.
        followMeAlertType = arguments?.getSerializable(FRAGMENT_KEY_REALTIME_ALERT_TYPE_KEY) as FollowMeAlertType
        // Replaces any alertName taken from the arguments with one derived from the type.
        alertName = when(followMeAlertType) {
            FollowMeAlertType.REAL_TIME_RAIN -> BeaconAttributeValue.REALTIME_RAIN_SNOW_ALERT
            FollowMeAlertType.LIGHTNING_STRIKES -> BeaconAttributeValue.LIGHTNING_STRIKE_ALERT
            FollowMeAlertType.FLUX -> BeaconAttributeValue.CHANGE_AHEAD_ALERT
            FollowMeAlertType.FLU -> BeaconAttributeValue.FLU_RISK_ALERT
            FollowMeAlertType.LOCATION_UPDATES -> BeaconAttributeValue.LOCATION_UPDATES_ALERT
        }
    }

    override fun captureAlertManagedBarEvent(newValue: Boolean) {
        // Only REAL_TIME_RAIN is reported as RT_RAIN; every other type is reported as LIGHTNING.
        // The old value is recorded as the opposite of the new one.
        val alertId = if (followMeAlertType === FollowMeAlertType.REAL_TIME_RAIN) EventEnums.Alerts.RT_RAIN else EventEnums.Alerts.LIGHTNING
        AppRecorderWrapper.capture(requireContext(), EventBuilders.EventAlertManagedBuilder().setAlert(alertId)
            .setOldValue(!newValue)
            .setNewValue(newValue)
            .setLocations(ImmutableList.of())
            .build())
    }

    // without background location permission the alert counts as disabled
    suspend override fun isAlertEnabled(): Boolean {
        if (!LbsUtil.getInstance().isBackgroundLocationPermissionsGranted) return false
        // With the permission present, the base class decides.
        return super.isAlertEnabled()
    }

    // turning the switch off disables the alert right away
    override fun onActionBarMenuSwitchChanged(newValue: Boolean) {
        if (!newValue) {
            disableAlert()
            return
        }
        // Only a switch-on reaches the base handler.
        super.onActionBarMenuSwitchChanged(newValue)
    }

    override fun toggleAlertState(value: Boolean) {
        var enabled = value
        // Without background location permission, the requested value becomes false. For example,
        // value=true with no permission stores false and shows the switch off; the log prints both
        // values.
        if(!LbsUtil.getInstance().isBackgroundLocationPermissionsGranted) enabled = false
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "toggleAlertState:: enabled=%s, enabledForReal=%s", value, enabled)

        if (enabled) {
            trackAppsFlyerAlertTurnedOn(alertType)
        }
        prefs.putBoolean(overallKey, enabled)
        // Flags AlertServiceManager, whereas onCreateView flags ClassicAlertServiceManager.
        AlertServiceManager.getInstance().needsSync = true
        updateSwitchAndLayout(enabled)

        // update the online notification manager
        UpsxRepository.withCoroutine {
            // The logged-out account is logged in as a device; if that gives null, the safe call
            // below sends nothing.
            val loggedOutAccount = Upsx.getLoggedOutAccount()
            val account = loggedOutAccount.logInDevice()
            // A follow-me location is attached only when the UPSX alert type supports follow me;
            // otherwise it is null.
            val followMeLocation = alertType.upsxAlertType.run { if (supportsFollowMe) LocationManager.getInstance().followMeLocation else null }
            // Sends days 0 through 6, seven values, together with the base class's scheduleHours.
            val status = DefaultOnlineNotificationManager.NotificationStatus(enabled, followMeLocation, alertType.upsxAlertType, UpsxAlertType.doesAlertSupportFollowMe(alertType.upsxAlertType), (0..6).toList(), scheduleHours)
            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "toggleAlertState:: updating=%s", status)
            account?.updateNotificationStatus(listOf(status))
        }
    }

    override fun updateLayoutVisibility(enabled: Boolean) {
        super.updateLayoutVisibility(enabled)
        // The no-data text is hidden after every visibility update, whatever the value of enabled.
        noDataText?.visibility = View.GONE
    }

}
