/*
 * Loads the account's custom alert subscriptions, converts them into CustomAlert models, and
 * deletes them by id. Both network paths use the logged-in user account first and fall back to
 * logging in the device. getCustomAlertList publishes the converted list and then reports which
 * condition kinds are active. deleteCustomAlert moves loadingState from Loading to a result, and
 * resetLoadingState returns it to Idle.
 */
package com.weather.Weather.alertcenter.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.Weather.beacons.BeaconAttributeKey
import com.weather.Weather.beacons.UserAttributesBeaconSender
import com.weather.Weather.config.ConfigProviderFactory
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.DataResult
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.UpsxAlertType
import com.weather.Weather.upsx.net.CustomAlert
import com.weather.Weather.upsx.net.EventConditions
import com.weather.Weather.upsx.net.EventStart
import com.weather.Weather.upsx.net.PrecipEvent
import com.weather.Weather.upsx.net.ServerSubscription
import com.weather.Weather.upsx.net.TempEvent
import com.weather.Weather.upsx.net.WindEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class ManageAlertsViewModel : ViewModel() {

    /**
     * Holds the last successful load; a failed or skipped load leaves the previous list in place.
     */
    val customAlertsListLiveData: MutableLiveData<List<CustomAlert>> = MutableLiveData()
    val loadingState = MutableLiveData<ManageAlertLoadingState>(ManageAlertLoadingState.Idle)

    /**
     * Returns the launched Job. When no account can be obtained the result is null, and that case
     * and any other ApiResult type end in Idle, not Error.
     */
    fun deleteCustomAlert(customAlertId: String) =
            viewModelScope.launch {
                // Set before the request suspends, so observers see Loading while the call is in
                // flight.
                loadingState.value = ManageAlertLoadingState.Loading
                loadingState.value = when (val result = (Upsx.getLoggedOutAccount().getLoggedInUserAccount()
                        ?: Upsx.getLoggedOutAccount().logInDevice())?.deleteCustomNotification(customAlertId)) {
                    is ApiResult.Success -> ManageAlertLoadingState.Success
                    is ApiResult.Error -> ManageAlertLoadingState.Error(result.errorCode)
                    else -> ManageAlertLoadingState.Idle
                }
            }

    /**
     * Returns null when the subscription has no target location or no custom event, and mapNotNull
     * then drops it. The hour falls back to 8 when the schedule or its hours list is missing or
     * empty; otherwise the first hour is used. Temperatures and wind speeds are rounded to whole
     * numbers, so 72.5 becomes 73, while precipitation chances pass through unchanged.
     */
    private fun buildCustomAlert(it: ServerSubscription): CustomAlert? {
        val hour = (it.schedule?.hours ?: emptyList()).let { hours -> if (hours.isEmpty()) 8 else hours.first().toInt() }
        val locationInfo = it.target?.locationInfo ?: return null
        val customEvent = it.customEvent ?: return null
        val customAlertConditions = customEvent.conditions
        val start = customEvent.startsAt

        // The geo point joins lat and lon with a comma, so 33.75 and -84.39 give "33.75,-84.39".
        // The postal code keeps the text before the first colon, so "30339:US" gives "30339". A
        // non-numeric DMA id becomes null, and follow-me defaults to false.
        return CustomAlert(
                alertId = it.id,
                eventConditions = EventConditions(
                        precip = customAlertConditions.precip?.let { conditionsPrecip ->
                            PrecipEvent(
                                    conditionsPrecip.isActive,
                                    conditionsPrecip.maxChance,
                                    conditionsPrecip.minChance
                            )
                        },
                        temp = customAlertConditions.temp?.let { tempPrecip ->
                            TempEvent(
                                    tempPrecip.isActive, tempPrecip.maxTemp.roundToInt(), tempPrecip.minTemp.roundToInt())
                        },
                        wind = customAlertConditions.wind?.let { conditionsWind ->
                            WindEvent(
                                    conditionsWind.isActive, conditionsWind.maxSpeed.roundToInt(), conditionsWind.minSpeed.roundToInt()
                            )
                        }),
                name = customEvent.name,
                null,
                startsAt = EventStart(start.begins, start.durationHrs, 8),
                hour = hour,
                latitude = locationInfo.lat,
                longitude = locationInfo.lon,
                subGeoPoint = "${locationInfo.lat},${locationInfo.lon}",
                unitId = it.unitId,
                timezone = it.target?.locationInfo?.timezone,
                address = it.address,
                locid = locationInfo.zoneId,
                dma = locationInfo.dmaId?.toIntOrNull(),
                countryCode = locationInfo.countryCode,
                isFollowMeSub = it.target?.isFollowMe ?: false,
                postalCode = locationInfo.postalKey?.split(':')?.firstOrNull(),
                state = locationInfo.adminDistrictCode
        )
    }

    /**
     * Sends one comma-separated attribute naming each condition kind that is active in at least
     * one alert. The set keeps each kind once, in first-seen order: an alert with active wind and
     * temp, then one with active wind and precip, gives "wind,temp,chance_of_precip". An isActive
     * of null or false is skipped, and the beacon is still sent, with no names, when nothing is
     * active.
     */
    private fun sendCustomAlertUserAttributesAnalytics(customAlerts: List<CustomAlert>, userAttributesBeaconSender: UserAttributesBeaconSender) {
        val uniquelyActiveCustomAlerts = mutableSetOf<String>()
        customAlerts.forEach { customAlert ->
            customAlert.eventConditions.wind?.takeIf { wind -> wind.isActive == true }?.let { uniquelyActiveCustomAlerts.add("wind") }
            customAlert.eventConditions.temp?.takeIf { temp -> temp.isActive == true }?.let { uniquelyActiveCustomAlerts.add("temp") }
            customAlert.eventConditions.precip?.takeIf { precip -> precip.isActive == true }?.let { uniquelyActiveCustomAlerts.add("chance_of_precip") }
        }
        userAttributesBeaconSender.sendUserAttributesBeacon(BeaconAttributeKey.CUSTOM_ALERTS, uniquelyActiveCustomAlerts.joinToString(","))
    }

    /**
     * Does nothing when custom alerts are disabled in config. After a non-success result, the
     * LiveData and the beacon are both left untouched.
     */
    fun getCustomAlertList(userAttributesBeaconSender: UserAttributesBeaconSender) {
        if (ConfigProviderFactory.getConfigProvider().customAlerts.customAlertsConfig.isEnabled) {
            viewModelScope.launch {
                val result = (Upsx.getLoggedOutAccount().getLoggedInUserAccount() ?: Upsx.getLoggedOutAccount().logInDevice())?.getCustomNotifications()
                if (result is DataResult.Success) {
                    result.data
                        .filter { it.typeId == UpsxAlertType.CUSTOM.id }
                        .mapNotNull { buildCustomAlert(it) }.also { list ->
                            customAlertsListLiveData.value = list
                            sendCustomAlertUserAttributesAnalytics(list, userAttributesBeaconSender)
                        }
                }
            }
        }
    }

    /**
     * Call this once the screen has handled Success or Error. LiveData replays its current value
     * to new observers, so without a reset that result would be delivered again.
     */
    fun resetLoadingState() {
        loadingState.value = ManageAlertLoadingState.Idle
    }
}
