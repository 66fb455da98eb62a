/*
 * Drives the screen for creating or editing one custom weather alert: the event name, location,
 * start and end date and hour, delivery hour and up to three weather conditions. User input flows
 * through text watchers, date and time pickers and fragment results into LiveData on two
 * activity-scoped view models, and observers of those view models redraw the screen and enable or
 * disable the create/save button. When an existing alert is passed in, its values are loaded once
 * and snapshotted into the old* fields, so the button and the exit dialog react only to real
 * changes. Fields saved in onPause let setUpUI restore the inputs when the view is recreated
 * instead of reinitialising them.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.location.Geocoder
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.weather.Weather.R
import com.weather.Weather.alertcenter.main.AlertCenterActivity
import com.weather.Weather.alertcenter.main.AlertCenterView
import com.weather.Weather.alertcenter.main.customalerts.conditions.AlertCondition
import com.weather.Weather.alertcenter.main.customalerts.conditions.AlertConditionDirection
import com.weather.Weather.alertcenter.main.customalerts.conditions.CustomAlertConditionData
import com.weather.Weather.alertcenter.main.customalerts.conditions.CustomAlertConditionsViewModel
import com.weather.Weather.app.FlagshipApplication
import com.weather.Weather.app.ToolBarUtils
import com.weather.Weather.beacons.CustomAlertAddedBeaconSender
import com.weather.Weather.config.ConfigProviderFactory
import com.weather.Weather.databinding.FragmentCreateCustomAlertBinding
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.permissions.NotificationPermissionHelper
import com.weather.Weather.push.CustomAlertsConfig
import com.weather.Weather.ui.TwcTooltip
import com.weather.Weather.upsx.net.CustomAlert
import com.weather.Weather.upsx.net.UnitType
import com.weather.Weather.util.DateTimeFormatUtil
import com.weather.Weather.util.hide
import com.weather.Weather.util.mask
import com.weather.Weather.util.show
import com.weather.Weather.util.showDialog
import com.weather.Weather.util.showIf
import com.weather.baselib.util.date.TwcDateFormatter
import com.weather.dal2.locations.ActiveLocation
import com.weather.dal2.locations.FollowMe
import com.weather.dal2.locations.LocationUtils
import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.locations.v3.model.Location
import com.weather.util.date.DateUtil
import com.weather.util.lbs.LbsUtil
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.prefs.TwcPrefs
import it.sephiroth.android.library.tooltip.Tooltip
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import javax.inject.Inject

/**
 * Fragment holding the create/edit form; most state sits in the shared view models, while the
 * fields below hold pickers' working calendars, snapshots for change detection and values saved
 * across view recreation.
 */
@Suppress("LargeClass")
class CreateCustomAlertFragment : Fragment() {
    /**
     * Argument keys and the factory; the same keys are read back by existingAlert and by the
     * create/replace calls that forward the source string.
     */
    companion object {
        const val TAG = "CreateCustomAlertFragment"
        const val EXISTING_CUSTOM_ALERT = "existing_custom_alert"
        const val SOURCE = "SOURCE"

        /**
         * A null alert opens the screen in create mode; a non-null one switches every branch that
         * tests existingAlert into edit mode.
         */
        @JvmStatic
        fun newInstance(alert: CustomAlert?, source: String): CreateCustomAlertFragment {
            val fragment = CreateCustomAlertFragment()
            // The alert is read back with getSerializable, so whatever CustomAlert is put here
            // must be Serializable.
            fragment.arguments = bundleOf(
                EXISTING_CUSTOM_ALERT to alert,
                SOURCE to source
            )
            return fragment
        }
    }

    @Inject
    lateinit var activeLocation: ActiveLocation
    private lateinit var alertCenterActivity: AlertCenterActivity
    internal lateinit var binding: FragmentCreateCustomAlertBinding

    @Inject
    lateinit var customAlertAddedBeaconSender: CustomAlertAddedBeaconSender

    @Inject
    lateinit var dateTimeFormatUtil: DateTimeFormatUtil

    @Inject
    lateinit var followMe: FollowMe
    /**
     * Set once the name has had non-blank text, so an empty name is drawn as invalid only after
     * the user has interacted with the field.
     */
    private var interactedWithEventName = false

    @Inject
    lateinit var lbsUtil: LbsUtil

    @Inject
    lateinit var notificationHelper: NotificationPermissionHelper
    /**
     * Delivery hour of the alert being edited; compared with the current hour to decide whether
     * the alert part, as opposed to the event part, changed.
     */
    private var oldDeliveryHour: Int? = null
    /**
     * Latitude/longitude string of the initial location; a difference from the current location
     * makes updateOrReplaceAlert replace the alert instead of updating it.
     */
    private var oldLatLng: String? = null

    /**
     * Built in onCreate and passed straight to the notification permission request there.
     */
    var requestPermissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Saved in onPause and written back by setUpUI when viewAlreadyExists is true.
     */
    private var savedEventName: String? = null
    private var savedLocationName: String? = null
    private lateinit var toolBar: Toolbar
    private lateinit var unitType: UnitType
    /**
     * False until the first onPause; while false, setUpUI fills the form from defaults or the
     * existing alert, and afterwards it restores the saved inputs instead.
     */
    private var viewAlreadyExists = false

    /**
     * Working calendars for the pickers; setStartDateAndTime and setEndDateAndTime replace them
     * with the calendar they have just computed, so they track the displayed start and end.
     */
    private var endDateCalendar = Calendar.getInstance()
    private var startDateCalendar = Calendar.getInstance()

