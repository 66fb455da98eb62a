/*
 * Shows the saved locations, follow-me included, as a selectable list for ongoing temperature
 * notifications, and stores the user's choice in FixedLocations or FollowMe. onCreateView injects
 * dependencies and builds the adapter; onStart reloads a fresh SavedLocationsSnapshot and
 * registers on the bus, and onStop unregisters, so LocationChange events refresh the list only
 * while the screen is started. Each click first disables the temperature alert on every row and
 * then enables at most the clicked one. The follow-me row also needs background fine location
 * permission from the host SettingsActivity. onDestroy cancels the ongoing notification and asks
 * the weather data manager to post it again from the new settings.
 */
package com.weather.Weather.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.squareup.otto.Subscribe
import com.weather.Weather.R
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.app.ToolBarUtils
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.beacons.BeaconState
import com.weather.Weather.beacons.PageViewedBeaconSender
import com.weather.Weather.locations.adapters.SavedLocationListAdapter
import com.weather.Weather.locations.adapters.policy.AlertEnabledLocationSelectedOnInitPolicy
import com.weather.Weather.locations.adapters.policy.AllLocationsLocationAllowedPolicy
import com.weather.Weather.locations.adapters.policy.AllLocationsLocationSelectablePolicy
import com.weather.Weather.locations.adapters.policy.FollowMePolicy
import com.weather.Weather.notifications.ongoing.AbstractNotificationService
import com.weather.Weather.util.permissions.LocationGrantedHelper
import com.weather.beaconkit.BeaconService
import com.weather.dal2.DataAccessLayer
import com.weather.dal2.locations.AlertType
import com.weather.dal2.locations.FixedLocations
import com.weather.dal2.locations.FollowMe
import com.weather.dal2.locations.LocationChange
import com.weather.dal2.locations.SavedLocationsSnapshot
import com.weather.util.lbs.LbsUtil
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.permissions.LocationPermissionType
import com.weather.permissions.PermissionLevel
import com.weather.util.rx.DisposableDelegate

import javax.inject.Inject

class OnGoingTemperatureSettingsFragment : Fragment() {

    companion object {
        private const val TAG = "OnGoingTemperatureSettingFragment"
    }

    @Inject lateinit var beaconState: BeaconState
    @Inject lateinit var beaconService: BeaconService
    @Inject lateinit var pageViewedBeaconSender: PageViewedBeaconSender
    @Inject lateinit var locationGrantedHelper: LocationGrantedHelper
    @Inject lateinit var lbsUtil: LbsUtil

    /**
     * Holds the subscription to the follow-me permission request; it is reassigned on each
     * follow-me click and disposed in onDestroy so a late result does not reach a destroyed
     * fragment.
     */
    private var locationPermissionDisposable by DisposableDelegate()

    /**
     * Assigned in onCreateView; onStart, onChange, the click listener and clearExistingTempAlert
     * all read it afterwards.
     */
    private lateinit var adapter: SavedLocationListAdapter

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every existing item so this screen shows no menu entries.
        menu.clear()
        activity?.actionBar?.setTitle(R.string.ongoing_setup_page_title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ongoing_alert_setup_fragment, container, false).apply {
            // Injection runs before any @Inject field is read by the code that follows.
            FlagshipApplication.getInstance().appDiComponent.inject(this@OnGoingTemperatureSettingsFragment)
        }

        val increment = view.findViewById<ListView>(R.id.lv_ongoing_alert_list)

        // Without a host activity no view is returned and the adapter is left unassigned.
        val activity = activity ?: return null
        // The policies decide which rows appear, which can be selected, and which start selected,
        // based on the temperature alert type.
        adapter = SavedLocationListAdapter(
            activity,
            SavedLocationsSnapshot(),
            FollowMePolicy.INCLUDED,
            AllLocationsLocationAllowedPolicy(),
            AlertEnabledLocationSelectedOnInitPolicy(AlertType.TEMPERATURE),
            AllLocationsLocationSelectablePolicy()
        )
        increment.adapter = adapter
        increment.onItemClickListener = locationListClickListener

        val toolbar = view.findViewById<Toolbar>(com.weather.Weather.upsx.R.id.toolbar)

        if(activity is AppCompatActivity) {
            ToolBarUtils.initializeToolbar(activity as AppCompatActivity, toolbar, true, true, getString(R.string.ongoing_setup_page_title))
        }

