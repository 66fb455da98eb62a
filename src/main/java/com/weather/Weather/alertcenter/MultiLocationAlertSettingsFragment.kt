/*
 * Drives an alert settings screen where the user picks which saved locations, optionally including
 * a Follow Me row at index 0, an alert applies to. onStart builds the location adapter and click
 * listener, row clicks toggle selection and write per-location notification flags, and a Follow Me
 * click first asks for background location permission. When the screen stops, saveStateInOnStop
 * reads the switch, location and alert selections on the main thread, then sends matching on and
 * off statuses through a device-logged-in account on the repository dispatcher. Subclasses widen
 * the alert set by overriding getAllAlerts and getSelectedAlerts.
 */
package com.weather.Weather.alertcenter

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.google.common.collect.ImmutableList
import com.weather.Weather.airlock.AppRecorderWrapper
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.beacons.BeaconAttributeValue
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.locations.adapters.LocationNotificationListAdapter
import com.weather.Weather.locations.adapters.policy.AllLocationsLocationAllowedPolicy
import com.weather.Weather.locations.adapters.policy.FollowMePolicy
import com.weather.Weather.locations.adapters.policy.LocationAllowedPolicy
import com.weather.Weather.metric.bar.BarEventHelper
import com.weather.Weather.push.AlertServiceManager
import com.weather.Weather.push.AugmentedAlertProductType
import com.weather.Weather.ui.widgets.ExpandableHeightListView
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.UpsxAlertType
import com.weather.Weather.upsx.UpsxRepository
import com.weather.Weather.upsx.account.DefaultOnlineNotificationManager
import com.weather.Weather.upsx.account.UpsxAccount
import com.weather.Weather.util.permissions.LocationGrantedHelper
import com.weather.dal2.locations.AlertType
import com.weather.dal2.locations.FixedLocations
import com.weather.dal2.locations.SavedLocationsSnapshot
import com.weather.dal2.locations.SourcedLocation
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Alert settings screen with a selectable list of locations the alert applies to.
 */
