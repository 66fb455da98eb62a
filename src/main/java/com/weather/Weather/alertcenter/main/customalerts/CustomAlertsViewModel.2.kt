/*
 * Holds the form state for creating or editing a custom weather alert, checks whether that form is
 * complete, and sends create, update and delete requests for the alert. The UI writes name,
 * location, dates, delivery hour and conditions into LiveData, and areInputsValid recomputes from
 * them. Each submit call first runs buildCustomAlert, which turns those inputs into
 * customAlertLiveData; the coroutine then sends that alert through the Upsx account and reports
 * progress in loadingState. The zone table filled by parseTimezoneFromAssets on an IO thread is
 * read by getTimeFromCalendar, so times formatted before the load finishes fall back to the
 * formatter's own zone name.
 */
package com.weather.Weather.alertcenter.main.customalerts

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.Weather.alertcenter.main.customalerts.conditions.AlertCondition
import com.weather.Weather.alertcenter.main.customalerts.conditions.AlertConditionDirection
import com.weather.Weather.alertcenter.main.customalerts.conditions.CustomAlertConditionData
import com.weather.Weather.beacons.CustomAlertAddedBeaconSender
import com.weather.Weather.locations.LocationManager
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.net.CustomAlert
import com.weather.Weather.upsx.net.CustomAlertAddedAnalytics
import com.weather.Weather.upsx.net.EventConditions
import com.weather.Weather.upsx.net.EventRepeater
import com.weather.Weather.upsx.net.EventStart
import com.weather.Weather.upsx.net.EventTimeData
import com.weather.Weather.upsx.net.PrecipEvent
import com.weather.Weather.upsx.net.TempEvent
import com.weather.Weather.upsx.net.UnitType
import com.weather.Weather.upsx.net.WindEvent
import com.weather.baselib.util.date.LocalizedDateFormatter
import com.weather.baselib.util.date.TwcDateFormatter
import com.weather.dal2.locations.SavedLocation
import com.weather.util.json.JsonUtil
import java.io.InputStream
import java.util.Calendar
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

class CustomAlertsViewModel : ViewModel() {
    /**
     * Starts as Idle; each network method that reaches the server moves it to Loading and then to
     * Error, Success or Idle.
     */
    val loadingState = MutableLiveData<CreateAlertLoadingState>(CreateAlertLoadingState.Idle)
    /**
     * The alert last built or loaded; buildCustomAlert reuses its id so an edited alert keeps its
     * server id, and the delete paths read the id from here.
     */
    val customAlertLiveData = MutableLiveData<CustomAlert>()

    /**
     * Written only by updateConditions; areValidConditions needs at least one active event in it.
     */
    private val eventConditionsLiveData = MutableLiveData<EventConditions>()

    val startDateLiveData = MutableLiveData<Calendar>()
    val endDateLiveData = MutableLiveData<Calendar>()

    /**
     * Hour of day 0 to 23; getDeliveryTime also writes it each time it formats a time.
     */
    val deliveryHourLiveData = MutableLiveData<Int?>()
    val eventLocationLiveData = MutableLiveData<SavedLocation?>()
    val eventNameLiveData = MutableLiveData<String?>()

    /**
     * Starts false, so areInputsValid stays false until something else marks the name valid.
     */
    val eventNameValid = MutableLiveData(false)
    /**
     * Recomputed only when one of its four sources emits, and stays null until one does; the
     * location is checked but is not a source, so changing only the location does not recompute
     * it, and start and end dates are not checked at all.
     */
    val areInputsValid = MediatorLiveData<Boolean>().apply {
        addSource(eventConditionsLiveData) {
            value = eventNameLiveData.value != null
                    && eventNameValid.value == true
                    && deliveryHourLiveData.value != null
                    && areValidConditions()
                    && eventLocationLiveData.value != null
        }
        addSource(eventNameLiveData) {
            value = it != null
                    && eventNameValid.value == true
                    && areValidConditions()
                    && deliveryHourLiveData.value != null
                    && eventLocationLiveData.value != null
        }
        addSource(eventNameValid) {
            // A null name makes the form invalid whatever the validity flag says.
            value = if (eventNameLiveData.value != null) {
                it == true
                        && areValidConditions()
                        && deliveryHourLiveData.value != null
                        && eventLocationLiveData.value != null
            } else {
                false
            }
        }
        addSource(deliveryHourLiveData) {
            value = it != null
                    && eventNameLiveData.value != null
                    && eventNameValid.value == true
                    && areValidConditions()
                    && eventLocationLiveData.value != null
        }
    }

