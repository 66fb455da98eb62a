/*
 * Backs an alert settings screen where one alert type can be turned on for several saved
 * locations, with an optional follow-me row that the adapter places at index 0. Taps on the list
 * flip per-location selection in the adapter and write the matching notification flags to
 * FixedLocations. When the screen stops, saveStateInOnStop reads selection and switch state on the
 * main thread, then hands them to toggleAlerts. toggleAlerts builds one notification status per
 * location and alert pair and sends the list to the logged-in upsx account on upsx's dispatcher.
 */
package com.weather.Weather.settings.alerts

import android.os.Bundle
import android.widget.AdapterView
import androidx.fragment.app.FragmentActivity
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
import com.weather.Weather.upsx.UpsxAccount
import com.weather.Weather.upsx.UpsxAccount.LoggedInDeviceAccount.NotificationStatus
import com.weather.Weather.upsx.UpsxAccountManager
import com.weather.Weather.upsx.UpsxRepository
import com.weather.Weather.upsx.net.UpsxAlertType
import com.weather.Weather.util.permissions.LocationGrantedHelper
import com.weather.dal2.locations.AlertType
import com.weather.dal2.locations.FixedLocations
import com.weather.dal2.locations.SavedLocationsSnapshot
import com.weather.dal2.locations.SourcedLocation
import com.weather.util.lbs.LbsUtil
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.metric.bar.EventBuilders.EventAlertManagedBuilder
import com.weather.util.metric.bar.EventEnums.Alerts
import com.weather.util.prefs.TwcPrefs
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Subclasses supply the policies and the notification-type filter used for the list adapter built
 * in onStart; locationListView must be assigned before onStart runs, since onStart sets its
 * adapter and click listener.
 */