abstract class MultiLocationAlertSettingsFragment protected constructor(
        alertType: AugmentedAlertProductType,
        titleResId: Int,
        layoutId: Int,
        overallKey: TwcPrefs.Keys,
        dialogDescriptionResId: Int,
        pageId: BeaconAttributeValue,
        alertName: BeaconAttributeValue,
        private val barAlertType: EventEnums.Alerts,
        private val followMePolicy: FollowMePolicy,
        private val isNotificationTypeIncluded: (Int) -> Boolean,
        private val locationPermissionRequester: LocationPermissionRequester,
        private val locationAllowedPolicy: LocationAllowedPolicy = AllLocationsLocationAllowedPolicy()
): AlertSettingsFragment(alertType, titleResId, layoutId, overallKey, dialogDescriptionResId, pageId, alertName) {

    /**
     * Holds the pending permission request so onDestroy can dispose it and a result cannot arrive
     * after the fragment is gone.
     */
    private var locationPermissionRequesterDisposable: Disposable by DisposableDelegate()

    /**
     * This and the other injected fields are only usable after onCreate has run the injection.
     */
    @Inject
    protected lateinit var locationManager: LocationManager

    @Inject
    lateinit var lbsUtil: LbsUtil

    @Inject
    lateinit var locationGrantedHelper: LocationGrantedHelper

    protected val selectionLocationListener: SelectLocationClickListener = SelectLocationClickListener {
        // rebuild the location list and select its first entry
        locationListView.adapter = resetLocationsAdapter()
        // With the rebuilt adapter excluding Follow Me, index 0 is the first saved location, so
        // this selects that location rather than a Follow Me row.
        changeFollowMeSelectState()
        // Forces the overall switch on after the list has been rebuilt.
        onActionBarMenuSwitchChanged(true)
    }

    protected lateinit var alertListAdapter: WeatherAlertSettingListAdapter

    protected lateinit var locationListAdapter: LocationNotificationListAdapter

    protected lateinit var locationListView: ExpandableHeightListView

    /**
     * Both branches go through enableAlertsForLocation, which toggles the clicked row's selection.
     */
    private val locationListClickListener: AdapterView.OnItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>, clickedView: View, position: Int, id: Long ->
        when {
            // Only an unselected Follow Me row needs the permission step; clicking it while
            // selected falls through to the plain toggle.
            position == 0 && isFollowAllowed() && !isFollowedSelected() -> {
                // Follow Me location clicked and Followed is not selected,
                // will request location permission.
                // If 'Allow all the time' is selected: apply the location granted rules,
                // then change the followed check mark and enable the selected alerts
                locationPermissionRequesterDisposable = locationPermissionRequester.request(LocationPermissionType.Background.Fine)
                        .subscribe(
                                { level ->
                                    LogUtil.d(TAG, LoggingMetaTags.TWC_PERMISSIONS, "Permission Level selected=%s", level)
                                    // Any other permission level leaves the row unselected and
                                    // writes no notification flags.
                                    if (level == PermissionLevel.AllowAllTheTime) {
                                        locationGrantedHelper.applyLocationGrantedRules(-1, requireActivity())
                                        enableAlertsForLocation(getSelectedAlertTypesSet(), position)
                                    }
                                },
                                { e ->
                                    LogUtil.e(TAG, LoggingMetaTags.TWC_PERMISSIONS, "fail to request permissions, error=%s", e)
                                })
            }
            // Rows with no location behind them are ignored.
            locationListAdapter.getItem(position) != null -> {
                enableAlertsForLocation(getSelectedAlertTypesSet(), position)
            }
        }
    }

    /**
     * Defaults to the selected alerts, so a subclass that overrides neither method has no
     * unselected alerts.
     */
    open fun getAllAlerts(): Collection<AlertSettingsRepresentation> {
        return getSelectedAlerts()
    }

    open fun getSelectedAlerts(): Collection<AlertSettingsRepresentation> {
        // The single default entry is the fragment's own alert type, marked selected.
        return setOf(AlertSettingsRepresentation(alertType, "not used", "not used", true))
    }

    protected fun getSelectedLocations(): Collection<SourcedLocation> {
        return locationListAdapter.checkedLocations
    }

    /**
     * Matches entries to remove by equality, so the result is whatever getAllAlerts holds that
     * getSelectedAlerts does not.
     */
    fun getUnselectedAlerts(): Collection<AlertSettingsRepresentation> {
        return mutableSetOf<AlertSettingsRepresentation>().also { unselected ->
            unselected.addAll(getAllAlerts())
            unselected.removeAll(getSelectedAlerts().toSet())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the injected fields exist before onStart uses them.
        FlagshipApplication.getInstance().appDiComponent.inject(this)
    }

    override fun onDestroy() {
        // Requires that locationPermissionRequesterDisposable already holds a value here, so the
        // delegate is expected to supply one even when no request was made.
        locationPermissionRequesterDisposable.dispose()
        super.onDestroy()
    }

    override fun onDeviceLocationDenied() {
        super.onDeviceLocationDenied()
        handleFollowMeNotEnabled()
    }

    override fun onStart() {
        super.onStart()
        // Rebuilds the adapter from a fresh snapshot of saved locations on every start, and only
        // while attached to an activity. locationListView must already be assigned, or this access
        // throws.
        activity?.let { activity ->
            locationListAdapter = LocationNotificationListAdapter(activity, SavedLocationsSnapshot(), followMePolicy, locationAllowedPolicy, isNotificationTypeIncluded)
            locationListView.adapter = locationListAdapter
            locationListView.onItemClickListener = locationListClickListener
        }
    }

    override fun toggleAlertState(enabled: Boolean) {
        // Stores the overall state and flags the alert service to resync before the UI is updated.
        prefs.putBoolean(overallKey, enabled)
        AlertServiceManager.getInstance().needsSync = true
        updateSwitchAndLayout(enabled)
        if (enabled) {
            trackAppsFlyerAlertTurnedOn(alertType)
        }
    }

    private fun changeFollowMeSelectState() {
        // Toggles row 0, so it unselects when it is already selected and selects otherwise.
        locationListAdapter.changeSelectState(0)
    }

    /**
     * Builds the cross product of locations and types; two locations and three types give six
     * statuses, all with the same selected flag.
     */
    private fun getNotificationStatusList(selected: Boolean, locations: Collection<SourcedLocation>,
                                          notificationTypes: List<UpsxAlertType>): List<DefaultOnlineNotificationManager.NotificationStatus> {
        return mutableListOf<DefaultOnlineNotificationManager.NotificationStatus>().also { list ->
            for (location in locations) {
                for (type in notificationTypes) {
                    list.add(createNotificationStatus(selected, location, type))
                }
            }
            if (locations.isEmpty()) { // no locations: one status per alert type without a location
                notificationTypes.forEach { type -> list.add(createNotificationStatus(selected, null, type)) }
            }
        }
    }

    private fun createNotificationStatus(selected: Boolean, location: SourcedLocation?, type: UpsxAlertType): DefaultOnlineNotificationManager.NotificationStatus {
        // A null location, used by the no-location case, counts as not GPS.
        val isGpsLocation = location?.isGpsLocation ?: false
        val days = if (scheduleHours.isEmpty()) null else NotificationDefaults.ALL_DAYS // SET all days if scheduled
        val notificationHours = scheduleHours // SET NotificationHour list
        return DefaultOnlineNotificationManager.NotificationStatus(selected, location, type, isGpsLocation, days, notificationHours)
    }

    /**
     * Collapses the selected alerts to their AlertType values, dropping duplicates.
     */
    private fun getSelectedAlertTypesSet(): Set<AlertType> {
        return getSelectedAlerts().map { it.type.alertType }.toSet()
    }

    /**
     * When device location is denied, a selected Follow Me row is cleared, then the overall state
     * is recomputed from the UI.
     */
    private fun handleFollowMeNotEnabled() {
        // Only clears Follow Me when that row exists and is selected; otherwise the list is left
        // as is.
        if (isFollowedSelected()) {
            changeFollowMeSelectState()
        }
        toggleAlertState(isAlertEnabledInUi())
    }

    internal fun isAlertEnabledInUi(): Boolean {
        // The elvis binds tighter than &&, so this is true only when the switch exists and is
        // checked, at least one location is selected and at least one alert is selected.
        return onOffSwitch?.isChecked ?: false && !getSelectedLocations().isEmpty()
                && !getSelectedAlerts().isEmpty()
    }

    override suspend fun saveStateInOnStop() {
        // Collected on the main thread below and read afterwards on the repository dispatcher.
        lateinit var selectedLocations: Collection<SourcedLocation>
        lateinit var unselectedLocations: Collection<SourcedLocation>
        lateinit var selectedAlertTypes: List<UpsxAlertType>
        lateinit var unselectedAlertTypes: List<UpsxAlertType>
        lateinit var allAlertTypes: List<UpsxAlertType>
        var enabled = false

        // the UI state is read on the main thread
        withContext(Dispatchers.Main) {
            selectedLocations = getSelectedLocations()
            unselectedLocations = getUnselectedLocations()
            selectedAlertTypes = getSelectedAlerts().map { it.type.upsxAlertType }
            unselectedAlertTypes = getUnselectedAlerts().map { it.type.upsxAlertType }
            allAlertTypes = getAllAlerts().map { it.type.upsxAlertType }
            enabled = isAlertEnabledInUi()
        }
        withContext(UpsxRepository.defaultDispatcher) {
            // For example, with location A selected, B unselected, type X selected and Y
            // unselected, this turns A:X on and A:Y, B:X, B:Y off.
            if (enabled) {
                toggleAlerts(true, selectedLocations, selectedAlertTypes)
                toggleAlerts(false, selectedLocations, unselectedAlertTypes)
                toggleAlerts(false, unselectedLocations, allAlertTypes)
            } else {
                // When the overall state is off, every type is turned off at every listed
                // location.
                toggleAlerts(false, selectedLocations + unselectedLocations, allAlertTypes)
            }
        }
    }

    internal suspend fun toggleAlerts(enabled: Boolean, locations: Collection<SourcedLocation>,
                                      notificationTypes: Collection<UpsxAlertType>) {
        withContext(UpsxRepository.defaultDispatcher) {
            // A device login is obtained on each call; if it yields null, the statuses are only
            // logged and never sent.
            val loggedInAccount: UpsxAccount.LoggedInDeviceAccount? = Upsx.getLoggedOutAccount().logInDevice()
            val notificationStatusList = getNotificationStatusList(enabled, locations, notificationTypes.toList())
            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "toggleAlerts:: loggedIn=%s, notificationStatusList=\n%s", loggedInAccount, notificationStatusList)
            loggedInAccount?.updateNotificationStatus(notificationStatusList)
        }
    }

    override fun captureAlertManagedBarEvent(enabled: Boolean) {
        // Reports the locations checked at the moment the event fires.
        val checkedLocations: ImmutableList<String> = BarEventHelper.getLocationsAsListFromIterable(
                locationListAdapter.checkedLocations)
        // The old value is assumed to be the opposite of the new one.
        AppRecorderWrapper.capture(activity,
                EventBuilders.EventAlertManagedBuilder()
                        .setAlert(barAlertType)
                        .setOldValue(!enabled)
                        .setNewValue(enabled)
                        .setLocations(checkedLocations)
                        .build())
    }

    private fun enableAlertsForLocation(alerts: Set<AlertType>, locationIndex: Int) {
        // Read before the toggle, so the flags written match the row's new state: an unselected
        // row becomes selected and each alert type is set to true for that location.
        val enable = !locationListAdapter.isSelected(locationIndex)
        locationListAdapter.changeSelectState(locationIndex)
        locationListAdapter.getItem(locationIndex)?.let { location ->
            alerts.forEach { type ->
                FixedLocations.getInstance().setNotification(location, type, enable)
            }
        }
    }

    /**
     * Walks every adapter row, including Follow Me when present, skipping rows that have no
     * location.
     */
    internal fun getUnselectedLocations(): Collection<SourcedLocation> {
        return mutableListOf<SourcedLocation>().apply {
            for (i in 0 until locationListAdapter.count) {
                if (!locationListAdapter.isSelected(i)) {
                    locationListAdapter.getItem(i)?.let { location -> add(location) }
                }
            }
        }
    }

    private fun isFollowAllowed(): Boolean = followMePolicy == FollowMePolicy.INCLUDED

    private fun isFollowedSelected(): Boolean {
        // Relies on row 0 being the Follow Me row whenever the policy includes it.
        return isFollowAllowed() && locationListAdapter.isSelected(0)
    }

    /**
     * Replaces the stored adapter as well as returning it. It uses EXCLUDED, an all-locations
     * policy and a filter on this alert's type id rather than the constructor's policies and
     * filter. The click listener set in onStart stays on the list view.
     */
    private fun resetLocationsAdapter(): LocationNotificationListAdapter {
        locationListAdapter = LocationNotificationListAdapter(
                requireActivity(), SavedLocationsSnapshot(), FollowMePolicy.EXCLUDED, AllLocationsLocationAllowedPolicy()) { notificationTypeId -> notificationTypeId == alertType.upsxAlertType.id.toInt() }
        return locationListAdapter
    }

    companion object {
        private const val TAG = "MultiLocationAlertSettingsFragment"
    }
}