    /**
     * Read once when the view model is built; buildCustomAlert sends its id.
     */
    var unitType = UnitType.getCurrentUnitType()

    /**
     * Keys come from each entry's "name" and values from its "abbreviation", which may be null;
     * writes happen on an IO thread, so every access locks on the map.
     */
    private val zoneNameByShortCode = HashMap<String, String?>()

    /**
     * Returns false when no conditions are set, and true when any one of wind, temperature or
     * precipitation is active.
     */
    private fun areValidConditions(): Boolean {
        val eventConditions = eventConditionsLiveData.value ?: return false
        return eventConditions.wind?.isActive == true
                || eventConditions.temp?.isActive == true
                || eventConditions.precip?.isActive == true
    }

    /**
     * Returns null when the start date, end date, conditions or delivery hour is missing, so no
     * beacon is sent. Calling getDeliveryTime here writes the same hour back into
     * deliveryHourLiveData. Duration wraps past midnight: start 22 and end 2 give 24 - 22 + 2 = 4,
     * start 9 and end 17 give 8, and equal hours give 24.
     */
    private fun buildAnalyticsObject(conditionsData: TreeMap<AlertCondition, CustomAlertConditionData>?): CustomAlertAddedAnalytics? {
        val startDate = startDateLiveData.value ?: return null
        val endDate = endDateLiveData.value ?: return null
        val eventConditions = eventConditionsLiveData.value ?: return null
        if (deliveryHourLiveData.value == null) return null
        val deliveryTime = getDeliveryTime(deliveryHourLiveData.value ?: 0, false)
        val startHour = startDate.get(Calendar.HOUR_OF_DAY)
        val endHour = endDate.get(Calendar.HOUR_OF_DAY)
        val durationHours = if (endHour > startHour) {
            endHour - startHour
        } else {
            24 - startHour + endHour
        }
        val formattedStartDate = TwcDateFormatter.format(startDate.time,
            TwcDateFormatter.simpleMMddYYYY
        )
        val formattedEndDate = TwcDateFormatter.format(endDate.time,
            TwcDateFormatter.simpleMMddYYYY
        )
        // Whole days between the start and now, taken as an absolute value and truncated, so a
        // start 36 hours ahead or behind gives 1.
        val timeSinceToday =
            abs(startDate.time.time - Calendar.getInstance().time.time) / (1000 * 60 * 60 * 24)

        // Insertion order holds wind, temp, chance_of_precip, so active wind and precipitation
        // join to "wind,chance_of_precip".
        val conditionIds = LinkedHashSet<String>()
        var windCondition: String? = null
        var tempCondition: String? = null
        var precipCondition: String? = null
        eventConditions.let { conditions ->
            conditions.wind?.let { wind ->
                if (wind.isActive) {
                    conditionIds.add("wind")
                    // Null when conditionsData is null or has no entry for this condition.
                    windCondition = conditionsData?.get(AlertCondition.WIND_SPEED)?.description
                }
            }
            conditions.temp?.let { temp ->
                if (temp.isActive) {
                    conditionIds.add("temp")
                    tempCondition = conditionsData?.get(AlertCondition.TEMPERATURE)?.description
                }
            }
            conditions.precip?.let { precip ->
                if (precip.isActive) {
                    conditionIds.add("chance_of_precip")
                    precipCondition = conditionsData?.get(AlertCondition.PRECIPITATION)?.description
                }
            }
        }

        return CustomAlertAddedAnalytics(
            startDate = formattedStartDate,
            endDate = formattedEndDate,
            timeSinceToday = timeSinceToday.toInt(),
            conditionIds = conditionIds.joinToString(","),
            durationHours = durationHours,
            deliveryTime = deliveryTime,
            windConditionValue = windCondition,
            tempConditionValue = tempCondition,
            precipConditionValue = precipCondition
        )
    }

