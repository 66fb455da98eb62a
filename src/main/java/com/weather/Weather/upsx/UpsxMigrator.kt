/*
 * Moves a device's data from an older profile into UPSX and sets up default alert subscriptions.
 * handleMigration drives a status string kept in the config namespace's upsxData. "FRESH" leads to
 * a migrate request, "MIGRATING" is settled by checking the server's consents, and "MIGRATED"
 * makes it return at once. applyMigrationResult records the response status, posts every stored
 * consent and then calls migrateNotifications, which writes old alerts and placeholder topic
 * alerts into the repository's local store. notificationAutoSubscribe first calls
 * addMissingNotifications, then subscribes location alerts depending on location permissions.
 */
package com.weather.Weather.upsx

import android.util.Log
import com.weather.Weather.ups.UpsDependencySource
import com.weather.Weather.ups.UpsxData
import com.weather.Weather.ups.UpsxNotification
import com.weather.Weather.upsx.account.DefaultOnlineNotificationManager
import com.weather.Weather.upsx.account.UpsxAccount
import com.weather.Weather.upsx.account.getFirebaseToken
import com.weather.Weather.upsx.net.ConsentPayload
import com.weather.Weather.upsx.net.MigrationPayload
import com.weather.Weather.upsx.net.MigrationResult
import com.weather.Weather.upsx.net.UpsxEndpoints
import com.weather.Weather.upsx.net.cookie.JsonCookieStore
import com.weather.config.ConfigProvider
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import com.weather.util.prefs.TwcPrefs
import java.io.IOException
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.util.UUID
import retrofit2.HttpException
import retrofit2.Response

object UpsxMigrator {
    private val TAG = UpsxMigrator::class.java.simpleName

    /**
     * addMissingNotifications adds default notifications for the weather_entertainment, local_weather,
     * seasonal_outlook, app_enhancements, news and product_marketing alert types the account doesn't have yet,
     * when notifications are allowed. Product marketing is added disabled, the others enabled.
     */
    fun addMissingNotifications(account: UpsxAccount.LoggedInDeviceAccount) {
        // Nothing is added when notifications aren't allowed, so the account is left unchanged.
        if (!UpsDependencySource.dependencies.areNotificationsAllowed()) return
        // Collects statuses only for alert types the account lacks; if all six already exist the
        // list stays empty and is still passed to updateNotificationStatus.
        val missingAlertTypes = mutableListOf<DefaultOnlineNotificationManager.NotificationStatus>()
        val alertTypes = listOf(
                UpsxAlertType.WEATHER_ENTERTAINMENT,
                UpsxAlertType.LOCAL_WEATHER,
                UpsxAlertType.SEASONAL_OUTLOOK,
                UpsxAlertType.APP_ENHANCEMENTS,
                UpsxAlertType.NEWS,
                UpsxAlertType.PRODUCT_MARKETING,
        )

        // The lambda's own account argument is ignored; the account passed to this method is the
        // one read and updated.
        Upsx.withLoggedInDeviceAccount { _ ->
            alertTypes.forEach { alertType ->
                if (account.notifications.firstOrNull { it.typeId == alertType.id } == null) {
                    when (alertType) {
                        UpsxAlertType.PRODUCT_MARKETING -> {
                            // Default Turned Off
                            missingAlertTypes.add(
                                    DefaultOnlineNotificationManager.NotificationStatus(
                                            enabled = false,
                                            location = null,
                                            type = alertType,
                                            followMeEnabled = false,
                                    )
                            )
                        }
                        else -> {
                            // Default Turned On
                            missingAlertTypes.add(
                                    DefaultOnlineNotificationManager.NotificationStatus(
                                            enabled = true,
                                            location = null,
                                            type = alertType,
                                            followMeEnabled = false,
                                    )
                            )
                        }
                    }
                }
            }
            // All missing types go out in one update call rather than one call per type.
            account.updateNotificationStatus(missingAlertTypes)
        }
    }

    /**
     * Created on first use by migrateConsents and shared by later calls; it supplies the uuid and
     * receives each rewritten consent.
     */
    private val skeletonKey by lazy { UpsxRepository() }

    /**
     * FLUX gets two hours, 12 and 20; every other type gets all 24 hours, 0 through 23. The only
     * caller, notificationAutoSubscribe, uses it just for types whose supportsSchedule is true.
     */
    private fun getAutoSubscribeScheduleDefaults(alertType: UpsxAlertType): List<Int> = if (alertType == UpsxAlertType.FLUX) listOf(12, 20) else (0..23).toList()

