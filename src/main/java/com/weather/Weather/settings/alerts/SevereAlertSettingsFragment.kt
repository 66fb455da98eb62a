/*
 * Configures the severe-alert settings screen by passing its product type, strings, layout,
 * preference key, analytics values, follow-me policy, government-alert ID filter and location
 * policy to MultiLocationAlertSettingsFragment. When the action bar switch is turned on, it first
 * requests background fine location permission and lets the base class enable alerts only for the
 * "allow all the time" level. Between onStart and onStop it listens on the DataAccessLayer bus,
 * and a follow-me activation turns alerts on for location position 0. The enabled state is read
 * from the UPSX account's notifications.
 */
package com.weather.Weather.settings.alerts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.squareup.otto.Subscribe
import com.weather.Weather.R
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.locations.adapters.policy.FollowMePolicy
import com.weather.Weather.locations.adapters.policy.SevereAlertsSupportedLocationAllowedPolicy
import com.weather.Weather.permissions.LocationPermissionProvider
import com.weather.Weather.push.AugmentedAlertProductType
import com.weather.Weather.ui.widgets.ExpandableHeightListView
import com.weather.Weather.upsx.UpsxAccountManager
import com.weather.Weather.upsx.net.UpsxAlertType
import com.weather.dal2.DataAccessLayer
import com.weather.dal2.locations.LocationChange
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.metric.bar.EventEnums
import com.weather.permissions.LocationPermissionType.Background.Fine
import com.weather.permissions.PermissionLevel
import com.weather.util.prefs.TwcPrefs
import com.weather.util.rx.DisposableDelegate
import io.reactivex.disposables.Disposable

class SevereAlertSettingsFragment : MultiLocationAlertSettingsFragment(
    AugmentedAlertProductType.PRODUCT_NATIONAL_WEATHER_SERVICE,
    R.string.national_weather_service,
    R.layout.settings_severe_alert,
    TwcPrefs.Keys.SEVERE_ALERTS,
    R.string.alert_dialog_description,
    BeaconAttributeValue.SEVERE_NOTIFICATIONS_PAGE,
    BeaconAttributeValue.GOVERNMENT_ISSUED_ALERT,
    EventEnums.Alerts.SEVERE_WX,
    FollowMePolicy.INCLUDED,
    { alertType: Int -> UpsxAlertType.GOVERNMENT_ALERT_IDS.contains(alertType) },
    SevereAlertsSupportedLocationAllowedPolicy()
) {

    companion object {
        
        private const val TAG = "SevereAlertSettingsFragment"
    }
    
    // Set only when the hosting activity implements LocationPermissionProvider; while it stays
    // null, turning the switch on only logs and requests nothing.
    private var locationPermissionProvider: LocationPermissionProvider? = null

    // Holds the pending permission request subscription so onStop can dispose it, stopping a late
    // result from toggling the switch after the fragment stops.
    private var locationPermissionDisposable : Disposable by DisposableDelegate()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.also { fragmentView ->
            locationListView = fragmentView.findViewById<ExpandableHeightListView>(R.id.lv_severe_alert_list).apply {
                // The ListView shows this view in place of the list whenever the adapter has no
                // rows.
                emptyView = fragmentView.findViewById(R.id.emptyView)
                isExpanded = true
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (lifecycleActivity is LocationPermissionProvider) {
            locationPermissionProvider = lifecycleActivity as LocationPermissionProvider
        }
    }
    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so bus events are handled only while
        // the fragment is started.
        DataAccessLayer.BUS.register(this)
    }

    override fun onStop() {
        locationPermissionDisposable.dispose()
        DataAccessLayer.BUS.unregister(this)
        super.onStop()
    }

    override fun onActionBarMenuSwitchChanged(enabled: Boolean) {
        // Turning alerts off needs no permission, so it goes straight to the base class.
        if(!enabled) {
            super.onActionBarMenuSwitchChanged(enabled)
            return
        }
        locationPermissionProvider?.let { provider ->
            locationPermissionDisposable = provider
                .provideLocationPermissionRequester()
                .request(Fine)
                .subscribe { permissionLevel ->
                    LogUtil.d(
                        TAG,
                        LoggingMetaTags.TWC_PERMISSIONS,
                        "requesting permission: permissionLevel=%s",
                        permissionLevel
                    )
                // Only AllowAllTheTime enables alerts; any other level, such as foreground-only
                // access, resets the switch and reports false so the base class treats alerts as
                // off.
                if (permissionLevel == PermissionLevel.AllowAllTheTime) {
                    super.onActionBarMenuSwitchChanged(enabled)
                }else{
                    onOffSwitch?.isChecked = false
                    super.onActionBarMenuSwitchChanged(false)
                }
            }
        } ?: LogUtil.d(
            TAG,
            LoggingMetaTags.TWC_PERMISSIONS,
            "unable to request permissions, locationPermissionProvider=null"
        )
    }

    @Suppress("UselessCallOnNotNull")
    override fun onDeviceLocationGranted() {
        super.onDeviceLocationGranted()
        updateSwitchAndLayout(true)
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "onDeviceLocationGranted:: flipped switch true")
    }

    @Suppress("unused")
    @Subscribe
    fun onLocationChange(change: LocationChange) {
        // Bus events may arrive off the main thread, and the switch, alerts and adapter below are
        // UI-bound, so the work is posted to the UI thread.
        lifecycleActivity?.runOnUiThread {
            change.flags.let { flags ->
                LogUtil.d("AlertSettingsFragment", LoggingMetaTags.TWC_ALERTS, "onLocationChange:: %s", change)
                when {
                    // Only FOLLOW_ME_ACTIVATED is acted on; a change carrying any other flags is
                    // logged and ignored.
                    flags.contains(LocationChange.Flags.FOLLOW_ME_ACTIVATED) -> {
                        lifecycleActivity?.runOnUiThread {
                            updateSwitchAndLayout(alertState = true)
                            // Applies the currently selected alert types to the location at
                            // position 0, and the adapter refresh then redraws the list with the
                            // new state.
                            enableAlertsForLocation(selectedAlertTypesSet, 0)
                            locationListAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    override suspend fun isAlertEnabled(): Boolean {
        // A null login or notification list yields false; otherwise alerts count as on if any
        // notification has a government alert ID and is enabled, so one disabled government
        // notification plus one enabled one gives true.
        return UpsxAccountManager.getUpsxAccount().logIn()?.getNotifications()?.any {
            UpsxAlertType.GOVERNMENT_ALERT_IDS.contains(it.typeId) && it.enabled
        } ?: false
    }
}