abstract class MultiLocationAlertSettingsFragment(
        alertType: AugmentedAlertProductType,
        titleResId: Int,
        layoutId: Int,
        overallKey: TwcPrefs.Keys,
        dialogDescriptionResId: Int,
        pageId: BeaconAttributeValue,
        alertName: BeaconAttributeValue,
        private val barAlertType: Alerts,
        private val followMePolicy: FollowMePolicy,
        private val isNotificationTypeIncluded: (Int) -> Boolean,
        private val locationAllowedPolicy: LocationAllowedPolicy = AllLocationsLocationAllowedPolicy()
):
        AlertSettingsFragment(alertType, titleResId, layoutId, overallKey, dialogDescriptionResId, pageId, alertName) {

    @Inject protected lateinit var locationManager: LocationManager
    @Inject lateinit var locationGrantedHelper: LocationGrantedHelper
    @Inject lateinit var lbsUtil: LbsUtil

    protected lateinit var locationListView: ExpandableHeightListView
    protected lateinit var locationListAdapter: LocationNotificationListAdapter
    protected lateinit var alertListAdapter: WeatherAlertSettingListAdapter
    /**
     * Swaps in a fresh adapter that leaves out the follow-me row and keeps only locations whose
     * notification type id matches this alert's upsx id, selects its first row, then reports the
     * switch as turned on.
     */
    protected val selectionLocationListener = SelectLocationClickListener {
        resetLocationsAdapter().let { adapter ->
            locationListView.adapter = adapter
            adapter.changeSelectState(0)
        }
        onActionBarMenuSwitchChanged(true)
    }

    /**
     * Collapses the selected representations to their alert types, so duplicates count once.
     */
    protected val selectedAlertTypesSet: Set<AlertType>
        get() = selectedAlerts.map { it.type.alertType }.toSet()

    private val isFollowAllowed: Boolean
        get() = followMePolicy == FollowMePolicy.INCLUDED

    /**
     * The follow-me row can only be selected when the policy includes it, because otherwise index
     * 0 is an ordinary saved location.
     */
    private val isFollowedSelected: Boolean
        get() = isFollowAllowed && locationListAdapter.isSelected(0)

    private fun changeFollowMeSelectState() {
        locationListAdapter.changeSelectState(0)
    }

    /**
     * Losing device location also drops a selected follow-me row, then the alert state is
     * recomputed from the UI, so the switch can turn off if no location is left.
     */
    override fun onDeviceLocationDenied() {
        super.onDeviceLocationDenied()
        handleFollowMeNotEnabled()
    }

    private fun handleFollowMeNotEnabled() {
        if (isFollowedSelected) {
            changeFollowMeSelectState()
        }
        toggleAlertState(isAlertEnabledInUi)
    }

    /**
     * A row with a location toggles its selection; the follow-me row has no item until location is
     * available, so tapping it only asks for access instead of selecting it.
     */
    private val locationListClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
        if (locationListAdapter.getItem(position) != null) {
            enableAlertsForLocation(selectedAlertTypesSet, position)
        } else if (position == 0 && isFollowAllowed && ! isFollowedSelected) {
            // the follow-me row has no location yet: ask for location access first
            locationGrantedHelper.applyLocationGrantedRules(-1, requireActivity())
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FlagshipApplication.getInstance().appDiComponent.inject(this)
    }

    public override fun onStart() {
        super.onStart()
        // With no activity attached the adapter is not built, and members that read
        // locationListAdapter rely on this block having run.
        lifecycleActivity?.let { activity ->
            // Set up location list
            locationListAdapter = LocationNotificationListAdapter(activity, SavedLocationsSnapshot(), followMePolicy,
                    locationAllowedPolicy, isNotificationTypeIncluded)
            locationListView.adapter = locationListAdapter
            locationListView.onItemClickListener = locationListClickListener
        }
    }

    protected val selectedLocations: Collection<SourcedLocation>
        get() = locationListAdapter.checkedLocations

    /**
     * Walks every adapter row and keeps unselected rows that have an item. For example, with a
     * follow-me row 0 that has no location, row 1 selected and row 2 not, only row 2's location is
     * returned.
     */
    protected val unselectedLocations: Collection<SourcedLocation>
        get() = locationListAdapter.run {
            (0 until count).flatMapTo(ArrayList()) {
                if (! isSelected(it)) {
                    listOfNotNull(getItem(it))
                } else {
                    emptyList()
                }
            }
        }

    open val allAlerts: Collection<AlertSettingsRepresentation>
        get() = selectedAlerts

    /**
     * By default a single representation of this fragment's alert type, so allAlerts and
     * selectedAlerts match and unselectedAlerts is empty unless a subclass overrides them.
     */
    open val selectedAlerts: Collection<AlertSettingsRepresentation>
        get() = setOf(AlertSettingsRepresentation(alertType, "not used", "not used", true))

    /**
     * Keeps the order of allAlerts while dropping every selected entry.
     */
    val unselectedAlerts: Collection<AlertSettingsRepresentation>
        get() = LinkedHashSet(allAlerts).apply { removeAll(selectedAlerts.toSet()) }

    /**
     * The elvis binds before the ands, so a missing switch yields false; the alert also counts as
     * off when no location or no alert is selected.
     */
    internal val isAlertEnabledInUi: Boolean
        get() = onOffSwitch?.isChecked ?: false &&
                selectedLocations.isNotEmpty() && selectedAlerts.isNotEmpty()

    /**
     * If the app has gone into the background before we got called here, [lifecycleActivity] will be `null`
     * and saving of state to upsx will be skipped.
     */
    override suspend fun saveStateInOnStop() {
        // These locals carry the snapshot from the main-thread block into the upsx block; activity
        // stays null to signal that nothing was read.
        var activity: FragmentActivity? = null
        var selectedLocations: Collection<SourcedLocation> = emptyList()
        var unselectedLocations: Collection<SourcedLocation> = emptyList()
        var selectedAlerts: Collection<UpsxAlertType> = emptyList()
        var unselectedAlerts: Collection<UpsxAlertType> = emptyList()
        var isEnabled = false

        // UI state is read on the main thread, since this may be called from the background
        withContext(Dispatchers.Main) {
            activity = lifecycleActivity
            if (activity != null) {
                // Copied so the upsx block works on a fixed list rather than the adapter's live
                // view.
                selectedLocations = ArrayList(this@MultiLocationAlertSettingsFragment.selectedLocations)
                unselectedLocations = this@MultiLocationAlertSettingsFragment.unselectedLocations
                selectedAlerts = this@MultiLocationAlertSettingsFragment.selectedAlerts.map { it.type.upsxAlertType }
                unselectedAlerts = this@MultiLocationAlertSettingsFragment.unselectedAlerts.map { it.type.upsxAlertType }
                isEnabled = isAlertEnabledInUi
            }
        }

        // upsx is updated off the main thread
        withContext(UpsxRepository.defaultDispatcher) {
            if (activity == null) {
                return@withContext
            }
            // When enabled, only the pairs the UI shows are changed. For example, with A and B
            // selected, C unselected, alert X selected and Y unselected: A and B get X on, C gets
            // X off, and A and B get Y off; C with Y is not sent.
            if (isEnabled) {
                toggleAlerts(true, selectedLocations, selectedAlerts)
                if (unselectedLocations.isNotEmpty()) {
                    toggleAlerts(false, unselectedLocations, selectedAlerts)
                }
                if (unselectedAlerts.isNotEmpty()) {
                    toggleAlerts(false, selectedLocations, unselectedAlerts)
                }
            } else {
                // When disabled, every location is turned off for every alert.
                toggleAlerts(false, selectedLocations + unselectedLocations, selectedAlerts + unselectedAlerts)
            }
        }
    }

    private fun resetLocationsAdapter(): LocationNotificationListAdapter {
        locationListAdapter =
                LocationNotificationListAdapter(requireActivity(),
                        SavedLocationsSnapshot(), FollowMePolicy.EXCLUDED, AllLocationsLocationAllowedPolicy(),
                        { it == alertType.upsxAlertType.id })
        return locationListAdapter
    }

    /**
     * Persists the overall switch, flags alert sync as needed, then refreshes the switch and
     * layout; turn-on tracking fires only when enabling.
     */
    override fun toggleAlertState(enabled: Boolean) {
        prefs.putBoolean(overallKey, enabled)
        AlertServiceManager.instance.setNeedsSync(true)
        updateSwitchAndLayout(enabled)
        if (enabled) {
            trackAppsFlyerAlertTurnedOn(alertType)
        }
    }
    
    /**
     * Sends the notification status of the given alerts at the given locations to upsx, on upsx's dispatcher.
     */
    internal suspend fun toggleAlerts(
            enabled: Boolean,
            locations: Collection<SourcedLocation>,
            alerts: Collection<UpsxAlertType>
                                     ) {
        // If logIn returns null, the list is still built and logged but nothing is sent.
        withContext(UpsxRepository.defaultDispatcher) {
            
            val loggedIn: UpsxAccount.LoggedInDeviceAccount? = UpsxAccountManager.getUpsxAccount().logIn()

            val notificationStatusList = getNotificationStatusList(enabled, locations, alerts.toList())
            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "toggleAlerts:: loggedIn=%s, notificationStatusList=\n%s", loggedIn, notificationStatusList)
            loggedIn?.updateNotificationStatus(notificationStatusList)
        }
    }

    /**
     * Produces locations times alerts entries, grouped by location in the collections' iteration
     * order. For example, 2 locations and 3 alerts give 6 statuses; no alerts gives an empty list.
     */
    private fun getNotificationStatusList(isEnabled: Boolean, locations: Collection<SourcedLocation>, alerts: List<UpsxAlertType>):
            List<NotificationStatus> {
        val ret: MutableList<NotificationStatus> = ArrayList<NotificationStatus>()

        for (loc in locations) {
            for (alert in alerts) {
                ret.add(createNotificationStatus(isEnabled, loc, alert))
            }
        }

        // without locations, the statuses are sent with no location
        if (locations.isEmpty()) {
            for (alert in alerts) {
                ret.add(createNotificationStatus(isEnabled, null, alert))
            }
        }

        return ret
    }

    // when schedule hours are set, they apply to all seven days
    private fun createNotificationStatus(isEnabled: Boolean, location: SourcedLocation?, alert: UpsxAlertType):
            NotificationStatus =
            NotificationStatus(isEnabled,
                    location,
                    alert,
                    location?.isGpsLocation() ?: false,
                    if (scheduleHours.isEmpty()) null else (0..6).toList(),
                    scheduleHours)

    /**
     * The new state is read before flipping the row, so a tap on an unselected row writes true for
     * every alert type. The row is flipped even when it has no location, but flags are written
     * only for a real location.
     */
    protected fun enableAlertsForLocation(alerts: Set<AlertType>, locationIndex: Int) {
        val toggleOn = ! locationListAdapter.isSelected(locationIndex)
        locationListAdapter.changeSelectState(locationIndex)
        val location: SourcedLocation? = locationListAdapter.getItem(locationIndex)
        if (location != null) {
            alerts.forEach {
                FixedLocations.getInstance().setNotification(location, it, toggleOn)
            }
        }
    }

    /**
     * The old value is recorded as the opposite of the new one, together with the adapter's
     * currently checked locations.
     */
    override fun captureAlertManagedBarEvent(enabled: Boolean) {
        val barLocations: ImmutableList<String> =
            BarEventHelper.getLocationsAsListFromIterable(locationListAdapter.checkedLocations)
        AppRecorderWrapper.capture(
                lifecycleActivity,
                EventAlertManagedBuilder()
                        .setAlert(barAlertType)
                        .setOldValue(! enabled)
                        .setNewValue(enabled)
                        .setLocations(barLocations)
                        .build())
    }

    companion object {
        /**
         * Tag for the debug log written in toggleAlerts.
         */
        private const val TAG: String = "MultiLocationAlertSettingsFragment"
    }
}