        setHasOptionsMenu(true)
        return view
    }

    /**
     * Clears all selected locations for this alert type
     */
    private fun clearExistingTempAlert() {
        // Walks every row, follow-me or fixed, so no location keeps the temperature alert,
        // whatever was selected before.
        for (index in 0 until adapter.count) {
            val loc = adapter.getItem(index)
            if (adapter.isPositionReferringToFollowMe(index)) {
                LogUtil.d(TAG, LoggingMetaTags.TWC_FOLLOW_ME, "clearExistingTempAlert(%s): disable followme OTN",
                    index)
                FollowMe.getInstance().setNotification(AlertType.TEMPERATURE, false)
            } else {
                LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION, "clearExistingTempAlert(%s): disable fixed OTN",
                    index)
                FixedLocations.getInstance()
                    .setNotification(loc, AlertType.TEMPERATURE, false)
            }
        }

        // Clears the adapter's selection only after storage is updated, so the list matches the
        // stored state.
        adapter.clearAllSelections()
    }

    override fun onDestroy() {
        // Cancels the current notification first so the repost below reflects only the settings
        // chosen on this screen.
        activity?.let { AbstractNotificationService.cancelNotification(it) }

        FlagshipApplication.getInstance().weatherDataManager.postOnGoingTemperatureNotifications()
        locationPermissionDisposable.dispose()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Reloads here because changes made while stopped were not received, since the bus is
        // unregistered in onStop.
        adapter.updateData(SavedLocationsSnapshot())

        pageViewedBeaconSender.sendPageViewedBeacon(
            BeaconAttributeValue.ON_GOING_TEMP_ALERTS_PAGE.value,
            BeaconAttributeValue.SETTINGS.value
        )

        // Pairs with the unregister in onStop; onChange receives events only between the two
        // calls.
        DataAccessLayer.BUS.register(this)
    }

    override fun onStop() {
        DataAccessLayer.BUS.unregister(this)
        super.onStop()
    }

    @Subscribe
    fun onChange(@Suppress("UNUSED_PARAMETER") change: LocationChange) {
        // refresh the list on the UI thread
        activity?.runOnUiThread{
            // If the fragment has no activity, the refresh is dropped.
            adapter.updateData(SavedLocationsSnapshot())
        }
    }

    private val locationListClickListener = AdapterView.OnItemClickListener { _, _, which, _ ->
        val activity = activity
        if (activity == null) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION, "onItemClick: no activity, ignoring")
            return@OnItemClickListener
        }

        val item = adapter.getItem(which)
        // The intended new state is the inverse of the current one: clicking a selected row gives
        // false, so after the clear below nothing is enabled, which turns the alert off.
        val isNowSelected = !adapter.isSelected(which)

        // Clearing first is what keeps at most one location enabled for this alert type.
        clearExistingTempAlert()

        if (!isNowSelected) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION, "onItemClick: OTN disabled by user")
        } else if (!adapter.changeSelectState(which)) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION, "onItemClick: OTN that was clicked is not selectable (by policy)")
        } else if (!adapter.isPositionReferringToFollowMe(which)) {
            // A fixed location needs no permission, so its alert is enabled right away.
            FixedLocations.getInstance().setNotification(item, AlertType.TEMPERATURE, true)
            LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION, "fixed OTN enabled, getActiveName=%s",
                item.getActiveName(false))
        } else {
            LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION,
                "onItemClick: OTN trying to select followme - starting permission flow")
            // The cast requires the host to be a SettingsActivity; any other host throws here. The
            // row is already selected in the adapter before the permission result arrives.
            locationPermissionDisposable = (activity as SettingsActivity).locationPermissionRequester
                .request(LocationPermissionType.Background.Fine)
                .subscribe({ permissionLevel: PermissionLevel ->
                    val followMe = FollowMe.getInstance()
                    // Only "allow all the time" is enough, because the follow-me alert needs
                    // location access in the background.
                    if (permissionLevel == PermissionLevel.AllowAllTheTime) {
                        LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION,
                            "onItemClick: followme OTN allow always permission granted, using helper to activate lbs")
                        val result = locationGrantedHelper.applyLocationGrantedRules(-1, activity)
                        when (result) {
                            // Only when follow-me was already active is the notification enabled
                            // here; the just-activated case enables nothing in this method.
                            LocationGrantedHelper.LocationState.FOLLOW_ME_ALREADY_ACTIVATED -> {
                                LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION, "onItemClick: good to go. setting followme OTN. helper result=%s", result)
                                followMe.setNotification(AlertType.TEMPERATURE, true)
                            }
                            LocationGrantedHelper.LocationState.FOLLOW_ME_JUST_ACTIVATED -> LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION,
                                "onItemClick: LocationGrantedHelper will wait and set followMe OTN later. helper result=%s", result)
                            else -> LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION, "onItemClick: unexpected helper result=%s", result)
                        }
                    } else {
                        // permission not granted: turn followme OTN off and deselect
                        followMe.setNotification(AlertType.TEMPERATURE, false)
                        // Any lower permission level undoes the selection made at
                        // changeSelectState, so the list does not show follow-me as chosen.
                        adapter.clearAllSelections()
                        LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION,
                            "onItemClick: followme OTN disabled due to permissions. permissionLevel=%s",
                            permissionLevel)
                    }
                })
        }
    }
}