    /**
     * Clears the table, then reads the bundled ianazones.json on Dispatchers.IO. If the asset
     * cannot be opened or read, the table stays empty and times keep the formatter's zone name.
     * The asset is expected to be a JSON array of objects; getString throws on an entry with no
     * "name", which ends the loop.
     */
    fun parseTimezoneFromAssets(context: Context) = viewModelScope.launch(Dispatchers.IO) {
        synchronized(zoneNameByShortCode) { zoneNameByShortCode.clear() }
        val listItems = try {
            val assetManager = context.resources.assets
            val jsonStream: InputStream = assetManager.open("ianazones.json")
            val jsonString = jsonStream.bufferedReader().use { it.readText() }
            jsonString
        } catch (e: Exception) {
            return@launch
        }
        try {
            val listData = JSONArray(listItems)
            for (i in 0 until listData.length()) {
                val itemObj = listData.getJSONObject(i)
                val id = itemObj.getString("name")
                val shortCode = JsonUtil.getStringOrNull(itemObj, "abbreviation")
                synchronized(zoneNameByShortCode) { zoneNameByShortCode[id] = shortCode }
            }
        } catch (e: Exception) {
            // Malformed zone data keeps whatever was parsed so far
        }
    }

    /**
     * Null when the table has not loaded, the zone is not listed, or its abbreviation was absent.
     */
    private fun getZoneShortCode(zoneName: String): String? {
        return synchronized(zoneNameByShortCode) { zoneNameByShortCode[zoneName] }
    }

    /**
     * Skips the beacon without notice when buildAnalyticsObject cannot build its object.
     */
    private fun recordAnalytics(
        customAlertsBeaconSender: CustomAlertAddedBeaconSender,
        isSuccess: Boolean,
        source: String,
        conditionsData: TreeMap<AlertCondition, CustomAlertConditionData>?
    ) {
        val analytics = buildAnalyticsObject(conditionsData) ?: return
        customAlertsBeaconSender.sendCustomAlertAddedBeacon(
            analytics = analytics,
            isSuccess = isSuccess,
            source = source
        )
    }

    /**
     * Rebuilds the alert from the current inputs before sending it. If an input is missing,
     * buildCustomAlert returns without changes and the previous customAlertLiveData value is sent
     * instead. The account is the logged-in one, or else a device login.
     */
    fun createCustomAlert(
        customAlertsBeaconSender: CustomAlertAddedBeaconSender,
        source: String,
        conditionsData: TreeMap<AlertCondition, CustomAlertConditionData>?
    ) = viewModelScope.launch {
        buildCustomAlert()

        loadingState.value = CreateAlertLoadingState.Loading

        val account = Upsx.getLoggedOutAccount().getLoggedInUserAccount()
            ?: Upsx.getLoggedOutAccount().logInDevice()
        // Resets to Idle before returning, so the UI does not stay in Loading when there is no
        // alert to send.
        val response = account?.createCustomNotification(customAlertLiveData.value ?: run {
            loadingState.value = CreateAlertLoadingState.Idle
            return@launch
        })
        // A null response means no account could be obtained; both the error and the null case
        // send a failure beacon.
        if (response is ApiResult.Error) {
            recordAnalytics(customAlertsBeaconSender, false, source, conditionsData)
            loadingState.value =
                CreateAlertLoadingState.Error(response.errorCode, response.errorMessage)
        } else if (response == ApiResult.Success) {
            recordAnalytics(customAlertsBeaconSender, true, source, conditionsData)
            loadingState.value = CreateAlertLoadingState.Success
        } else if (response == null) {
            loadingState.value = CreateAlertLoadingState.Idle
            recordAnalytics(customAlertsBeaconSender, false, source, conditionsData)
        }
    }

    /**
     * Same flow as createCustomAlert, except it calls updateCustomNotification and sends no
     * analytics.
     */
    fun updateCustomAlert() = viewModelScope.launch {
        buildCustomAlert()

        loadingState.value = CreateAlertLoadingState.Loading

        val account = Upsx.getLoggedOutAccount().getLoggedInUserAccount()
            ?: Upsx.getLoggedOutAccount().logInDevice()
        val response = account?.updateCustomNotification(customAlertLiveData.value ?: return@launch)
        if (response is ApiResult.Error) {
            loadingState.value =
                CreateAlertLoadingState.Error(response.errorCode, response.errorMessage)
        } else if (response == ApiResult.Success) {
            loadingState.value = CreateAlertLoadingState.Success
        } else if (response == null) {
            loadingState.value = CreateAlertLoadingState.Idle
        }
    }

