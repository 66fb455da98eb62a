/*
 * Decides whether the real-time rain activation card is shown and manages the precipitation
 * follow-me alert for the active location. Each public method reads the active location from the
 * location-change stream, converted to a Flow. The card is shown only when its config has data and
 * the location comes from GPS. Subscribing first asks for background fine location permission,
 * writes the alert status only when that permission is granted all the time, then reads the
 * subscription state back from the account.
 */
package com.weather.Weather.daybreak.feed.cards.realtimerainactivation

import com.weather.Weather.locations.ActiveLocationChangedInteractor
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.UpsxAlertType
import com.weather.Weather.upsx.UpsxRepository
import com.weather.Weather.upsx.account.DefaultOnlineNotificationManager
import com.weather.config.ConfigProvider
import com.weather.dal2.locations.LocationSource
import com.weather.dal2.locations.ReadonlySavedLocation
import com.weather.dal2.locations.SourcedLocation
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.permissions.LocationPermissionRequester
import com.weather.permissions.LocationPermissionType
import com.weather.permissions.PermissionLevel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await

class RealTimeRainNotificationForActiveLocationInteractor @Inject constructor(
    private val configProvider: ConfigProvider,
    internal val locationPermissionRequester: LocationPermissionRequester,
    private val activeLocationInteractor: ActiveLocationChangedInteractor
) {

    companion object {
        private const val TAG = "RealTimeRainNotificationForActiveLocationInteractor"
    }

    /**
     * Builds a one-element list: a follow-me precipitation status for the given location with the
     * requested enabled flag.
     */
    private fun getNotificationStatusList(
        sourcedLocation: ReadonlySavedLocation,
        isEnabled: Boolean,
    ): List<DefaultOnlineNotificationManager.NotificationStatus> {
        val feedNotificationStatuses = mutableListOf<DefaultOnlineNotificationManager.NotificationStatus>()
        feedNotificationStatuses.add(
            DefaultOnlineNotificationManager.NotificationStatus(
                enabled = isEnabled,
                location = sourcedLocation,
                alertType = UpsxAlertType.PRECIPITATION,
                isFollowMe = true,
            )
        )
        return feedNotificationStatuses
    }

    suspend fun isCardEnabled(): Boolean {
        // first() suspends until the stream emits one location, then stops collecting.
        val location = activeLocationInteractor.stream.asFlow().first()
        // The card counts as configured whenever the config has data; its contents are not
        // inspected.
        val isRainCardEnabled = configProvider.feed.realTimeRainActivationCardConfig.dataOrNull() != null
        return isRainCardEnabled && location.source == LocationSource.GPS
    }

    /**
     * Emits a new value for each active-location change.
     */
    fun isSubscribedToNotification(): Flow<Boolean> =
        activeLocationInteractor.stream.asFlow().map { activeLocation ->
            // Precipitation alert of the follow-me notification that belongs to the active GPS location
            val realtimeRainAlert = withContext(UpsxRepository.defaultDispatcher) {
                val account = Upsx.getLoggedOutAccount().logInDevice()
                // For a non-GPS location the filter rejects every notification, so the result is
                // null and the flow emits false; a null account also gives false.
                account?.notifications?.filter { it.isFollowMe && activeLocation.source == LocationSource.GPS && it.locationId == activeLocation.locationKey }?.find {
                    it.typeId == UpsxAlertType.PRECIPITATION.id
                }
            }
            // An alert that matches but is disabled still counts as not subscribed.
            val isEnabled = realtimeRainAlert != null && realtimeRainAlert.enabled
            LogUtil.d(
                TAG,
                LoggingMetaTags.TWC_REAL_TIME_RAIN_ACTIVATION,
                "is real time rain alert enabled=%s for location=%s",
                isEnabled,
                activeLocation
            )
            isEnabled
        }

    suspend fun subscribeToNotification(enable: Boolean): RealTimeRainSubscriptionResult {
        val activeLocation = activeLocationInteractor.stream.asFlow().first()
        // The request runs on the main dispatcher, and await suspends until a permission level
        // arrives.
        val permissionType = withContext(Dispatchers.Main){
            locationPermissionRequester.request(LocationPermissionType.Background.Fine).await()
        }
        // Any other permission level skips the update and leaves the stored status unchanged.
        if (permissionType == PermissionLevel.AllowAllTheTime) {
            Upsx.getLoggedOutAccount().logInDevice()?.updateNotificationStatus(getNotificationStatusList(
                sourcedLocation = activeLocation,
                isEnabled = enable
            ))
        }
        // The result is what the account reports, not the requested value: enable=true with
        // permission denied returns the earlier state.
        val isSubscribed = isSubscribedToNotification().first()
        // isNavigate is always false here.
        return RealTimeRainSubscriptionResult(isSubscribed, false)
    }

    data class RealTimeRainSubscriptionResult(val isSubscribed: Boolean, val isNavigate : Boolean)
}