    /**
     * Decides whether an old alert type is carried over. Members of G8_ALERTS are checked first,
     * then POLLEN, DAILY_PRECIPITATION and GOVERNMENT_COMPOSITE. Each of these follows its stored
     * preference, which is false when unset, and any other type is always migrated.
     */
    private fun isAlertEnabled(alertType: UpsxAlertType): Boolean = when (alertType) {
        in UpsxAlertType.G8_ALERTS -> TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.SIGNIFICANT_WEATHER_FORECAST_ALERTS, false)
        UpsxAlertType.POLLEN -> TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.POLLEN_ALERTS, false)
        UpsxAlertType.DAILY_PRECIPITATION -> TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.RAIN_SNOW_ALERTS, false)
        UpsxAlertType.GOVERNMENT_COMPOSITE -> TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.SEVERE_ALERTS, false)
        else -> true
    }

    private fun migrateNotifications(repository: UpsxRepository) {
        // Each old pair supplies a location, type, follow-me flag and schedule.
        val oldAlerts = UpsDependencySource.dependencies.oldAlertPairs

        oldAlerts.forEach { pair ->
            val notificationId = "placeholder-${UUID.randomUUID()}"
            // A composite government alert becomes one saved notification per type in
            // GOVERNMENT_ALERTS, all gated by the single SEVERE_ALERTS preference.
            if (pair.alertType == UpsxAlertType.GOVERNMENT_COMPOSITE) {
                if (isAlertEnabled(pair.alertType)) {
                    UpsxAlertType.GOVERNMENT_ALERTS.forEach { upsAlert ->
                        saveNotification(repository, notificationId, pair.location?.locationKey, pair.location?.city, upsAlert, pair.isFollowMe, pair.scheduleHours, pair.scheduleDays)
                    }
                }
            } else {
                if (isAlertEnabled(pair.alertType)) {
                    saveNotification(repository, notificationId, pair.location?.locationKey, pair.location?.city, pair.alertType, pair.isFollowMe, pair.scheduleHours, pair.scheduleDays)
                }
            }
            // This log line is written for every pair, including pairs skipped because their
            // preference is off.
            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "Alerts migrated. Location: %s, Alert: %s", pair.location?.displayName, pair.alertType.name)
        }

        // fill in any missed topic-only alerts
        listOf(
            UpsxAlertType.WEATHER_ENTERTAINMENT,
            UpsxAlertType.LOCAL_WEATHER,
            UpsxAlertType.SEASONAL_OUTLOOK,
            UpsxAlertType.APP_ENHANCEMENTS,
            UpsxAlertType.NEWS,
            UpsxAlertType.PRODUCT_MARKETING
        ).forEach { topicAlert ->
            val oldAlert = oldAlerts.firstOrNull { it.alertType == topicAlert }
            // Presence is judged by the old pairs, not by what was saved, so a topic type found
            // among the old pairs gets no placeholder here.
            if (oldAlert == null) {
                val notificationId = "placeholder-${UUID.randomUUID()}"
                // Placeholders have no location or city and are stored disabled, without follow-me
                // and with no schedule.
                repository.localStore.saveNotification(UpsxNotification(notificationId, null, null, topicAlert.id, false, false))
            }
        }
    }

    private fun saveNotification(repository: UpsxRepository, id: String, locationKey: String?, cityName: String?, alertType: UpsxAlertType, isFollowMe: Boolean, scheduleHours: List<Int>?, scheduleDays: List<Int>?) {
        // Every migrated alert is saved enabled, since callers reach here only after
        // isAlertEnabled passed; location and city are null when the old pair had no location.
        repository.localStore.saveNotification(
            UpsxNotification(
                id = id,
                locationKey = locationKey,
                cityName = cityName,
                typeId = alertType.id,
                enabled = true,
                usesFollowMe = isFollowMe,
                scheduleHours = scheduleHours,
                scheduleDays = scheduleDays
            )
        )
    }

    private suspend fun applyMigrationResult(
        repository: UpsxRepository,
        endpoints: UpsxEndpoints,
        upsxNamespace: ConfigProvider.UpsxNamespace,
        upsxData: UpsxData,
        migrationResponse: Response<MigrationResult>
    ) {
        // A 400 or 404 marks migration finished, using data re-read from the namespace rather than
        // the upsxData parameter. Otherwise a body with a migrationId moves the status to
        // MIGRATING. With neither, the stored status is left as it was.
        if (migrationResponse.code() == HTTP_BAD_REQUEST || migrationResponse.code() == 404) {
            upsxNamespace.putUpsxData(
                UpsDependencySource.dependencies.configProvider.upsx.upsxData.dataOrDefault().copy(migrationStatus = "MIGRATED")
            )
        } else if (migrationResponse.body()?.migrationId != null) upsxNamespace.putUpsxData(upsxData.copy(migrationStatus = "MIGRATING"))

        // Consents are posted whatever the response code was, one addConsent call each, in list
        // order; an empty list posts nothing.
        upsxData.consents.forEach {
            endpoints.addConsent(
                ConsentPayload(
                    canConsent = it.doesConsent,
                    consentDate = it.consentDateTime,
                    consentType = it.purpose,
                    consentingTo = it.endpointId,
                    setByUser = it.setByUser
                )
            )
        }
        // Notifications are migrated last, after the status and consents.
        migrateNotifications(repository)
    }

    /**
     * Each call advances the stored migration status by at most one step and then returns; the
     * status persisted through putUpsxData decides what the next call does.
     */
    internal suspend fun handleMigration(repository: UpsxRepository, endpointId: String) {
        try {
            val upsxAccount = JsonCookieStore()
            // A null validity result is treated the same as an invalid token.
            val validToken = upsxAccount.isIdTokenValid() ?: false
            if (!validToken) {
                // Without a valid token the device is logged in first; if that yields null,
                // nothing else runs.
                val loggedOutAccount = Upsx.getLoggedOutAccount().logInDevice()
                if (loggedOutAccount == null) {
                    Log.d("BasicUpsxStore", "invalid id_token ")
                    return
                } else Log.d("BasicUpsxStore", "valid id_token received")
            }

            val endpoints = repository._endpoints
            val oldProfileId = UpsDependencySource.dependencies.oldProfileId
            val upsxNamespace = UpsDependencySource.dependencies.configProvider.upsx
            val upsxData = upsxNamespace.upsxData.dataOrDefault()
            when (upsxData.migrationStatus) {
                "MIGRATED" -> return // Migration complete at this point. We're done with this logic.
                "MIGRATING" -> {
                    val consentsResponse = endpoints.getConsents(endpointId = endpointId)
                    // Example: with status MIGRATING, a non-empty consent list from the server
                    // turns it into MIGRATED, while an empty or null list leaves it MIGRATING.
                    val consentsList = consentsResponse.body()

                    // Consents already on the server mean the migration is finished.
                    if (!consentsList.isNullOrEmpty()) {
                        upsxNamespace.putUpsxData(upsxData.copy(migrationStatus = "MIGRATED"))
                    }
                    return
                }
            }

            // If we didn't have a profile to migrate we're going to set the status to migrated and be done with it.
            if (oldProfileId == null) {
                // Reached with any status other than MIGRATED or MIGRATING; with no old profile
                // the status becomes MIGRATED without touching consents or notifications.
                upsxNamespace.putUpsxData(upsxData.copy(migrationStatus = "MIGRATED"))
                return
            }
            // Only FRESH goes on to the network request; any other status string stops here
            // unchanged.
            if (upsxData.migrationStatus != "FRESH") return

            // Any exception while fetching the token becomes null, and a null token ends this call
            // with the status still FRESH.
            val firebaseToken: String? = try {
                getFirebaseToken()
            } catch (e: Exception) {
                null
            }
            if (firebaseToken == null) return
            val migrationPayload = MigrationPayload(firebaseToken = firebaseToken, ups1Key = oldProfileId)

            // The request carries the Firebase token and the old profile id as ups1Key.
            val migrationResponse = endpoints.migrate(migrationPayload)
            applyMigrationResult(repository, endpoints, upsxNamespace, upsxData, migrationResponse)
        } catch (e: HttpException) {
            // Handles an HttpException from any request above. A 404 marks migration finished,
            // other codes are logged, and a 400 is also marked finished. Notifications are then
            // migrated for every HTTP error code.
            if (e.code() == HTTP_NOT_FOUND) UpsDependencySource.dependencies.configProvider.upsx.putUpsxData(
                UpsDependencySource.dependencies.configProvider.upsx.upsxData.dataOrDefault().copy(migrationStatus = "MIGRATED")
            )
            else Log.e(TAG, "UPS1 -> UPSX migration logic didn't work?", e)
            if (e.code() == HTTP_BAD_REQUEST) UpsDependencySource.dependencies.configProvider.upsx.putUpsxData(
                UpsDependencySource.dependencies.configProvider.upsx.upsxData.dataOrDefault().copy(migrationStatus = "MIGRATED")
            )
            migrateNotifications(repository)
        } catch (e: IOException) {
            // Network failures leave the status unchanged; runCatching stops a failure of the log
            // call itself from escaping.
            runCatching { Log.e(TAG, "Network exception", e) }.getOrNull()
        }
    }

    /**
     * Saves the given consents with this device's UPSX uuid as their endpoint.
     */
    fun migrateConsents(consents: List<ConsentPayload>) {
        // Every consent gets this same uuid as consentingTo, replacing whatever endpoint it
        // carried.
        val uuid = skeletonKey.upsxUuid

        consents.forEach {
            skeletonKey.saveConsent(it.copy(consentingTo = uuid))
        }
    }

    /**
     * Automatically subscribes the account to Government, Precipitation, Flux and product location alerts.
     * Without always-allowed location access they are added disabled; otherwise the alert types not stored yet
     * are enabled on the GPS location, with default schedules where the type supports one.
     */
    internal suspend fun notificationAutoSubscribe(account: UpsxAccount.LoggedInDeviceAccount) {
        if (!UpsDependencySource.dependencies.areNotificationsAllowed()) return
        // Runs first, so topic alerts are handled before location alerts are considered.
        addMissingNotifications(account)

        // GOVERNMENT_ALERTS followed by PRECIPITATION, FLUX and PRODUCT_LOCATION.
        val freshAlerts = (UpsxAlertType.GOVERNMENT_ALERTS + listOf(UpsxAlertType.PRECIPITATION, UpsxAlertType.FLUX, UpsxAlertType.PRODUCT_LOCATION))
        val locationAlwaysAllowed = UpsDependencySource.dependencies.locationAlwaysAllowed
        // Precise location means the absence of privacy restriction; when restricted, nothing
        // after setDefaultAppLocation runs.
        val hasPreciseLocation: Boolean = !UpsDependencySource.dependencies.isPrivacyRestricted
        // Called before the permission checks, so it runs even when no alert ends up subscribed.
        UpsDependencySource.dependencies.setDefaultAppLocation()

        if (hasPreciseLocation) {
            // Without always-allowed location, every fresh type is sent disabled with follow-me on
            // and no location, including types already stored.
            if (!locationAlwaysAllowed) {
                // Without always-allowed location access the alerts are created disabled.
                account.updateNotificationStatus(freshAlerts.map {
                    DefaultOnlineNotificationManager.NotificationStatus(
                        enabled = false,
                        location = null,
                        type = it,
                        followMeEnabled = true,
                    )
                })
                return
            }

            // Types already in the local store are dropped, so their existing entries aren't
            // overwritten; for example, if FLUX is stored, firstTimeAlerts holds every other fresh
            // type.
            val storedAlertTypes= account.repository.localStore.notifications.map { alertType -> UpsxAlertType.fromId(alertType.typeId) }.toSet()
            val firstTimeAlerts = freshAlerts - storedAlertTypes
            val followMeLocation = UpsDependencySource.dependencies.gpsLocation

            // With no GPS location nothing is subscribed and existing entries stay as they are.
            if (followMeLocation != null) {
                // Schedulable types get days 0 through 6 and hours from
                // getAutoSubscribeScheduleDefaults, so FLUX gets hours 12 and 20 on all seven
                // days; other types get null schedules.
                val statusEntries = firstTimeAlerts.map { alert ->
                    DefaultOnlineNotificationManager.NotificationStatus(
                        enabled = true,
                        location = followMeLocation,
                        type = alert,
                        followMeEnabled = true,
                        scheduleHours = if (alert.supportsSchedule) getAutoSubscribeScheduleDefaults(alert) else null,
                        scheduleDays = if (alert.supportsSchedule) (0..6).toList() else null,
                    )
                }
                account.updateNotificationStatus(statusEntries)
            }
        }
    }
}