    /**
     * Same flow as updateCustomAlert, but only updateCustomNotificationEvent is called.
     */
    fun updateCustomAlertEvent() = viewModelScope.launch {
        buildCustomAlert()

        loadingState.value = CreateAlertLoadingState.Loading

        val account = Upsx.getLoggedOutAccount().getLoggedInUserAccount()
            ?: Upsx.getLoggedOutAccount().logInDevice()
        val response = account?.updateCustomNotificationEvent(customAlertLiveData.value ?: return@launch)
        if (response is ApiResult.Error) {
            loadingState.value =
                CreateAlertLoadingState.Error(response.errorCode, response.errorMessage)
        } else if (response == ApiResult.Success) {
            loadingState.value = CreateAlertLoadingState.Success
        } else if (response == null) {
            loadingState.value = CreateAlertLoadingState.Idle
        }
    }

    /**
     * Runs the two updates one after the other on the same account. loadingState ends with the
     * event call's outcome, and the alert call's own error is never written to it.
     */
    fun updateCustomAlertAndEvent() = viewModelScope.launch {
        buildCustomAlert()

        loadingState.value = CreateAlertLoadingState.Loading

        val account = Upsx.getLoggedOutAccount().getLoggedInUserAccount()
            ?: Upsx.getLoggedOutAccount().logInDevice()
        val alertResponse = account?.updateCustomNotification(customAlertLiveData.value ?: return@launch)

        // The event is updated once the alert update has answered, whether with success or error
        if (alertResponse is ApiResult.Error || alertResponse == ApiResult.Success) {
            val eventResponse = account?.updateCustomNotificationEvent(customAlertLiveData.value ?: return@launch)
            if (eventResponse is ApiResult.Error) {
                loadingState.value =
                    CreateAlertLoadingState.Error(eventResponse.errorCode, eventResponse.errorMessage)
            } else if (eventResponse == ApiResult.Success) {
                loadingState.value = CreateAlertLoadingState.Success
            }
        } else if (alertResponse == null) {
            loadingState.value = CreateAlertLoadingState.Idle
        }
    }

    /**
     * Deletes the alert by its stored id and then creates it again. createCustomAlert rebuilds it
     * with the same id from customAlertLiveData.
     */
    fun replaceAlert(
        customAlertsBeaconSender: CustomAlertAddedBeaconSender,
        source: String,
        conditionsData: TreeMap<AlertCondition, CustomAlertConditionData>?
    ) =
        viewModelScope.launch {
            loadingState.value = CreateAlertLoadingState.Loading

            val account = Upsx.getLoggedOutAccount().getLoggedInUserAccount()
                ?: Upsx.getLoggedOutAccount().logInDevice()
            val response = account?.deleteCustomNotification(customAlertLiveData.value?.id ?: return@launch)

            // The alert is created again whether or not the delete succeeded
            if (response is ApiResult.Error || response == ApiResult.Success) {
                // Starts a separate coroutine in viewModelScope; from here that coroutine drives
                // loadingState and the analytics beacon.
                createCustomAlert(customAlertsBeaconSender, source, conditionsData)
            } else if (response == null) {
                loadingState.value = CreateAlertLoadingState.Idle
            }
        }

    /**
     * Uses the stored id without rebuilding, so form edits have no effect on which alert is
     * deleted.
     */
    fun deleteCustomAlert() = viewModelScope.launch {
        loadingState.value = CreateAlertLoadingState.Loading

        val account = Upsx.getLoggedOutAccount().getLoggedInUserAccount()
            ?: Upsx.getLoggedOutAccount().logInDevice()
        val response = account?.deleteCustomNotification(customAlertLiveData.value?.id ?: return@launch)
        if (response is ApiResult.Error) {
            loadingState.value =
                CreateAlertLoadingState.Error(response.errorCode, response.errorMessage)
        } else if (response == ApiResult.Success) {
            loadingState.value = CreateAlertLoadingState.Success
        } else if (response == null) {
            loadingState.value = CreateAlertLoadingState.Idle
        }
    }

