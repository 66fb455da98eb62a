/*
 * Shows or hides the daily digest activation card for the active location, reports whether that
 * location has an enabled daily digest notification, and turns that notification on or off. Each
 * public method reads the active location from the interactor's stream as a flow. Subscription
 * state comes from the notifications on the endpoints returned by logInDevice, and changes are
 * written back through those same endpoints. A GPS location is only written after background fine
 * location permission is granted, and every write is followed by a fresh read of the subscription
 * state.
 */
package com.weather.Weather.daybreak.feed.cards.dailydigestactivation

import com.weather.Weather.alertcenter.NotificationDefaults
import com.weather.Weather.locations.ActiveLocationChangedInteractor
import com.weather.Weather.locations.LocationManager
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
import com.weather.permissions.PermissionLevelReader

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await

class DailyDigestNotificationForActiveLocationInteractor @Inject constructor(
    private val configProvider: ConfigProvider,
    private val locationManager: LocationManager,
    internal val locationPermissionRequester: LocationPermissionRequester,
    private val activeLocationInteractor: ActiveLocationChangedInteractor,
    private val permissionLevelReader: PermissionLevelReader,
) {

    /**
     * Takes only the first emission of the stream, so it suspends until one arrives. The card
     * shows only when the activation config has data and the location is a favorite or
     * GPS-sourced, so a fixed location that is not a favorite hides it.
     */
    suspend fun isCardEnabled(): Boolean {
        val activeLocation = activeLocationInteractor.stream.asFlow().first()
        val featureIsEnabled = configProvider.feed.dailyDigestActivationCardConfig.dataOrNull() != null
        val isFavoriteStandardOrGps = locationManager.isFavorite(activeLocation) ||
            activeLocation.source == LocationSource.GPS
        return featureIsEnabled && isFavoriteStandardOrGps
    }

    /**
     * Emits again on every active location change, running the lookup on
     * UpsxRepository.defaultDispatcher. A notification matches when its locationId equals the
     * location key and its follow-me flag fits the source: follow-me for GPS, not follow-me for
     * FIXED. Any other source never matches.
     */
    fun isSubscribedToNotification(): Flow<Boolean> {
        return activeLocationInteractor.stream.asFlow()
            .map { activeLocation ->
                val isSubscribedResult = withContext(UpsxRepository.defaultDispatcher) {
                    Upsx.getLoggedOutAccount().logInDevice()?.notifications
                        ?.filter { upsxNotification ->
                            val isGps = upsxNotification.isFollowMe && activeLocation.source == LocationSource.GPS
                            val isManualLocation = upsxNotification.isFollowMe.not() && activeLocation.source == LocationSource.FIXED
                            upsxNotification.locationId == activeLocation.locationKey && (isGps || isManualLocation)
                        }
                        ?.find { it.typeId == UpsxAlertType.DAILY_DIGEST.id }
                }

                // A null endpoint list, no daily digest match, or a match that is disabled all
                // give false.
                val enabled = isSubscribedResult != null && isSubscribedResult.enabled
                LogUtil.d(
                    TAG,
                    LoggingMetaTags.TWC_DAILY_DIGEST_ACTIVATION,
                    "is daily digest enabled=%s for location=%s",
                    enabled,
                    activeLocation
                )
                enabled
            }
    }

    suspend fun subscribeToNotification(enable: Boolean): DailyDigestSubscriptionResult {
        val activeLocation: SourcedLocation = activeLocationInteractor.stream.asFlow().first()

        // Without background permission, send the user to pick one of the saved fixed locations instead
        if (activeLocation.source == LocationSource.GPS && permissionLevelReader.read() != PermissionLevel.AllowAllTheTime) {
            // With no fixed locations to choose from, the code goes on to the permission request
            // instead of navigating.
            if (locationManager.fixedLocations.isNotEmpty()) {
                return DailyDigestSubscriptionResult(isSubscribed = false, isNavigate = true)
            }
        }

        // Non-GPS locations are written with isFollowMe false and no permission check.
        if (activeLocation.source != LocationSource.GPS) {
            val endpoints = Upsx.getLoggedOutAccount().logInDevice()
            val notificationsToUpdate = getNotificationStatusList(activeLocation, enable, false)
            endpoints?.updateNotificationStatus(notificationsToUpdate)
        } else {
            // The request runs on the main dispatcher and awaits the Rx result. Any level short of
            // AllowAllTheTime skips the write, so the read below returns the unchanged state.
            val levelGranted = withContext(Dispatchers.Main) {
                locationPermissionRequester.request(LocationPermissionType.Background.Fine).await()
            }

            if (levelGranted == PermissionLevel.AllowAllTheTime) {
                val endpoints = Upsx.getLoggedOutAccount().logInDevice()
                val notificationsToUpdate = getNotificationStatusList(activeLocation, enable, true)
                endpoints?.updateNotificationStatus(notificationsToUpdate)
            }
        }

        // The result reflects what the notifications list now reports rather than echoing enable.
        // A skipped write or a null endpoint therefore returns the previous value.
        val isSubscribed = isSubscribedToNotification().first()
        return DailyDigestSubscriptionResult(isSubscribed = isSubscribed, isNavigate = false)
    }

    /**
     * Builds a one-entry list that schedules the daily digest on all days at its default hours.
     */
    private fun getNotificationStatusList(
        activeLocation: ReadonlySavedLocation,
        enable: Boolean,
        isFollowMe: Boolean
    ): List<DefaultOnlineNotificationManager.NotificationStatus> =
        listOf(
            DefaultOnlineNotificationManager.NotificationStatus(
                enabled = enable,
                location = activeLocation,
                alertType = UpsxAlertType.DAILY_DIGEST,
                isFollowMe = isFollowMe,
                scheduleDays = NotificationDefaults.ALL_DAYS,
                scheduleHours = NotificationDefaults.DAILY_DIGEST_HOURS
            )
        )

    /**
     * isNavigate true tells the caller to send the user to pick a fixed location, and in that case
     * isSubscribed is always false.
     */
    data class DailyDigestSubscriptionResult(val isSubscribed: Boolean, val isNavigate: Boolean)

    companion object {
        private const val TAG = "DailyDigestNotificationForActiveLocationInteractor"
    }
}