    /**
     * Enabled from creation and registered in onCreateView; Back never pops directly but goes
     * through the unsaved-changes check in showConfirmExitDialog.
     */
    private val backPressedDispatcher = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this@CreateCustomAlertFragment.showConfirmExitDialog()
        }
    }

    /**
     * Both view models are scoped to the hosting activity, so their LiveData outlives this
     * fragment's view and stays shared with any other fragment of that activity that uses them.
     */
    private val customAlertsConditionsViewModel by viewModels<CustomAlertConditionsViewModel>(ownerProducer = { requireActivity() })

    private val customAlertsViewModel by viewModels<CustomAlertsViewModel>(ownerProducer = { requireActivity() })

    /**
     * Current condition targets handed to the conditions screen; Integer.MIN_VALUE for temperature
     * and -1 for wind and precipitation mark a condition that is not set.
     */
    private var temperatureTarget = Integer.MIN_VALUE
    private var windSpeedTarget = -1
    private var precipitationChanceTarget = -1
    private var temperatureDirection = AlertConditionDirection.FALLS_BELOW
    /**
     * Snapshot of the displayed inputs when the screen was first filled, compared in
     * hasInputChanged and updateCustomAlert; start and end are stored as the concatenated date and
     * time text.
     */
    private var oldEventName = ""
    private var oldStartTime = ""
    private var oldEndTime = ""
    private var oldConditionsMap: Map<AlertCondition, CustomAlertConditionData> = emptyMap()
    /**
     * Lazy so the arguments are read only after the fragment has them; stays null in create mode.
     */
    private val existingAlert by lazy {
        arguments?.getSerializable(EXISTING_CUSTOM_ALERT) as CustomAlert?
    }
    /**
     * Hours between start and end saved in onPause, so a restored view keeps the same span; -1
     * lets the end fall back to one hour after the start.
     */
    private var savedDurationHours = -1
    val config: CustomAlertsConfig = ConfigProviderFactory.getConfigProvider().customAlerts.customAlertsConfig.dataOrDefault()
    /**
     * getActualMaximum(HOUR_OF_DAY) is 23, so this is true when the start hour is 11 or earlier: a
     * 9:00 start gives 23 - 9 = 14 >= 12, while a 15:00 start gives 8; when true the end-date
     * field is drawn grey and its click is ignored.
     */
    private fun canEndDateFallOnSameDay() = startDateCalendar.getActualMaximum(Calendar.HOUR_OF_DAY) - startDateCalendar.get(
        Calendar.HOUR_OF_DAY
    ) >= 12

    /**
     * Works on hours only and wraps past midnight: start 9, end 15 gives 6; start 22, end 3 gives
     * (24 - 22) + 3 = 5; equal hours give 24; -1 if either date is missing.
     */
    private fun durationHours(): Int {
        val startHour = customAlertsViewModel.startDateLiveData.value?.get(Calendar.HOUR_OF_DAY) ?: return -1
        val endHour = customAlertsViewModel.endDateLiveData.value?.get(Calendar.HOUR_OF_DAY) ?: return -1
        return when {
            endHour > startHour -> endHour - startHour
            else -> (24 - startHour) + endHour
        }
    }

    private fun formatPrecipChanceValue(precipChance: Int): String {
        val formattedPercentage = "$precipChance%"
        return requireContext().getString(R.string.precipitation_chance_value_formatter, formattedPercentage)
    }

    /**
     * Any unit other than ENGLISH is shown in Celsius, and any direction other than FALLS_BELOW
     * uses the rises-above wording.
     */
    private fun formatTemperatureValue(temp: Int, direction: AlertConditionDirection, unitType: UnitType): String {
        val degreesText = when (unitType) {
            UnitType.ENGLISH -> requireActivity().getString(R.string.degrees_fahrenheit)
            else -> requireActivity().getString(R.string.degrees_celsius)
        }
        return when (direction) {
            AlertConditionDirection.FALLS_BELOW -> requireContext()
                .getString(R.string.temperature_falls_below_value_formatter, "$temp$degreesText")
            else -> requireContext().getString(R.string.temperature_rises_above_value_formatter, "$temp$degreesText")
        }
    }

    /**
     * Only METRIC uses kilometres; every other unit type is formatted with the miles string, and
     * the inner text is lowercased before it is placed in the outer formatter.
     */
    private fun formatWindSpeedValue(speed: Int, unitType: UnitType): String = when (unitType) {
        UnitType.METRIC -> requireContext().getString(
            R.string.wind_speed_value_formatter,
            getString(R.string.wind_speed_string_km, speed).lowercase()
        )
        else -> requireContext().getString(
            R.string.wind_speed_value_formatter,
            getString(R.string.wind_speed_string_miles, speed).lowercase()
        )
    }

    /**
     * Cast on every access, so the hosting activity must implement AlertCenterView or the cast
     * throws.
     */
    private val alertCenterView: AlertCenterView
        get() = requireActivity() as AlertCenterView

    /**
     * Mutates and returns the calendar passed in: a negative durationHours adds one hour when
     * moveToNextHour is set and none otherwise, a non-negative one adds that many hours, then
     * minutes, seconds and millis are zeroed; 10:37 with moveToNextHour gives 11:00, and 14:00
     * with durationHours 5 gives 19:00.
     */
    private fun getCalendarTime(moveToNextHour: Boolean, calendar: Calendar, durationHours: Int = -1): Calendar {
        val hour = when {
            durationHours < 0 -> if (moveToNextHour) 1 else 0
            else -> durationHours
        }
        calendar.add(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    /**
     * The shared formatter is cloned before its time zone is changed, so the calendar's zone (the
     * location's zone) is used without altering the shared instance.
     */
    private fun getDateFromCalendar(calendar: Calendar, isToday: Boolean): String {
        val format = (TwcDateFormatter.simpleEEEMMMd.clone() as SimpleDateFormat).apply {
            timeZone = calendar.timeZone
        }
        var date = TwcDateFormatter.format(calendar.time, format)
        // replaceBefore leaves the string unchanged when it has no comma, so only a formatted date
        // containing a comma gets its leading part replaced.
        if (isToday) {
            // the weekday part is replaced by "today"
            date = date.replaceBefore(",", getString(R.string.create_alert_today))
        }
        return date
    }

    /**
     * Uses the same test as the end-date click guard in setUpUI, so the grey colour marks exactly
     * the state in which the end date cannot be picked.
     */
    private fun getEndDateTextColor() = if (canEndDateFallOnSameDay()) {
        ContextCompat.getColor(requireContext(), R.color.disabled_date_text_color)
    } else {
        ContextCompat.getColor(requireContext(), R.color.twcText)
    }

    /**
     * Looks for a saved, follow-me or recent location first and only then falls back to reverse
     * geocoding; null is returned for a null alert, an empty or null geocoder result, or any
     * exception.
     */
    private fun getLocation(alert: CustomAlert?): SavedLocation? {
        if (alert == null) return null
        // We might have a location that exactly matches the latLong of the custom alert, return that
        LocationManager.getInstance().getFollowMeAndFixedAndRecentLocations().forEach { location ->
            if (location.latLong == LocationUtils.formatLatLong(alert.latitude, alert.longitude, 2)) {
                return location
            }
        }
        // try to use geolocator to find a matching location, if needed
        try {
            // The geocoder call may block or throw; any exception is logged and the method returns
            // null below.
            val geoCoder = Geocoder(requireContext(), Locale.getDefault())
            geoCoder.getFromLocation(alert.latitude, alert.longitude, 1)?.run {
                if (this.isNotEmpty()) {
                    val address = this[0]
                    // The display name and city use the locality, or the second address line when
                    // the locality is null; the time zone and place, DMA, postal and zone ids come
                    // from the alert rather than the geocoder.
                    return SavedLocation.createFromPointResult(
                        Location.Builder()
                            .setAddress(address.getAddressLine(0))
                            .setAdminDistrict(address.adminArea)
                            .setAdminDistrictCode(address.postalCode)
                            .setDisplayName(
                                "${
                                address.locality
                                    ?: address.getAddressLine(1)
                                }, ${
                                address.adminArea
                                }"
                            ).setLatitude(alert.latitude)
                            .setLongitude(alert.longitude)
                            .setCity(
                                address.locality
                                    ?: address.getAddressLine(1)
                            ).setCountry(address.countryName)
                            .setCountyId(address.countryCode)
                            .setIanaTimeZone(alert.timezone)
                            .setPlaceId(alert.placeId ?: "")
                            .setDmaCd(alert.dmaId)
                            .setPostalCode(alert.postalCode)
                            .setZoneId(alert.zoneId)
                            .build(),
                        Locale.getDefault()
                    )
                } else {
                    LogUtil.e(TAG, LoggingMetaTags.TWC_ALERTS, "address list is empty")
                }
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_ALERTS, "error fetching location")
        }
        return null
    }

    /**
     * Current time in the default zone, truncated to the whole hour.
     */
    private fun getNewCalendar(): Calendar {
        return Calendar.getInstance().apply {
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    /**
     * A null state does nothing; Success closes the screen and clears the shared form values, and
     * Error shows a dialog whose dismissal returns the state to Idle so the same error is not
     * shown again.
     */
    private fun handleLoadingState(loadingState: CreateAlertLoadingState?) = loadingState?.run {
        when (this) {
            CreateAlertLoadingState.Loading -> {
                binding.loadingLayout.loadingContainer.show()
            }
            CreateAlertLoadingState.Success -> {
                binding.loadingLayout.loadingContainer.hide()
                // Pop before reset, so the shared view model is left at defaults for the next time
                // the form is opened.
                requireActivity().supportFragmentManager.popBackStack()
                customAlertsViewModel.resetDefaultValues()
            }
            is CreateAlertLoadingState.Error -> {
                binding.loadingLayout.loadingContainer.hide()
                val alertMessage = this.message ?: getString(R.string.error_generic_prompt)
                requireContext().showDialog(getString(R.string.error_label_text), alertMessage) {
                    customAlertsViewModel.loadingState.value = CreateAlertLoadingState.Idle
                }
            }
            CreateAlertLoadingState.Idle -> {
                binding.loadingLayout.loadingContainer.hide()
            }
        }
    }

    /**
     * Null maps are ignored; a map is pushed to the alerts view model and then drawn, in that
     * order.
     */
    private fun handleOnConditionsUpdated(conditionsMap: TreeMap<AlertCondition, CustomAlertConditionData>?) {
        conditionsMap?.let {
            customAlertsViewModel.updateConditions(it)
            setAlertConditionsText(it)
        }
    }

    /**
     * True when any input differs from its snapshot; the start and end are compared as the
     * concatenated date and time text, so a change that leaves the text identical is not seen as a
     * change.
     */
    private fun hasInputChanged(): Boolean = when {
        oldEventName != binding.alertEventNameEditText.text.toString() -> return true
        oldLatLng != customAlertsViewModel.eventLocationLiveData.value?.latLong -> return true
        oldStartTime !=
            "${binding.alertEventStartDate.text}${binding.alertEventStartTime.text}" -> return true
        oldEndTime !=
            "${binding.alertEventEndDate.text}${binding.alertEventEndTime.text}" -> return true
        oldDeliveryHour != customAlertsViewModel.deliveryHourLiveData.value -> return true
        oldConditionsMap != customAlertsConditionsViewModel.conditionsLiveData.value -> return true
        else -> false
    }

    /**
     * Builds the start day at the chosen delivery hour and asks the view model to validate it
     * against the start; on failure an error dialog is shown and the caller disables the button.
     */
    private fun isDeliveryTimeValidOnSaveClicked(): Boolean {
        val newCalendar = getNewCalendar().apply {
            timeInMillis = startDateCalendar.timeInMillis
            customAlertsViewModel.deliveryHourLiveData.value?.let {
                set(Calendar.HOUR_OF_DAY, it)
            }
        }
        if (!customAlertsViewModel.isValidDeliveryTime(newCalendar, startDateCalendar)) {
            showTimeErrorDialog(R.string.invalid_delivery_time_error)
            return false
        }
        return true
    }

    /**
     * Compares down to the hour, not just the day, so two calendars on the same date but at
     * different hours are not equal here.
     */
    private fun isSameDate(cal1: Calendar, cal2: Calendar): Boolean {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
            cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
            cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH) &&
            cal1.get(Calendar.HOUR_OF_DAY) == cal2.get(Calendar.HOUR_OF_DAY)
    }

    /**
     * Setting the zone keeps the instant and only changes the field values, so the picker opens on
     * the end date as seen in the event location's zone.
     */
    private fun onEndDateClicked() {
        endDateCalendar.timeZone = TimeZone.getTimeZone(
            customAlertsViewModel.eventLocationLiveData.value?.ianaTimezone ?: TimeZone.getDefault().id
        )
        // The date listener does nothing; the work is done by the custom positive button set in
        // showEndDatePickerDialog.
        showEndDatePickerDialog(endDateCalendar) { _, _, _, _ -> }
    }

    /**
     * Called from the location fragment result and while loading an existing alert; the location
     * is stored only when it differs, so observers are not notified again for the same value.
     */
    private fun onLocationChanged(savedLocation: SavedLocation) {
        if (customAlertsViewModel.eventLocationLiveData.value != savedLocation) {
            customAlertsViewModel.eventLocationLiveData.value = savedLocation
        }
        binding.alertEventLocation.text = savedLocation.getActiveName(false)
        val newCalendar = getNewCalendar()
        newCalendar.timeZone = TimeZone.getTimeZone(
            savedLocation.ianaTimezone ?: TimeZone.getDefault().id
        )

        // Keeps the same instant but reads it in the new location's zone, so the start hour shown
        // is local to the new location.
        customAlertsViewModel.startDateLiveData.value?.let { newCalendar.time = it.time }

        // Only when a start already exists; setStartDateAndTime then stores that start, and the
        // end is recomputed from it, which with durationHours -1 places it one hour after the
        // start.
        customAlertsViewModel.startDateLiveData.value?.let {
            setStartDateAndTime(
                selectedDate = newCalendar,
                isFirstTime = false,
                durationHours = -1,
                setEndTime = true
            )
        }
    }

    /**
     * Same zone handling as onEndDateClicked; the empty listener is intentional because the
     * dialog's positive button is replaced in showDatePickerDialog.
     */
    private fun onStartDateClicked() {
        startDateCalendar.timeZone = TimeZone.getTimeZone(
            customAlertsViewModel.eventLocationLiveData.value?.ianaTimezone ?: TimeZone.getDefault().id
        )
        showDatePickerDialog(startDateCalendar, R.string.start_date) { _, _, _, _ -> }
    }

    /**
     * Called after the start changes: an invalid delivery hour is cleared and the button disabled,
     * and if none was chosen yet but the start now allows one, hour 8 is filled in as the delivery
     * hour.
     */
    private fun resetDeliveryTimeIfInvalid() {
        val newCalendar = getNewCalendar().apply {
            timeInMillis = startDateCalendar.timeInMillis
            customAlertsViewModel.deliveryHourLiveData.value?.let { set(Calendar.HOUR_OF_DAY, it) }
        }
        val isValidDeliveryTime = customAlertsViewModel.isValidDeliveryTime(newCalendar, startDateCalendar)
        if (!isValidDeliveryTime) {
            binding.alertEventDeliveryTime.text = getString(R.string.choose_delivery_time)
            customAlertsViewModel.deliveryHourLiveData.value = null
            setUpCreateAlertButton(false)
        } else if (binding.alertEventDeliveryTime.text == getString(R.string.choose_delivery_time)) {
            binding.alertEventDeliveryTime.text = customAlertsViewModel.getDeliveryTime(
                8,
                DateFormat.is24HourFormat(context)
            )
            customAlertsViewModel.deliveryHourLiveData.value = 8
            setUpCreateAlertButton(customAlertsViewModel.areInputsValid.value)
        }
    }

    /**
     * Rebuilds the condition summary from the map and refreshes the targets passed to the
     * conditions screen; an empty map resets all three targets to their not-set values and hides
     * the summary.
     */
    private fun setAlertConditionsText(conditionsMap: TreeMap<AlertCondition, CustomAlertConditionData>) {
        var alertCondition = ""
        if (conditionsMap.entries.isEmpty()) {
            // Not-set sentinels, matching the values used in the field declarations.
            temperatureTarget = Integer.MIN_VALUE
            windSpeedTarget = -1
            precipitationChanceTarget = -1
        } else {
            for ((i, entry) in conditionsMap.entries.withIndex()) {
                val key = entry.key
                val condition = when (key) {
                    AlertCondition.TEMPERATURE -> getString(R.string.temp)
                    AlertCondition.PRECIPITATION -> getString(R.string.chance_of_precip)
                    else -> getString(R.string.wind)
                }
                val description = entry.value.description
                // Targets are looked up by key rather than from the loop entry, so each pass
                // assigns the same values; the temperature direction keeps its previous value when
                // no temperature condition exists.
                temperatureTarget = conditionsMap[AlertCondition.TEMPERATURE]?.value ?: Integer.MIN_VALUE
                temperatureDirection = conditionsMap[AlertCondition.TEMPERATURE]?.direction ?: temperatureDirection
                windSpeedTarget = conditionsMap[AlertCondition.WIND_SPEED]?.value ?: -1
                precipitationChanceTarget = conditionsMap[AlertCondition.PRECIPITATION]?.value ?: -1
                // Every entry except the last gets the localized "or" and a line break, so two
                // conditions become "Temp: … or" then "Wind: …" on the next line.
                alertCondition += if (i != conditionsMap.values.size - 1) {
                    "$condition: $description ${getString(R.string.or)}\n"
                } else {
                    "$condition: $description"
                }
            }
        }
        binding.alertEventCondition.text = alertCondition
        binding.alertEventCondition.showIf(conditionsMap.values.isNotEmpty())
        // The add button disappears once three conditions exist.
        binding.addAlertEventCondition.showIf(conditionsMap.values.size < 3)
        // Tapping the summary reopens the conditions screen prefilled with the current targets and
        // unit.
        binding.alertEventCondition.setOnClickListener {
            alertCenterView.navigateToCreateCustomAlertsConditionsScreen(
                temperatureTarget,
                temperatureDirection,
                windSpeedTarget,
                precipitationChanceTarget,
                unitType.id
            )
        }
        binding.addAlertEventCondition.text = if (conditionsMap.values.isEmpty()) {
            getString(R.string.add_condition)
        } else {
            getString(R.string.add_more)
        }
    }

    /**
     * Computes the end from the given start, shows it, and stores it in the view model; the field
     * endDateCalendar is replaced by the new calendar.
     */
    private fun setEndDateAndTime(startDate: Calendar, isFirstTime: Boolean = false, durationHours: Int = -1) {
        val today = getNewCalendar().apply {
            timeZone = startDate.timeZone
        }
        // True when no end exists yet; otherwise compares the given start with startDateCalendar,
        // and when reached from setStartDateAndTime both refer to the start just stored, so the
        // end is one hour after the start when no duration is given.
        val sameAsStartDate = customAlertsViewModel.endDateLiveData.value?.let { isSameDate(startDate, startDateCalendar) } ?: true
        // Works on a clone so the start calendar itself is not shifted; for example a 14:00 start
        // with durationHours -1 ends at 15:00, and with durationHours 5 it ends at 19:00.
        val endDateHour = getCalendarTime(sameAsStartDate, startDate.clone() as Calendar, durationHours).also {
            endDateCalendar = it
        }
        binding.alertEventEndDate.text = getDateFromCalendar(endDateHour, DateUtil.isSameDay(endDateHour, today))
        binding.alertEventEndDate.setTextColor(getEndDateTextColor())
        binding.alertEventEndTime.text = customAlertsViewModel.getTimeFromCalendar(
            endDateHour,
            DateFormat.is24HourFormat(context)
        )
        customAlertsViewModel.endDateLiveData.value = endDateHour
        if (isFirstTime) {
            // The end snapshot is taken only on the first fill, after the end text has been
            // written.
            oldEndTime = "${binding.alertEventEndDate.text}${binding.alertEventEndTime.text}"
        }
    }

    /**
     * Shows and stores the start and, when setEndTime is set, recomputes the end with the given
     * duration; the selected calendar itself is modified and becomes startDateCalendar.
     */
    private fun setStartDateAndTime(
        selectedDate: Calendar,
        isFirstTime: Boolean = false,
        durationHours: Int = -1,
        setEndTime: Boolean = true
    ) {
        val today = Calendar.getInstance()
        // Only a brand-new alert on its first fill is moved to the next whole hour, so opening the
        // create screen at 10:37 starts the event at 11:00; other calls just truncate to the hour.
        val startDateHour = getCalendarTime(isFirstTime && existingAlert == null, selectedDate, -1).also {
            startDateCalendar = it
        }
        binding.alertEventStartDate.text = getDateFromCalendar(startDateHour, DateUtil.isSameDay(startDateHour, today))
        binding.alertEventStartTime.text = customAlertsViewModel.getTimeFromCalendar(
            startDateHour,
            DateFormat.is24HourFormat(context)
        )
        customAlertsViewModel.startDateLiveData.value = startDateHour
        if (isFirstTime) {
            oldStartTime = "${binding.alertEventStartDate.text}${binding.alertEventStartTime.text}"
        }
        if (setEndTime) {
            // Reads the start back from the view model, falling back to the local value if it is
            // null.
            setEndDateAndTime(customAlertsViewModel.startDateLiveData.value ?: startDateHour, isFirstTime, durationHours)
        }
    }

    /**
     * Attaches the watcher to the name field and returns it; the name is valid only when non-blank
     * and made of letters, digits, underscores and spaces.
     */
    private fun setUpAlertEventNameField(): TextWatcher {
        val filterPattern = "^[a-zA-Z\\d_ ]*$"
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                s.toString().run {
                    // Also counts as interaction when the view model already holds a name, so
                    // clearing a loaded name marks the field invalid right away.
                    interactedWithEventName = this.isNotBlank() || !customAlertsViewModel.eventNameLiveData.value.isNullOrBlank()
                    binding.alertEventNameEditText.setFilled(this.isNotBlank())
                    val eventNameValid = this.isNotBlank() && this.matches(Regex(filterPattern))
                    customAlertsViewModel.eventNameValid.value = eventNameValid
                    // Only valid names reach the view model; an invalid edit leaves the last valid
                    // name stored while eventNameValid turns false.
                    if (eventNameValid) {
                        customAlertsViewModel.eventNameLiveData.value = this
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }.also {
            binding.alertEventNameEditText.addTextChangedListener(it)
        }
    }

    /**
     * Null leaves the button unchanged; in edit mode the button is active only when the inputs are
     * valid and also differ from the snapshot, while in create mode validity alone decides.
     */
    private fun setUpCreateAlertButton(isActive: Boolean?) = isActive?.let {
        val isValid = existingAlert?.let {
            isActive && hasInputChanged()
        } ?: isActive
        binding.createAlertButton.apply {
            if (isValid) {
                background.setTint(ContextCompat.getColor(context, R.color.active_blue))
                setTextColor(context.getColor(R.color.white))
            } else {
                background.setTint(ContextCompat.getColor(context, R.color.twcGrayMedium))
                setTextColor(context.getColor(R.color.twcTextGray))
            }
            isEnabled = isValid
        }
    }

    /**
     * Shows the stored delivery hour, if any, and on tap opens the hour picker at the hour parsed
     * from the displayed text.
     */
    private fun setUpDeliveryTime(): TextView = binding.alertEventDeliveryTime.apply {
        customAlertsViewModel.deliveryHourLiveData.value?.let {
            text = customAlertsViewModel.getDeliveryTime(
                it,
                DateFormat.is24HourFormat(context)
            )
        }
        setOnClickListener {
            val calendar = Calendar.getInstance()
            val format =
                if (DateFormat.is24HourFormat(context)) {
                    TwcDateFormatter.simpleHHMMZ
                } else {
                    TwcDateFormatter.simpleHHMMAZ
                }
            // If the displayed text cannot be parsed, such as the placeholder text, the picker
            // opens at the current hour instead.
            val date = try {
                format.parse(text.toString())
            } catch (e: ParseException) {
                calendar.time
            }
            calendar.time = date ?: calendar.time
            showDeliveryTimePicker(calendar[Calendar.HOUR_OF_DAY])
        }
    }

    /**
     * With location services on, the stored location or the active location is shown and
     * snapshotted for change detection; either way tapping opens the location screen, whose result
     * arrives through the listener set in onCreate.
     */
    private fun setUpLocation(isLBSEnabled: Boolean): TextView {
        return binding.alertEventLocation.apply {
            if (isLBSEnabled) {
                // An already chosen location wins over the active one, so a restored view keeps
                // the user's choice.
                val location = customAlertsViewModel.eventLocationLiveData.value ?: activeLocation.location
                customAlertsViewModel.eventLocationLiveData.value = location
                oldLatLng = location?.latLong
                text = location?.getActiveName(false)
                setOnClickListener {
                    alertCenterActivity.viewFragment(AddEventLocationFragment(), true)
                }
            } else {
                setOnClickListener {
                    alertCenterActivity.viewFragment(AddEventLocationFragment(), true)
                }
            }
        }
    }

    /**
     * All observers use the view lifecycle, so they stop with the view and are registered again by
     * the next setUpUI.
     */
    private fun setUpObservables() = customAlertsViewModel.run {
        customAlertsConditionsViewModel.conditionsLiveData.observe(viewLifecycleOwner) { conditionsMap ->
            handleOnConditionsUpdated(conditionsMap)
        }
        areInputsValid.observe(viewLifecycleOwner) { isActive ->
            setUpCreateAlertButton(isActive)
        }
        eventNameValid.observe(viewLifecycleOwner) { isEventNameValid ->
            validateEventNameInput(isEventNameValid)
        }
        loadingState.observe(viewLifecycleOwner) { loadingState ->
            handleLoadingState(loadingState)
        }
    }

    /**
     * Wires every field and listener, then fills the form in one of three ways: defaults for a new
     * alert, the existing alert's values on the first edit fill, or the values saved in onPause
     * when the view is recreated.
     */
    private fun setUpUI() {
        val (binding, toolBar) = binding to toolBar
        unitType = UnitType.currentUnitType
        ToolBarUtils.setToolbarTitle(toolBar, getString(R.string.create_custom_alert))
        setUpAlertEventNameField()
        setUpLocation(lbsUtil.isLbsEnabledForAppAndDevice)
        // A start already in the view model is reused; otherwise the current time is used, read in
        // the location's zone when location services are on.
        var desiredStartCalendar = customAlertsViewModel.startDateLiveData.value
        if (desiredStartCalendar == null) {
            desiredStartCalendar = Calendar.getInstance()
            if (lbsUtil.isLbsEnabledForAppAndDevice) {
                desiredStartCalendar.timeZone = TimeZone.getTimeZone(
                    customAlertsViewModel.eventLocationLiveData.value?.ianaTimezone ?: TimeZone.getDefault().id
                )
            }
        }

        binding.alertDeliveryTimeInfoIcon.setOnClickListener { view ->
            showToolTip(view, true, getString(R.string.alert_delivery_time_info))
        }
        binding.alertEventStartDateInfoIcon.setOnClickListener { view ->
            showToolTip(view, false, config.startDataBetaLimitInfoText)
        }
        // Observers are attached before the start, end and conditions are filled below, so those
        // first values reach the button and the summary.
        setUpObservables()
        binding.alertEventStartDate.setOnClickListener {
            onStartDateClicked()
        }
        binding.alertEventEndDate.setOnClickListener {
            // Mirrors the grey colour from getEndDateTextColor: when the start hour is 11 or
            // earlier the end-date tap does nothing.
            if (!canEndDateFallOnSameDay()) {
                onEndDateClicked()
            }
        }
        binding.alertEventStartTime.setOnClickListener {
            // The new start is built on the current start date at the picked hour in the
            // location's zone and must be later than now, otherwise an error is shown and nothing
            // changes.
            showTimePickerDialog(startDateCalendar, R.string.start_time, true) { _, hour, _ ->
                val newStartTime = getNewCalendar()
                newStartTime.timeZone = TimeZone.getTimeZone(
                    customAlertsViewModel.eventLocationLiveData.value?.ianaTimezone ?: TimeZone.getDefault().id
                )
                newStartTime.set(Calendar.MONTH, startDateCalendar[Calendar.MONTH])
                newStartTime.set(Calendar.DAY_OF_MONTH, startDateCalendar[Calendar.DAY_OF_MONTH])
                newStartTime.set(Calendar.YEAR, startDateCalendar[Calendar.YEAR])
                newStartTime.set(Calendar.HOUR_OF_DAY, hour)
                val today = Calendar.getInstance()
                // Equal to now also counts as past, so the current hour can never be chosen as the
                // start.
                if (today.timeInMillis >= newStartTime.timeInMillis) {
                    showTimeErrorDialog(R.string.invalid_alert_start_time_error)
                } else {
                    startDateCalendar.set(Calendar.HOUR_OF_DAY, hour)
                    setStartDateAndTime(startDateCalendar, false, -1, true)
                    setUpCreateAlertButton(customAlertsViewModel.areInputsValid.value)
                    resetDeliveryTimeIfInvalid()
                }
            }
        }

        // Only the hour changes here; the end date stays as it is and the result is checked
        // against the start before being stored.
        binding.alertEventEndTime.setOnClickListener {
            showTimePickerDialog(endDateCalendar, R.string.end_time, false) { _, hour, _ ->
                val newEndTime = getNewCalendar()
                newEndTime.timeZone = endDateCalendar.timeZone
                newEndTime.set(Calendar.DAY_OF_MONTH, endDateCalendar[Calendar.DAY_OF_MONTH])
                newEndTime.set(Calendar.YEAR, endDateCalendar[Calendar.YEAR])
                newEndTime.set(Calendar.MONTH, endDateCalendar[Calendar.MONTH])
                newEndTime.set(Calendar.HOUR_OF_DAY, hour)
                // The end must be at least one hour and less than twelve hours after the start:
                // with a 10:00 start, 11:00 to 21:00 are accepted while 10:00 and 22:00 are
                // rejected.
                val lessThanMinimumDuration = (newEndTime.timeInMillis - startDateCalendar.timeInMillis) < 1000 * 60 * 60
                val greaterThanMaximumDuration = (newEndTime.timeInMillis - startDateCalendar.timeInMillis) >= 1000 * 60 * 60 * 12
                if (lessThanMinimumDuration || greaterThanMaximumDuration) {
                    showTimeErrorDialog(R.string.invalid_alert_end_time_error)
                } else {
                    endDateCalendar.set(Calendar.HOUR_OF_DAY, hour)
                    customAlertsViewModel.endDateLiveData.value = endDateCalendar
                    binding.alertEventEndTime.text = customAlertsViewModel.getTimeFromCalendar(
                        endDateCalendar,
                        DateFormat.is24HourFormat(context)
                    )
                    setUpCreateAlertButton(customAlertsViewModel.areInputsValid.value)
                }
            }
        }
        // The delivery hour is checked first; a new alert is created with the forwarded source and
        // conditions, and an edited one is updated or replaced.
        binding.createAlertButton.setOnClickListener {
            if (!isDeliveryTimeValidOnSaveClicked()) {
                setUpCreateAlertButton(false)
            } else if (existingAlert == null) {
                customAlertsViewModel.createCustomAlert(
                    customAlertAddedBeaconSender,
                    (requireArguments().getString(SOURCE, "")),
                    customAlertsConditionsViewModel.conditionsLiveData.value
                )
            } else {
                updateOrReplaceAlert()
            }
        }

        binding.addAlertEventCondition.setOnClickListener {
            alertCenterView.navigateToCreateCustomAlertsConditionsScreen(
                temperatureTarget,
                temperatureDirection,
                windSpeedTarget,
                precipitationChanceTarget,
                unitType.id
            )
        }
        binding.btnDeleteAlert.showIf(existingAlert != null)
        binding.createAlertButton.text = if (existingAlert != null) getString(R.string.save) else getString(R.string.create_alert)
        // The default start is applied only for a new alert on its first view; edits and restored
        // views set their dates further down.
        if (existingAlert == null && !viewAlreadyExists) {
            setStartDateAndTime(desiredStartCalendar, customAlertsViewModel.startDateLiveData.value == null, -1, true)
        }

        setUpDeliveryTime()

        // The edit branch fills the form from the alert only on the first view, so a restored view
        // keeps the user's edits rather than reloading the alert.
        existingAlert?.let { alert ->
            ToolBarUtils.setToolbarTitle(toolBar, getString(R.string.edit_custom_alert))
            binding.btnDeleteAlert.setOnClickListener { showConfirmDeleteAlertDialog() }
            if (!viewAlreadyExists) {
                existingAlert?.let { alert ->
                    unitType = UnitType.fromId(alert.unitType) ?: unitType
                }
                // Old values are captured before the fields are filled, so hasInputChanged
                // compares the user's later edits against the loaded alert.
                customAlertsViewModel.let {
                    oldLatLng = LocationUtils.formatLatLong(alert.latitude, alert.longitude, 2)
                    // The name snapshot keeps only the first 20 characters of the stored name.
                    oldEventName = alert.eventName.take(20)
                    oldDeliveryHour = alert.deliveryHour
                    it.setUnitType(unitType)
                    it.customAlertLiveData.value = alert
                    // A follow-me alert uses the device's current follow-me location and snapshots
                    // its lat/long; if there is none, nothing is set.
                    if (alert.isFollowMe) {
                        followMe.location?.let { location ->
                            oldLatLng = location.latLong
                            onLocationChanged(location)
                        }
                    } else {
                        // When no matching location can be found, the stored location is cleared.
                        getLocation(alert)?.let { location ->
                            onLocationChanged(location)
                        } ?: run {
                            customAlertsViewModel.eventLocationLiveData.value = null
                        }
                    }
                    binding.alertEventNameEditText.setText(alert.eventName)
                    it.eventNameLiveData.value = alert.eventName
                    // isFirstTime is true only while no start is stored, which decides whether the
                    // conditions and dates are snapshotted as the original values.
                    setupExistingAlertConditions(alert, customAlertsViewModel.startDateLiveData.value == null)
                    setupExistingAlertStartAndEndDate(alert, customAlertsViewModel.startDateLiveData.value == null, alert.eventStart.durationHrs)
                    it.deliveryHourLiveData.value = alert.deliveryHour
                    setUpDeliveryTime()
                }
            }
        }

        // restore the inputs state
        if (viewAlreadyExists) {
            // Restores the name, location text and delivery hour saved in onPause and rebuilds the
            // start and end using the saved duration.
            customAlertsViewModel.run {
                setUnitType(unitType)
                binding.alertEventNameEditText.setText(savedEventName)
                binding.alertEventLocation.text = savedLocationName
                setupExistingAlertStartAndEndDate(null, false, -1)
                setUpDeliveryTime()
            }
        }
    }

    /**
     * Turns the alert's active wind, precipitation and temperature conditions into the map the
     * conditions view model publishes; skipped entirely on a restored view so user edits are kept.
     */
    @Suppress("MagicNumber", "UNCHECKED_CAST")
    private fun setupExistingAlertConditions(alert: CustomAlert?, isFirstTime: Boolean) {
        if (viewAlreadyExists) return
        // Ordered by each condition's index, so the summary text lists conditions in a fixed order
        // regardless of insertion order.
        val conditionsMap = TreeMap<AlertCondition, CustomAlertConditionData>() { first, second ->
            first.index.compareTo(second.index)
        }
        alert?.eventConditions?.wind?.takeIf { it.isActive }?.let { wind ->
            val windCondition = CustomAlertConditionData(wind.minSpeed, formatWindSpeedValue(wind.minSpeed, unitType))
            conditionsMap[AlertCondition.WIND_SPEED] = windCondition
        }
        alert?.eventConditions?.precip?.takeIf { it.isActive }?.let { precip ->
            val precipChanceCondition = CustomAlertConditionData(precip.minChance, formatPrecipChanceValue(precip.minChance))
            conditionsMap[AlertCondition.PRECIPITATION] = precipChanceCondition
        }
        // A minimum temperature below the view model's lowest value for this unit is read as a
        // falls-below condition targeting maxTemp; otherwise it is rises-above targeting minTemp.
        alert?.eventConditions?.temp?.takeIf { it.isActive }?.let { temp ->
            val direction =
                if (temp.minTemp < CustomAlertConditionsViewModel.getMinTemperature(unitType)) {
                    AlertConditionDirection.FALLS_BELOW
                } else {
                    AlertConditionDirection.RISES_ABOVE
                }
            val targetTemp = when (direction) {
                AlertConditionDirection.FALLS_BELOW -> temp.maxTemp
                else -> temp.minTemp
            }

            val tempCondition = CustomAlertConditionData(targetTemp, formatTemperatureValue(targetTemp, direction, unitType), direction)
            conditionsMap[AlertCondition.TEMPERATURE] = tempCondition
        }
        // The snapshot is a copy, so later changes to the published map do not alter the original
        // values.
        if (isFirstTime) {
            oldConditionsMap = conditionsMap.toMap()
        }
        (customAlertsConditionsViewModel.conditionsLiveData as MutableLiveData<TreeMap<AlertCondition, CustomAlertConditionData>>).value =
            conditionsMap
    }

    /**
     * With an alert, the start is built from its begin date and hour in the location's zone and
     * the alert's duration sets the end; without one, the stored start is reused and the end uses
     * the duration saved in onPause.
     */
    private fun setupExistingAlertStartAndEndDate(
        alert: CustomAlert? = null,
        isFirstTime: Boolean = false,
        durationHours: Int = -1
    ) {
        alert?.let {
            val startDate = customAlertsViewModel.startDateLiveData
            // Calendar months are zero-based, hence the month minus one.
            startDate.value = getNewCalendar().run {
                timeZone = TimeZone.getTimeZone(
                    customAlertsViewModel.eventLocationLiveData.value?.ianaTimezone ?: TimeZone.getDefault().id
                )
                set(Calendar.YEAR, alert.eventStart.begins.year)
                set(Calendar.MONTH, alert.eventStart.begins.month - 1)
                set(Calendar.DAY_OF_MONTH, alert.eventStart.begins.day)
                set(Calendar.HOUR_OF_DAY, alert.eventStart.begins.hour)
                this
            }
            // The stored start is passed to setStartDateAndTime, which truncates it to the hour
            // and stores it again.
            setStartDateAndTime(customAlertsViewModel.startDateLiveData.value ?: Calendar.getInstance(), isFirstTime, durationHours, true)
        } ?: setStartDateAndTime(customAlertsViewModel.startDateLiveData.value ?: Calendar.getInstance(), false, savedDurationHours, true)
    }

    /**
     * Not cancellable by Back or outside taps; confirming asks the view model to delete the alert.
     */
    private fun showConfirmDeleteAlertDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.dialog_confirm_delete_alert_body)
            .setPositiveButton(R.string.delete_this_alert) { di, _ ->
                di.dismiss()
                customAlertsViewModel.deleteCustomAlert()
            }
            .setNegativeButton(android.R.string.cancel) { di, _ -> di.dismiss() }
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                show()
            }
    }

    /**
     * Unchanged inputs close the screen directly; otherwise edit mode offers save or discard, and
     * create mode shows the discard/continue dialog.
     */
    private fun showConfirmExitDialog() {
        if (!hasInputChanged()) {
            requireActivity().supportFragmentManager.popBackStack()
        } else existingAlert?.let {
            showEditCustomAlertExitDialog()
        } ?: showCreateCustomAlertExitDialog()
    }

    /**
     * Discard resets the shared form values before popping, while continue only closes the dialog
     * and keeps the form.
     */
    private fun showCreateCustomAlertExitDialog() {
        val dialogView = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_confirm_custom_alert_exit, null, false)
        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .setCancelable(false)
            .create()
        dialog.setCanceledOnTouchOutside(false)
        dialogView.findViewById<TextView>(R.id.tv_action_discard).setOnClickListener {
            dialog.dismiss()
            customAlertsViewModel.resetDefaultValues()
            requireActivity().supportFragmentManager.popBackStack()
        }
        dialogView.findViewById<TextView>(R.id.tv_action_continue).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Picks the start date between now and the limit from config, then chains into the time
     * picker; the start is changed only after both steps are confirmed.
     */
    @Suppress("MagicNumber")
    private fun showDatePickerDialog(
        calendar: Calendar,
        @StringRes title: Int,
        onDateSetListener: DatePickerDialog.OnDateSetListener
    ) {
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        val dialog = DatePickerDialog(
            requireContext(),
            R.style.ThemeOverlay_App_DatePicker,
            onDateSetListener,
            year,
            month,
            day
        )
        // Fallback limit used when the config date cannot be parsed.
        val maxDate = Calendar.getInstance().apply {
            set(Calendar.MONTH, 3)
            set(Calendar.DAY_OF_MONTH, 15)
            set(Calendar.YEAR, 2023)
        }.timeInMillis
        // A null parse result is turned into a ParseException so both a failed and an empty parse
        // fall back to the fixed limit.
        val maxDateAirlock = try {
            TwcDateFormatter.simpleMMMMddYYYY.parse(config.startDataBetaLimit)?.time
                ?: throw ParseException("Wrong date format", 0)
        } catch (e: ParseException) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_AIRLOCK, "Invalid airlock startDataBetaLimit date format")
            maxDate
        }
        val datePicker = dialog.datePicker
        datePicker.maxDate = maxDateAirlock
        // The minimum is the current moment, so past days cannot be picked.
        datePicker.minDate = Calendar.getInstance().timeInMillis
        datePicker.updateDate(year, month, datePicker.dayOfMonth)
        // The save button replaces the default positive button, so the empty date listener never
        // does the work; a clone carries the picked date into the time picker.
        dialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.dialog_button_save)
        ) { _, _ ->
            val pickedDate = (calendar.clone() as Calendar).apply {
                set(Calendar.MONTH, datePicker.month)
                set(Calendar.DAY_OF_MONTH, datePicker.dayOfMonth)
                set(Calendar.YEAR, datePicker.year)
            }

            // The picked date and hour must be later than now; otherwise an error is shown and the
            // start is unchanged, which matches the rule used in the start time picker.
            showTimePickerDialog(pickedDate, R.string.start_time, true) { view, hour, minute ->
                val newStartDate = Calendar.getInstance().apply {
                    timeZone = calendar.timeZone
                    set(Calendar.MONTH, datePicker.month)
                    set(Calendar.DAY_OF_MONTH, datePicker.dayOfMonth)
                    set(Calendar.YEAR, datePicker.year)
                    set(Calendar.HOUR_OF_DAY, hour)
                }
                val today = Calendar.getInstance()
                // A valid choice stores the start, recomputes the end one hour later, refreshes
                // the button, and resets or fills in the delivery hour as needed.
                if (today.timeInMillis >= newStartDate.timeInMillis) {
                    showTimeErrorDialog(R.string.invalid_alert_start_time_error)
                } else {
                    pickedDate.set(Calendar.HOUR_OF_DAY, hour)
                    setStartDateAndTime(pickedDate, false, -1, true)
                    setUpCreateAlertButton(customAlertsViewModel.areInputsValid.value)
                    resetDeliveryTimeIfInvalid()
                }
            }
        }
        dialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(android.R.string.cancel)
        ) { _, _ -> }

        dialog.setTitle(title)
        dialog.show()
    }

    /**
     * Opens at the current hour; the picked hour is validated against the start before being shown
     * and stored.
     */
    @Suppress("MagicNumber")
    private fun showDeliveryTimePicker(currentValue: Int) {
        val selectedDate = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, currentValue)
        }
        // The chosen hour is taken on today's date and then read in the location's zone before the
        // view model checks it against startDateCalendar.
        showTimePickerDialog(selectedDate, R.string.delivery_time, false) { _, hour, minute ->
            val calendarWithoutDate = getNewCalendar().apply {
                set(Calendar.HOUR_OF_DAY, hour)
            }
            val selectedDeliveryHour = Calendar.getInstance().apply {
                timeZone = TimeZone.getTimeZone(
                    customAlertsViewModel.eventLocationLiveData.value?.ianaTimezone ?: TimeZone.getDefault().id
                )
                time = calendarWithoutDate.time
            }
            val isValidDeliveryTime = customAlertsViewModel.isValidDeliveryTime(selectedDeliveryHour, startDateCalendar)
            if (isValidDeliveryTime) {
                binding.alertEventDeliveryTime.text = customAlertsViewModel.getDeliveryTime(
                    hour,
                    DateFormat.is24HourFormat(context)
                )
                customAlertsViewModel.deliveryHourLiveData.value = hour
                setUpCreateAlertButton(customAlertsViewModel.areInputsValid.value)
            } else {
                showTimeErrorDialog(R.string.invalid_delivery_time_error)
            }
        }
    }

    /**
     * Save runs the same update-or-replace path as the save button; discard resets the shared form
     * and closes the screen.
     */
    private fun showEditCustomAlertExitDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.exit_without_saving_custom_alert_message)
            .setPositiveButton(R.string.dialog_button_save) { di, _ ->
                di.dismiss()
                updateOrReplaceAlert()
            }
            .setNegativeButton(R.string.discard_changes) { di, _ ->
                di.dismiss()
                customAlertsViewModel.resetDefaultValues()
                requireActivity().supportFragmentManager.popBackStack()
            }
            .create().apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                show()
            }
    }

    /**
     * Picks the end date between the start and one day after it, then chains into the end-hour
     * picker with the same one-to-twelve-hour rule as the end time field.
     */
    @Suppress("MagicNumber")
    private fun showEndDatePickerDialog(
        endDateCal: Calendar,
        onDateSetListener: DatePickerDialog.OnDateSetListener
    ) {
        val endDateYear = endDateCal[Calendar.YEAR]
        val endDateMonth = endDateCal[Calendar.MONTH]
        val endDateDay = endDateCal[Calendar.DAY_OF_MONTH]

        val dialog = DatePickerDialog(
            requireContext(),
            R.style.ThemeOverlay_App_DatePicker,
            onDateSetListener,
            endDateYear,
            endDateMonth,
            endDateDay
        )
        val datePicker = dialog.datePicker
        // The upper limit is exactly 24 hours after the start instant, read in the end's zone.
        val maxDate = Calendar.getInstance().apply {
            timeZone = endDateCal.timeZone
            timeInMillis = startDateCalendar.timeInMillis
            add(Calendar.DAY_OF_YEAR, 1)
        }.timeInMillis

        datePicker.maxDate = maxDate
        datePicker.minDate = startDateCalendar.timeInMillis
        datePicker.updateDate(endDateYear, endDateMonth, endDateDay)
        // A separate copy, shadowing the parameter, so picker edits do not touch endDateCalendar
        // until the choice is accepted.
        val endDateCal = Calendar.getInstance().apply {
            timeZone = endDateCal.timeZone
            timeInMillis = endDateCal.timeInMillis
        }
        dialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.dialog_button_save)
        ) { _, _ ->
            showTimePickerDialog(
                endDateCal.apply {
                    set(Calendar.MONTH, datePicker.month)
                    set(Calendar.DAY_OF_MONTH, datePicker.dayOfMonth)
                    set(Calendar.YEAR, datePicker.year)
                },
                R.string.end_time,
                false
            ) { view, hour, minute ->
                val newEndTime = Calendar.getInstance().apply {
                    timeZone = endDateCal.timeZone
                    set(Calendar.MONTH, datePicker.month)
                    set(Calendar.DAY_OF_MONTH, datePicker.dayOfMonth)
                    set(Calendar.YEAR, datePicker.year)
                    set(Calendar.HOUR_OF_DAY, hour)
                }
                // Same bounds as the end time field: at least one hour, and less than twelve
                // hours, after the start.
                val lessThanMinimumDuration = (newEndTime.timeInMillis - startDateCalendar.timeInMillis) < 1000 * 60 * 60
                val greaterThanMaximumDuration = (newEndTime.timeInMillis - startDateCalendar.timeInMillis) >= 1000 * 60 * 60 * 12
                if (lessThanMinimumDuration || greaterThanMaximumDuration) {
                    showTimeErrorDialog(R.string.invalid_alert_end_time_error)
                } else {
                    endDateCal.set(Calendar.HOUR_OF_DAY, hour)
                    // The accepted copy becomes the working end calendar and is published before
                    // the end is redrawn.
                    this.endDateCalendar = endDateCal
                    customAlertsViewModel.endDateLiveData.value = endDateCalendar
                    // Passing the end as the start makes setEndDateAndTime compare it with
                    // startDateCalendar; when they differ it adds no hours, so the accepted end is
                    // redrawn and stored as chosen.
                    setEndDateAndTime(endDateCal, false, -1)
                    binding.alertEventEndTime.text = customAlertsViewModel.getTimeFromCalendar(
                        endDateCal,
                        DateFormat.is24HourFormat(dialog.context)
                    )
                    setUpCreateAlertButton(customAlertsViewModel.areInputsValid.value)
                }
            }
        }
        dialog.setButton(
            DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel)
        ) { _, _ -> }

        dialog.setTitle(R.string.end_date)
        dialog.show()
    }

    /**
     * Shown from onViewCreated while the preference is true; only the close button turns it off,
     * so the dialog reappears until it is closed that way.
     */
    private fun showFirstTimePopupDialog() {
        val dialogView = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_custom_alerts_first_time_popup, null, false)
        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .setCancelable(false)
            .create()
        dialog.setCanceledOnTouchOutside(false)

        dialogView.findViewById<ImageView>(R.id.close_button).setOnClickListener {
            TwcPrefs.getInstance().putBoolean(TwcPrefs.Keys.SHOW_NEW_USER_CUSTOM_ALERTS_POPUP, false)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Non-cancellable single-button dialog used for every start, end and delivery time rule
     * failure.
     */
    private fun showTimeErrorDialog(
        @StringRes errorMessageResourceId: Int
    ) {
        AlertDialog.Builder(requireContext())
            .setMessage(errorMessageResourceId)
            .setPositiveButton(R.string.video_welcome_card_got_it) { di, _ -> di.dismiss() }
            .create()
            .apply {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                show()
            }
    }

    /**
     * Always opens at minute 0 since only hours are chosen; cancelling a start-time picker
     * re-applies the calendar passed in as the start.
     */
    @Suppress("MagicNumber")
    private fun showTimePickerDialog(
        calendar: Calendar,
        @StringRes title: Int,
        isStartTime: Boolean,
        onTimeSetListener: TimePickerDialog.OnTimeSetListener
    ) {
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = 0
        val timePickerDialog = CustomTimePickerDialog(
            requireContext(),
            R.style.ThemeOverlay_App_TimePicker,
            onTimeSetListener,
            hour,
            minute,
            DateFormat.is24HourFormat(requireContext())
        )
        // On cancel of a start picker the start and end are recomputed from the calendar passed
        // in, which in the date flow carries the newly picked date.
        timePickerDialog.setOnCancelListener {
            if (isStartTime) {
                setStartDateAndTime(
                    calendar,
                    isFirstTime = false,
                    durationHours = -1,
                    setEndTime = true
                )
            }
        }
        timePickerDialog.setTitle(title)
        // The positive button is relabelled with the save text.
        timePickerDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.dialog_button_save)
        ) { _, _ -> }
        timePickerDialog.show()
    }

    /**
     * Shows a tooltip with the given text anchored above the tapped info icon.
     */
    private fun showToolTip(view: View, isDeliveryTimeInfo: Boolean, text: String) {
        Tooltip.make(
            context,
            TwcTooltip.builder(0)
                .anchor(view, Tooltip.Gravity.TOP)
                .withStyleId(R.style.GlanceToolTipLayoutWhiteBackground)
                .maxWidth(700)
                .fadeDuration(500)
                .withCallback(object : Tooltip.Callback {
                    override fun onTooltipClose(tooltip: Tooltip.TooltipView?, fromUser: Boolean, containsTouch: Boolean) {}
                    override fun onTooltipFailed(view: Tooltip.TooltipView?) {}
                    override fun onTooltipShown(view: Tooltip.TooltipView?) {}
                    override fun onTooltipHidden(view: Tooltip.TooltipView?) {}
                })
                .text(text)
        ).show()
    }

    /**
     * Splits the edit into an event change (name, location, dates, conditions) and an alert change
     * (delivery hour) and calls the matching view model update; with no change the screen just
     * closes.
     */
    private fun updateCustomAlert() {
        val isEventChanged =
            oldEventName != binding.alertEventNameEditText.text.toString() ||
                oldLatLng != customAlertsViewModel.eventLocationLiveData.value?.latLong ||
                oldStartTime !=
                "${binding.alertEventStartDate.text}${binding.alertEventStartTime.text}" ||
                oldEndTime !=
                "${binding.alertEventEndDate.text}${binding.alertEventEndTime.text}" ||
                oldConditionsMap != customAlertsConditionsViewModel.conditionsLiveData.value

        // Only the delivery hour counts as an alert change here.
        val isAlertChanged = oldDeliveryHour != customAlertsViewModel.deliveryHourLiveData.value
        when {
            isEventChanged && isAlertChanged -> customAlertsViewModel.updateCustomAlertAndEvent()
            isEventChanged -> customAlertsViewModel.updateCustomAlertEvent()
            isAlertChanged -> customAlertsViewModel.updateCustomAlert()
            else -> requireActivity().supportFragmentManager.popBackStack()
        }
    }

    /**
     * A different lat/long from the original replaces the alert, passing the source and conditions
     * as creation does; the same location, or no location, updates it in place.
     */
    private fun updateOrReplaceAlert() {
        customAlertsViewModel.eventLocationLiveData.value?.let { newLocation ->
            if (oldLatLng != newLocation.latLong) {
                customAlertsViewModel.replaceAlert(
                    customAlertAddedBeaconSender,
                    requireArguments().getString(SOURCE, ""),
                    customAlertsConditionsViewModel.conditionsLiveData.value
                )
            } else {
                updateCustomAlert()
            }
        } ?: run {
            updateCustomAlert()
        }
    }

    /**
     * Null does nothing; a valid name shows the check icon, while an invalid one masks it and
     * marks the field red only after interaction.
     */
    private fun validateEventNameInput(isEventNameValid: Boolean?) {
        binding.run {
            isEventNameValid?.let { isValid ->
                if (isValid) {
                    validAlertEventNameCheckIcon.visibility = View.VISIBLE
                    alertEventNameEditText.setInvalid(false)
                } else {
                    validAlertEventNameCheckIcon.mask()
                    alertEventNameEditText.setInvalid(interactedWithEventName)
                }
            }
        }
    }

    /**
     * Injection happens before any injected field is used; the host must be an AlertCenterActivity
     * or the cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        FlagshipApplication.getInstance().appDiComponent.inject(this)
        alertCenterActivity = requireActivity() as AlertCenterActivity
    }

    /**
     * Runs once per fragment instance, before any view is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the activity-scoped form values, so a new instance never starts with values left
        // over from an earlier one.
        customAlertsViewModel.resetDefaultValues()
        customAlertsViewModel.parseTimezoneFromAssets(requireContext())
        // Result from the location screen; the bundle is cast to SavedLocation without a null
        // check.
        setFragmentResultListener("LOCATION_RESULT_KEY") { _, bundle ->
            (bundle.getSerializable("LOCATION_BUNDLE_KEY") as SavedLocation).run {
                onLocationChanged(this)
            }
        }

        // The trailing callback runs the same exit handling as Back.
        requestPermissionLauncher = notificationHelper.createRequestPermissionLauncher(context, this, {}) {
            backPressedDispatcher.handleOnBackPressed()
        }

        // The permission request is launched as soon as the fragment is created, with the same
        // trailing callback leading to the exit check.
        notificationHelper.launchPermissionRequest(activity, requestPermissionLauncher, {}) {
            backPressedDispatcher.handleOnBackPressed()
        }
    }

    /**
     * Inflates the binding, finds the activity's toolbar, and registers the Back callback for this
     * view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateCustomAlertBinding.inflate(inflater, container, false)
        // The toolbar belongs to the activity, not to this fragment's layout.
        toolBar = ActivityCompat.requireViewById(requireActivity(), com.weather.Weather.upsx.R.id.toolbar)
        // Added on each view creation and removed in onDestroyView, so it is registered only while
        // a view exists.
        requireActivity().onBackPressedDispatcher.addCallback(backPressedDispatcher)
        return binding.root
    }

    /**
     * Removing the callback here keeps Back from reaching a fragment whose view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        backPressedDispatcher.remove()
    }

    /**
     * Saves the name, duration and location text and marks the view as created, so the next
     * setUpUI restores these inputs instead of refilling defaults.
     */
    override fun onPause() {
        viewAlreadyExists = true
        savedEventName = binding.alertEventNameEditText.text.toString()
        // Computed from the stored start and end hours, e.g. 14:00 to 19:00 saves 5.
        savedDurationHours = durationHours()
        savedLocationName = binding.alertEventLocation.text.toString()
        super.onPause()
    }

    /**
     * The form is built first; the first-time popup is then shown on top while its preference is
     * still true.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpUI()
        if (TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.SHOW_NEW_USER_CUSTOM_ALERTS_POPUP, true)) {
            showFirstTimePopupDialog()
        }
    }
}