    /**
     * Each key present becomes an active event and each absent key becomes null. An empty map
     * therefore ends as an EventConditions with all three events null, which areValidConditions
     * reports as invalid. Precipitation and wind pass fixed constants with the chosen value.
     */
    fun updateConditions(conditionsMap: TreeMap<AlertCondition, CustomAlertConditionData>) {
        if (conditionsMap.isEmpty()) {
            eventConditionsLiveData.value = null
        }
        val eventPrecip = if (conditionsMap.containsKey(AlertCondition.PRECIPITATION)) {
            val data = conditionsMap[AlertCondition.PRECIPITATION]!!
            PrecipEvent(true, 100, data.value)
        } else null
        val eventWind = if (conditionsMap.containsKey(AlertCondition.WIND_SPEED)) {
            val data = conditionsMap[AlertCondition.WIND_SPEED]!!
            WindEvent(true, 500, data.value)
        } else null
        val eventTemp = if (conditionsMap.containsKey(AlertCondition.TEMPERATURE)) {
            val data = conditionsMap[AlertCondition.TEMPERATURE]!!
            // With FALLS_BELOW and value 32, this builds TempEvent(true, 32, -500); with the other
            // direction and value 90, it builds TempEvent(true, 500, 90).
            val minThreshold = if (data.direction == AlertConditionDirection.FALLS_BELOW) data.value else 500
            val maxThreshold = if (data.direction == AlertConditionDirection.FALLS_BELOW) -500 else data.value
            TempEvent(true, minThreshold , maxThreshold)
        } else null
        eventConditionsLiveData.value = EventConditions(eventPrecip, eventTemp, eventWind)
    }

    /**
     * Stores the hour, then formats today at that hour with minute and second set to zero. For
     * example, 7 with is24Hour false gives "7:00 AM" followed by the zone abbreviation.
     */
    fun getDeliveryTime(selectedTime: Int, is24Hour: Boolean): String {
        deliveryHourLiveData.value = selectedTime
        val rightNow = Calendar.getInstance()
        rightNow.set(Calendar.HOUR_OF_DAY, selectedTime)
        rightNow.set(Calendar.MINUTE, 0)
        rightNow.set(Calendar.SECOND, 0)
        return getTimeFromCalendar(rightNow, is24Hour)
    }

    /**
     * When the table has an abbreviation for the calendar's zone id, the pattern leaves out z and
     * the abbreviation is appended. Otherwise the formatter prints its own zone name. The output
     * is uppercased so AM and PM markers come out in capitals.
     */
    fun getTimeFromCalendar(selectedTime: Calendar, is24Hour: Boolean): String {
        val selectedTimeZone = selectedTime.timeZone.id
        val zoneAbbreviation = getZoneShortCode(selectedTimeZone)
        val formatter = if (zoneAbbreviation != null) {
            if (is24Hour) {
                LocalizedDateFormatter("HH:mm").get()
            } else {
                LocalizedDateFormatter("h:mm a").get()
            }
        } else {
            if (is24Hour) {
                LocalizedDateFormatter("HH:mm z").get()
            } else {
                LocalizedDateFormatter("h:mm a z").get()
            }
        }
        // Without this, the formatter would use its default zone and could show a different hour
        // from the calendar's fields.
        formatter.timeZone = selectedTime.timeZone
        return if (zoneAbbreviation != null) {
            "${formatter.format(selectedTime.time).uppercase()} $zoneAbbreviation"
        } else {
            formatter.format(selectedTime.time).uppercase()
        }
    }

    /**
     * Measures from the current hour, truncated. A start at least 24 hours away passes at once.
     * Otherwise delivery must be at least one hour after that hour, and the start at least one
     * hour after delivery. At 10:25 with a start at 15:00, a 12:00 delivery passes (2h after, 3h
     * before), and a 14:30 delivery fails (30 minutes before start).
     */
    fun isValidDeliveryTime(deliveryTimeCalendar: Calendar, startTimeCalendar: Calendar): Boolean {
        val currentTime = Calendar.getInstance()
        currentTime.set(Calendar.MINUTE, 0)
        currentTime.set(Calendar.SECOND, 0)
        currentTime.set(Calendar.MILLISECOND, 0)
        val isAfterStartIsDelivery =
            startTimeCalendar.timeInMillis - currentTime.timeInMillis >= TimeUnit.DAYS.toMillis(
                1
            )
        if (isAfterStartIsDelivery) return true
        val isAfterNowIsDelivery =
            deliveryTimeCalendar.timeInMillis - currentTime.timeInMillis >= TimeUnit.HOURS.toMillis(
                1
            )
        val isAtLeastOneHourAfterDelivery =
            startTimeCalendar.timeInMillis - deliveryTimeCalendar.timeInMillis >= TimeUnit.HOURS.toMillis(
                1
            )
        return isAfterNowIsDelivery && isAtLeastOneHourAfterDelivery
    }

    /**
     * Leaves conditions, eventNameValid and customAlertLiveData untouched, so a later build still
     * reuses the old alert id. Clearing the name and hour makes areInputsValid recompute to false.
     */
    fun resetDefaultValues() {
        startDateLiveData.value = null
        endDateLiveData.value = null
        deliveryHourLiveData.value = null
        eventLocationLiveData.value = null
        eventNameLiveData.value = null
        loadingState.value = CreateAlertLoadingState.Idle
    }

    /**
     * Returns without changing customAlertLiveData when any input is missing. A new alert gets an
     * empty id.
     */
    private fun buildCustomAlert() {
        val startDate = startDateLiveData.value ?: return
        val endDate = endDateLiveData.value ?: return
        val eventConditions = eventConditionsLiveData.value ?: return
        val eventName = eventNameLiveData.value ?: return
        val eventLocation =
            eventLocationLiveData.value ?: return
        val selectedHour = deliveryHourLiveData.value ?: return

        val id = customAlertLiveData.value?.id ?: ""
        val startHour = startDate.get(Calendar.HOUR_OF_DAY)
        val endHour = endDate.get(Calendar.HOUR_OF_DAY)
        // An end hour not after the start hour falls on the next day
        val durationHours = if (endHour > startHour) {
            // The value holds the end hour shifted by a day when needed, and the start duration
            // below is this minus the start hour: start 22 and end 2 give 26 - 22 = 4, and equal
            // hours give 24.
            endHour
        } else {
            endHour + 24
        }

        // Calendar.MONTH is zero-based, so 1 is added to send months 1 to 12.
        val start = EventTimeData(
            startDate.get(Calendar.YEAR),
            startDate.get(Calendar.MONTH) + 1,
            startDate.get(Calendar.DAY_OF_MONTH),
            startDate.get(Calendar.HOUR_OF_DAY)
        )

        // The repeat end is the start plus one year, and endDate adds only its hour. The start is
        // cloned so that add does not change the Calendar held in startDateLiveData.
        val endDateCopy = startDate.clone() as Calendar
        endDateCopy.add(Calendar.YEAR, 1)
        val end = EventTimeData(
            endDateCopy.get(Calendar.YEAR),
            endDateCopy.get(Calendar.MONTH) + 1,
            endDateCopy.get(Calendar.DAY_OF_MONTH),
            endDateCopy.get(Calendar.HOUR_OF_DAY)
        )
        // The repeater lists days 0 to 6, one entry for each day of the week. Location fields are
        // copied from the saved location, and isFollowMe comes from LocationManager at build time.
        customAlertLiveData.value = CustomAlert(
            id = id,
            conditions = eventConditions,
            eventName = eventName,
            repeaters = EventRepeater(
                List(7) { it },
                false,
                end
            ),
            start = EventStart(
                start,
                durationHours - startHour,
                8
            ),
            deliveryHourOfDay = selectedHour,
            latitude = eventLocation.lat,
            longitude = eventLocation.lng,
            latLong = eventLocation.latLong,
            unitType = unitType.id,
            ianaTimezone = eventLocation.ianaTimezone,
            adminDistrictCode = eventLocation.adminDistrictCode,
            zoneId = eventLocation.zoneId,
            placeId = eventLocation.placeId,
            dma = eventLocation.dma,
            isoCountryCode = eventLocation.isoCountryCode,
            postalCode = eventLocation.postalCode,
            isFollowMe = LocationManager.getInstance().isFollowMe(eventLocation)
        )
    }
}
