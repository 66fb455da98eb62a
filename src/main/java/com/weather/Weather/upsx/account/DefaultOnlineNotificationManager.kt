/*
 * Keeps the device's push-notification subscriptions in step between the local UpsxStore and the
 * UPSX server, on top of the offline manager it extends. Status requests from callers enter
 * through updateNotificationStatus, which turns desired on/off states into NotificationChange
 * records and passes them to massNotificationUpdate. That method deletes through
 * massDisableNotifications, saves local rows for new alerts, and then creates server subscriptions
 * in one batch call. The local store is changed before the server is contacted, and most server
 * calls first check the id token, falling back to logInDevice when it is not valid.
 * reconcileRemoteNotificationRegistrations compares the server list with the enabled local rows,
 * at most once per five minutes, and feeds the differences back into massNotificationUpdate.
 */
package com.weather.Weather.upsx.account

import android.util.Log
import com.weather.Weather.push.alertmessages.BaseAlertMessage
import com.weather.Weather.ups.UpsDependencySource
import com.weather.Weather.ups.UpsxLastNotificationReconcileTime
import com.weather.Weather.ups.UpsxNotification
import com.weather.Weather.ups.UpsxPreferences
import com.weather.Weather.upsx.ApiResult
import com.weather.Weather.upsx.DataResult
import com.weather.Weather.upsx.Upsx
import com.weather.Weather.upsx.UpsxAlertType
import com.weather.Weather.upsx.UpsxRepository
import com.weather.Weather.upsx.apiResultCatchBlock
import com.weather.Weather.upsx.dataResultCatchBlock
import com.weather.Weather.upsx.getApiResult
import com.weather.Weather.upsx.getDataResult
import com.weather.Weather.upsx.getNotificationListDebugString
import com.weather.Weather.upsx.toUpsxUnitTypeWithDefault
import com.weather.Weather.upsx.net.CreateNotificationPayload
import com.weather.Weather.upsx.net.CustomAlert
import com.weather.Weather.upsx.net.CustomEvent
import com.weather.Weather.upsx.net.NotificationSchedule
import com.weather.Weather.upsx.net.NotificationTarget
import com.weather.Weather.upsx.net.ServerSubscription
import com.weather.Weather.upsx.net.SubscriptionCurrentLocationPayload
import com.weather.Weather.upsx.net.UnitType
import com.weather.Weather.upsx.net.UpdateCustomNotificationPayload
import com.weather.Weather.upsx.net.UpdateCustomNotificationPayloadWithSchedule
import com.weather.Weather.upsx.net.cookie.JsonCookieStore
import com.weather.Weather.upsx.repository.UpsxStore
import com.weather.dal2.locations.ReadonlySavedLocation
import com.weather.util.lbs.LbsUtil
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags
import java.io.IOException
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import retrofit2.HttpException

/**
 * getPreferences is a function, not a value, so each payload reads the unit setting current at the
 * time of the call. notificationChannel gets a Unit signal after status updates and after
 * follow-me alerts are turned off, so listeners can reload their state.
 */
open class DefaultOnlineNotificationManager internal constructor(private val localStore: UpsxStore, private val repository: UpsxRepository,
        private val endpointId: String, private val getPreferences: () -> UpsxPreferences, alertChannel: Channel<MutableList<BaseAlertMessage>>,
        private val notificationChannel: Channel<Unit>) : DefaultOfflineNotificationManager(localStore, alertChannel), OnlineUpsxNotificationManager {

    /**
     * Minimum gap between two server reconciliations: 5 minutes, which is 300000 ms.
     */
    private val reconciliationThrottle: Long = TimeUnit.MINUTES.toMillis(5)

    /**
     * One requested change for a single alert. create=true subscribes; create=false deletes. On
     * delete, a non-null notificationId is used directly, and allAlertsOfType=true removes every
     * stored alert of that type. When neither is set, the alert is looked up by location, type and
     * follow-me flag. The schedule lists are used only for types that support a schedule.
     */
    data class NotificationChange(val location: ReadonlySavedLocation?, val alertType: UpsxAlertType,
                                  val isFollowMe: Boolean, val create: Boolean, val notificationId: String? = null,
                                  val allAlertsOfType: Boolean = false, val scheduleDays: List<Int>? = null, val scheduleHours: List<Int>? = null) {
        // The schedule lists are left out of this debug text.
        override fun toString(): String {
            return "NotificationChange: alertType=$alertType, location.city=${location?.city}, location.key=${location?.locationKey},"+
                    " isFollowMe=$isFollowMe, create=$create, notificationId=$notificationId, allAlertsOfType=$allAlertsOfType\n"
        }
    }

    /**
     * The on/off state a caller wants for one alert at a location, or for follow-me.
     * updateNotificationStatus compares it with the local store to decide whether any change is
     * needed.
     */
    data class NotificationStatus(val enabled: Boolean, val location: ReadonlySavedLocation?, val alertType: UpsxAlertType, val isFollowMe: Boolean, val scheduleDays: List<Int>? = null, val scheduleHours: List<Int>? = null) {
        override fun toString(): String {
            return "NotificationStatus: alertType=$alertType, locationCity=${location?.city}, locationKey=${location?.locationKey},"+
                    " isFollowMe=$isFollowMe, enabled=$enabled\n"
        }
    }

    override suspend fun deleteNotificationsForFixedLocation(location: ReadonlySavedLocation) {
        // The store returns the affected notifications, and massDisableNotifications then disables
        // each one locally and deletes the server ones in batches.
        localStore.disableNotificationsForFixedLocation(location).run { massDisableNotifications(this) }
    }

    override suspend fun deleteNotificationsOfType(type: UpsxAlertType) {
        localStore.disabledNotificationsOfType(type).run { massDisableNotifications(this) }
    }

    /**
     * If the id is known locally, the full local-then-server disable path runs. Otherwise only the
     * server delete is tried, and failures are logged, not thrown.
     */
    override suspend fun deleteNotification(notificationId: String) {
        val localNotification = localStore.findNotification(notificationId)
        if(localNotification != null) {
            massDisableNotifications(listOf(localNotification))
        } else {
            Log.d(TAG, "Unable to find notification that has notificationId $notificationId")
            // Ids with the placeholder prefix are local rows saved while a create was still
            // pending, so they have no server registration to delete.
            if(!notificationId.startsWith("placeholder")) {
                try {
                    // The comparison with true treats a null token state the same as an invalid
                    // token.
                    if (JsonCookieStore().isIdTokenValid()==true) {
                        repository._endpoints.deleteNotification(notificationId)
                    }
                    else {
                        // A null login result means no usable token, so the delete is skipped and
                        // only logged.
                        val result = Upsx.getLoggedOutAccount().logInDevice()
                        if (result != null) {
                            Log.d("BasicUpsxStore", "valid id_token received")
                            repository._endpoints.deleteNotification(notificationId)
                        } else
                            Log.d("BasicUpsxStore", "invalid id_token ")
                    }
                } catch (httpException: HttpException) {
                    // runCatching keeps a failure while reading or logging the error body from
                    // escaping this method.
                    runCatching {
                        val exceptionBodyText = httpException.response()?.errorBody()?.string()
                        Log.e(TAG, "Error trying to delete notification.  Response: '$exceptionBodyText'", httpException)
                    }
                } catch (ioException: IOException) {
                    runCatching { Log.e(TAG, "Network exception", ioException) }
                }
            }
        }
    }

    /**
     * Unlike deleteNotification, this leaves the local store alone and reports the outcome as an
     * ApiResult instead of throwing. HttpException is converted by apiResultCatchBlock; an
     * IOException gives Error(-2).
     */
    override suspend fun deleteCustomNotification(id: String): ApiResult {
        return try {
            if (JsonCookieStore().isIdTokenValid() == true) {
                repository._endpoints.deleteNotification(id).run { getApiResult(this) }
            }
            else {
                val result = Upsx.getLoggedOutAccount().logInDevice()
                if (result != null) {
                    Log.d("BasicUpsxStore", "valid id_token received")
                    repository._endpoints.deleteNotification(id).run { getApiResult(this) }
                } else {
                    Log.d("BasicUpsxStore", "invalid id_token ")
                    ApiResult.Error(-3)
                }
            }
        } catch (httpException: HttpException) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_ALERTS, httpException, "Error trying to delete custom alert")
            httpException.run { apiResultCatchBlock(this) }
        } catch (ioException: IOException) {
            ApiResult.Error(-2)
        }
    }

    /**
     * Lists every subscription registered for this endpoint. A failed login gives
     * DataResult.Error(-3), and network or HTTP failures are likewise returned as DataResult
     * errors, not thrown.
     */
    override suspend fun getCustomNotifications(): DataResult<List<ServerSubscription>> {
        return try {
            if (JsonCookieStore().isIdTokenValid() == true) {
                repository._endpoints.listNotifications(endpointId).run { getDataResult(this) }
            }
            else {
                val result = Upsx.getLoggedOutAccount().logInDevice()
                if (result != null) {
                    Log.d("BasicUpsxStore", "valid id_token received")
                    repository._endpoints.listNotifications(endpointId).run { getDataResult(this) }
                } else {
                    Log.d("BasicUpsxStore", "invalid id_token ")
                    DataResult.Error(-3)
                }
            }
        } catch (httpException: HttpException) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_ALERTS, httpException, "Error trying to get custom alerts")
            httpException.run { dataResultCatchBlock(this) }
        } catch (ioException: IOException) {
            DataResult.Error(-2)
        }
    }

    /**
     * Builds the create request for a user-defined alert. The target is fixed, not follow-me, and
     * uses the alert's own lat/lon. The schedule is enabled and uses the device's default
     * time-zone id. The event's first name falls back to an empty string when no demographic data
     * is stored.
     */
    private suspend fun createNotificationPayload(customAlert: CustomAlert): CreateNotificationPayload {
        val firebaseToken = getFirebaseToken()
        val culture = Locale.getDefault().toLanguageTag()
        val eventConditions = customAlert.eventConditions.toConditions()
        val eventName = customAlert.eventName
        val eventStartsAt = customAlert.eventStart.toStartsAt()
        val firstName = localStore.getUpsxDemographicData()?.firstName ?: ""
        val event = CustomEvent(eventConditions, eventName, null, eventStartsAt, firstName)
        val unitType = toUpsxUnitTypeWithDefault(getPreferences().unit)
        // This fixed identifier is the same one massNotificationUpdate puts in every create
        // payload it builds.
        val customServerId = "ce900251-ea31-4f89-8ba8-6b7fd7911ec7"
        val target = NotificationTarget(false, customAlert.latLon)
        val schedule = NotificationSchedule(true, customAlert.days, customAlert.hours, TimeZone.getDefault().id)
        return CreateNotificationPayload(customServerId, endpointId, UpsxAlertType.CUSTOM,
            firebaseToken, unitType, culture, target, schedule, event)
    }

    /**
     * The outer catch also covers building the payload, including fetching the push token, so a
     * failure there returns Error(-3) and nothing is sent.
     */
    override suspend fun createCustomNotification(customAlert: CustomAlert): ApiResult {
        return try {
            val payload = createNotificationPayload(customAlert)
            try {
                if (JsonCookieStore().isIdTokenValid() == true) {
                    repository._endpoints.createNotificationListener(payload).run { getApiResult(this) }
                }
                else {
                    val result = Upsx.getLoggedOutAccount().logInDevice()
                    if (result != null) {
                        Log.d("BasicUpsxStore", "valid id_token received")
                        repository._endpoints.createNotificationListener(payload).run { getApiResult(this) }
                    } else {
                        Log.d("BasicUpsxStore", "invalid id_token ")
                        ApiResult.Error(-3)
                    }
                }
            } catch (httpException: HttpException) {
                LogUtil.e(TAG, LoggingMetaTags.TWC_ALERTS, httpException, "Error trying to create custom alert")
                httpException.run { apiResultCatchBlock(this) }
            } catch (ioException: IOException) {
                ApiResult.Error(-2)
            }
        } catch (e: Exception) {
            ApiResult.Error(-3)
        }
    }

    /**
     * Sends only the schedule, units and culture for an existing custom alert. The event
     * conditions are changed separately through updateCustomNotificationEvent.
     */
    override suspend fun updateCustomNotification(customAlert: CustomAlert): ApiResult {
        val culture = Locale.getDefault().toLanguageTag()
        val unitType = toUpsxUnitTypeWithDefault(getPreferences().unit)
        val schedule = NotificationSchedule(true, customAlert.days, customAlert.hours, TimeZone.getDefault().id)
        val payload = UpdateCustomNotificationPayloadWithSchedule(customAlert.id, unitType, culture,false, schedule)
        return try {
            if (JsonCookieStore().isIdTokenValid() == true) {
                repository._endpoints.updateCustomNotification(payload).run { getApiResult(this) }
            }
            else {
                val result = Upsx.getLoggedOutAccount().logInDevice()
                if (result != null) {
                    Log.d("BasicUpsxStore", "valid id_token received")
                    repository._endpoints.updateCustomNotification(payload).run { getApiResult(this) }
                } else {
                    Log.d("BasicUpsxStore", "invalid id_token ")
                    ApiResult.Error(-3)
                }
            }
        } catch (httpException: HttpException) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_ALERTS, httpException, "Error trying to update custom alert")
            httpException.run { apiResultCatchBlock(this) }
        } catch (ioException: IOException) {
            ApiResult.Error(-2)
        }
    }

    /**
     * Rebuilds the event part the same way createNotificationPayload does and sends it keyed by
     * the alert's id. The schedule is not part of this request.
     */
    override suspend fun updateCustomNotificationEvent(customAlert: CustomAlert): ApiResult {
        val eventConditions = customAlert.eventConditions.toConditions()
        val eventName = customAlert.eventName
        val eventStartsAt = customAlert.eventStart.toStartsAt()
        val firstName = localStore.getUpsxDemographicData()?.firstName ?: ""
        val event = CustomEvent(eventConditions, eventName, null, eventStartsAt, firstName)
        val payload = UpdateCustomNotificationPayload(customAlert.id, event)
        return try {
            if (JsonCookieStore().isIdTokenValid() == true) {
                repository._endpoints.updateNotificationEvent(payload).run { getApiResult(this) }
            }
            else {
                val result = Upsx.getLoggedOutAccount().logInDevice()
                if (result != null) {
                    Log.d("BasicUpsxStore", "valid id_token received")
                    repository._endpoints.updateNotificationEvent(payload).run { getApiResult(this) }
                } else {
                    Log.d("BasicUpsxStore", "invalid id_token ")
                    ApiResult.Error(-3)
                }
            }
        } catch (httpException: HttpException) {
            LogUtil.e(TAG, LoggingMetaTags.TWC_ALERTS, httpException, "Error trying to update custom alert")
            httpException.run { apiResultCatchBlock(this) }
        } catch (ioException: IOException) {
            ApiResult.Error(-2)
        }
    }

    /**
     * The local rows are disabled first, for every id, so local state changes even when the server
     * call later fails or is skipped for lack of a token.
     */
    override suspend fun massDisableNotifications(notifications: List<UpsxNotification>) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massDisableNotifications:: start, notifications(%s)=%s",
            notifications.size, notifications)
        if(notifications.isEmpty()) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massDisableNotifications:: no notifications, bailing")
            return
        }
        // Placeholder and local-only ids are disabled here too; only the server delete below
        // filters them out.
        notifications.forEach {
            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massDisableNotifications:: disabling notification with id ${it.notificationId} from local store")
            localStore.disableNotification(it.notificationId)
        }
        try {
            // The token-valid branch and the logged-out branch below run the same batch delete.
            if (JsonCookieStore().isIdTokenValid() == true) {
                repository._endpoints.run {
                    notifications.map { it.notificationId }
                        .filter { !it.startsWith("placeholder") } //allow for a check for placeholders and don't try to delete what'll be a fake uuid
                        .filterNot { it.startsWith("local-only") } // local-only notifications have no server registration
                        .chunked(20) // delete in batches of 20 ids
                        .run {
                            forEach { batchOfUuids ->
                                batchOfUuids.joinToString(",").run {
                                    // This return is non-local: it leaves massDisableNotifications
                                    // itself, so any later batches and the finish log are skipped.
                                    if (isEmpty()) {
                                        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massDisableNotifications:: uuidString empty, bailing")
                                        return
                                    } else {
                                        // A non-successful response is only logged. The loop goes
                                        // on with the next batch, and the local rows stay
                                        // disabled.
                                        deleteNotifications(this).run {
                                            if (!isSuccessful) {
                                                Log.e(TAG, "Error trying to delete notification.  Response: '${errorBody()}' code: ${code()}")
                                            }
                                        }
                                    }
                                }
                                // The pause comes after every batch, including the last one.
                                delay(500)
                            }
                        }
                }
            } else {
                // Without a valid token a device login is tried. If it gives nothing, only the
                // local disables above take effect.
                val result = Upsx.getLoggedOutAccount().logInDevice()
                if (result != null) {
                    Log.d("BasicUpsxStore", "valid id_token received")
                    repository._endpoints.run {
                        notifications.map { it.notificationId }
                            .filter { !it.startsWith("placeholder") } //allow for a check for placeholders and don't try to delete what'll be a fake uuid
                            .filterNot { it.startsWith("local-only") } // local-only notifications have no server registration
                            .chunked(20) // delete in batches of 20 ids
                            .run {
                                forEach { batchOfUuids ->
                                    batchOfUuids.joinToString(",").run {
                                        if (isEmpty()) {
                                            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massDisableNotifications:: uuidString empty, bailing")
                                            return
                                        } else {
                                            deleteNotifications(this).run {
                                                if (!isSuccessful) {
                                                    Log.e(TAG, "Error trying to delete notification.  Response: '${errorBody()}' code: ${code()}")
                                                }
                                            }
                                        }
                                    }
                                    delay(500)
                                }
                            }
                    }
                } else
                    Log.d("BasicUpsxStore", "invalid id_token ")
            }
        } catch (httpException: HttpException) {
            // Only HttpException and IOException are caught here. Any other exception from the
            // delete calls propagates to the caller after the local rows were already disabled.
            runCatching {
                val exceptionBodyText =
                    httpException.response()?.errorBody()?.string()
                Log.e(
                    TAG,
                    "Error trying to delete notification.  Response: '$exceptionBodyText'",
                    httpException
                )
            }
        } catch (unknownException: IOException) {
            runCatching {
                Log.e(
                    TAG,
                    "Unexpected exception trying to delete notification(s)",
                    unknownException
                )
            }
        }
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massDisableNotifications:: finish")
    }

    /**
     * Applies a batch of changes in a fixed order: deletes first, then local rows for the new
     * alerts, then one server call that creates every server-backed alert together. Alerts the
     * server accepts are saved under their server ids.
     */
    override suspend fun massNotificationUpdate(notifications: List<NotificationChange>) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massNotificationUpdate:: start, notifications=%s, notificationState=%s",
                notifications, getNotificationListDebugString(this.notifications) { it })

        // Without a push token no create payload can be built, so the whole batch is abandoned
        // before the store is touched.
        val firebaseToken = try {
            getFirebaseToken()
        } catch (e: Exception) {
            // Cancellation is rethrown so that coroutine cancellation still reaches the caller,
            // not swallowed as a token failure.
            if (e is CancellationException) throw e
            // If the Firebase token cannot be obtained, the failure is logged and nothing is
            // changed, neither locally nor on the server.
            Log.e(TAG, "Unable to get push token, notification changes not applied", e)
            return
        }

        val culture = Locale.getDefault().toLanguageTag()
        // Changes whose alert type is MISSING_MAPPING or UNKNOWN are dropped here.
        val validNotifications = notifications.filter {
            it.alertType != UpsxAlertType.MISSING_MAPPING && it.alertType != UpsxAlertType.UNKNOWN
        }.also { LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massNotificationUpdate:: validNotifications after filtering=%s", it) }

        if(validNotifications.isEmpty()) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massNotificationUpdate:: no valid notifications, done")
            return
        }

        // Maps each change's lat/long to its saved location so that server create results, which
        // carry only the lat/lon, can be matched back to a location. If two changes share a
        // lat/long, the later one wins.
        val locationMap = validNotifications.filter { it.location != null }.associate {
            it.location?.latLong to it.location
        }

        // Creates are split by type. LOCAL_ONLY types are stored only on the device, and all other
        // types are also sent to the server.
        val notificationsToCreate = validNotifications.filter { it.create }
        val localOnlyNotificationsToCreate = notificationsToCreate.filter { UpsxAlertType.LOCAL_ONLY.contains(it.alertType) }
        val oddballToCreate = notificationsToCreate.filterNot { UpsxAlertType.LOCAL_ONLY.contains(it.alertType) }

        val unitType = toUpsxUnitTypeWithDefault(getPreferences().unit)

        // toCreate holds the server payloads for the same entries as oddballToCreate, in the same
        // order.
        val toCreate = notificationsToCreate.filter { UpsxAlertType.LOCAL_ONLY.contains(it.alertType).not() }.map {
            // A schedule is sent only when the type supports one and both days and hours are
            // given. Otherwise the payload has a null schedule.
            val schedule = if (it.alertType.supportsSchedule && it.scheduleDays != null && it.scheduleHours != null) {
                NotificationSchedule(true, it.scheduleDays, it.scheduleHours, TimeZone.getDefault().id)
            } else {
                null
            }
            CreateNotificationPayload("ce900251-ea31-4f89-8ba8-6b7fd7911ec7",
                endpointId, it.alertType, firebaseToken, unitType, culture,
                NotificationTarget(it.isFollowMe, it.location?.latLong ?: ""), schedule)
        }

        // Each delete is resolved to stored notifications in one of three ways: by its explicit
        // id, by every stored alert of its type, or by the single match for location, type and
        // follow-me flag. Lookups that find nothing become null and are removed by filterNotNull.
        val toDelete = validNotifications.filter { !it.create }.map {
            if (it.notificationId != null) {
                // The built row uses the change's create flag, which is false on this path.
                val notification = UpsxNotification(it.notificationId,
                    it.location?.locationKey,
                    it.location?.city,
                    it.alertType.id,
                    it.create,
                    it.isFollowMe
                )
                listOf(notification)
            } else {
                if (it.allAlertsOfType) {
                    localStore.findNotificationsOfType(it.alertType)
                } else {
                    listOf(localStore.findNotification(it.location, it.alertType, it.isFollowMe))
                }
            }
        }.flatten().filterNotNull()

        try {
            if (JsonCookieStore().isIdTokenValid() == true) {
                repository._endpoints.run {
                    LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massNotificationUpdate:: notificationsToCreate(%s)=%s, localOnly(%s)=%s, notLocalOnly(%s)=%s, toCreateList(%s)=%s, toDeleteList(%s)=%s",
                        notificationsToCreate.size, notificationsToCreate, localOnlyNotificationsToCreate.size, localOnlyNotificationsToCreate,
                        oddballToCreate.size, oddballToCreate, toCreate.size, toCreate, toDelete.size, toDelete)

                    // Deletes are done before any row is added, so a type that is switched off and
                    // on in one batch is not removed again right after being created.
                    massDisableNotifications(toDelete)
                    oddballToCreate.forEach {
                        // A placeholder row makes the pending alert visible locally before the
                        // server answers. Its prefix keeps every delete path in this class from
                        // sending it to the server.
                        val uuid = "placeholder-${UUID.randomUUID()}"
                        val createNotification = UpsxNotification(
                            uuid,
                            it.location?.locationKey,
                            it.location?.city,
                            it.alertType.id,
                            true,
                            it.isFollowMe, it.scheduleHours, it.scheduleDays
                        )
                        localStore.saveNotification(createNotification)
                    }
                    localOnlyNotificationsToCreate.forEach {
                        // The local-only prefix is filtered out of the server delete in
                        // massDisableNotifications, because these alerts are never registered
                        // remotely.
                        val uuid = "local-only-${UUID.randomUUID()}"
                        val createNotification = UpsxNotification(
                            uuid,
                            it.location?.locationKey,
                            it.location?.city,
                            it.alertType.id,
                            it.create,
                            it.isFollowMe, it.scheduleHours, it.scheduleDays
                        )
                        localStore.saveNotification(createNotification)
                    }
                    // This non-local return ends massNotificationUpdate when no server creates are
                    // needed, so the finish log is skipped.
                    if (toCreate.isEmpty()) {
                        return
                    }
                    // A null body, for example on an unsuccessful response, means no result is
                    // processed and no server-id rows are saved.
                    val result = createMultipleNotifications(toCreate).body()
                    LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massNotificationUpdate:: createMulti call, multiResult=%s", result)
                    result?.forEach { multiResult ->
                        if ((multiResult.status?.responseCode ?: 500) < 400) {
                            val uuid = multiResult.createResponse.notificationId
                            val typeId = multiResult.createRequest.alertType.id
                            val latLon = multiResult.createRequest.target?.latLon
                            // A lat/lon that matches none of the batch's locations leaves the
                            // location key and city null in the saved row.
                            val location = locationMap[latLon]

                            val newNotification = UpsxNotification(
                                uuid,
                                location?.locationKey,
                                location?.city,
                                typeId,
                                true,
                                multiResult.createRequest.target?.isFollowMe ?: false, multiResult.createRequest.schedule?.hours, multiResult.createRequest.schedule?.days
                            )
                            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massNotificationUpdate:: saving notification: %s", newNotification)
                            localStore.saveNotification(newNotification)
                        } else {
                            Log.e(TAG, "Failed to create notification subscription, server response code: ${multiResult.status?.responseCode} ${multiResult.status}")
                        }
                    }
                }
            }
            else {
                // The logged-out branch repeats the steps above after a successful device login.
                val result = Upsx.getLoggedOutAccount().logInDevice()
                if (result != null) {
                    Log.d("BasicUpsxStore", "valid id_token received")
                    repository._endpoints.run {
                        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massNotificationUpdate:: notificationsToCreate(%s)=%s, localOnly(%s)=%s, notLocalOnly(%s)=%s, toCreateList(%s)=%s, toDeleteList(%s)=%s",
                            notificationsToCreate.size, notificationsToCreate, localOnlyNotificationsToCreate.size, localOnlyNotificationsToCreate,
                            oddballToCreate.size, oddballToCreate, toCreate.size, toCreate, toDelete.size, toDelete)

                        massDisableNotifications(toDelete)
                        oddballToCreate.forEach {
                            val uuid = "placeholder-${UUID.randomUUID()}"
                            val createNotification = UpsxNotification(
                                uuid,
                                it.location?.locationKey,
                                it.location?.city,
                                it.alertType.id,
                                true,
                                it.isFollowMe, it.scheduleHours, it.scheduleDays
                            )
                            localStore.saveNotification(createNotification)
                        }
                        localOnlyNotificationsToCreate.forEach {
                            val uuid = "local-only-${UUID.randomUUID()}"
                            val createNotification = UpsxNotification(
                                uuid,
                                it.location?.locationKey,
                                it.location?.city,
                                it.alertType.id,
                                it.create,
                                it.isFollowMe, it.scheduleHours, it.scheduleDays
                            )
                            localStore.saveNotification(createNotification)
                        }
                        if (toCreate.isEmpty()) {
                            return
                        }
                        val result = createMultipleNotifications(toCreate).body()
                        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massNotificationUpdate:: createMulti call, multiResult=%s", result)
                        result?.forEach { multiResult ->
                            if ((multiResult.status?.responseCode ?: 500) < 400) {
                                val uuid = multiResult.createResponse.notificationId
                                val typeId = multiResult.createRequest.alertType.id
                                val latLon = multiResult.createRequest.target?.latLon
                                val location = locationMap[latLon]

                                val newNotification = UpsxNotification(
                                    uuid,
                                    location?.locationKey,
                                    location?.city,
                                    typeId,
                                    true,
                                    multiResult.createRequest.target?.isFollowMe ?: false, multiResult.createRequest.schedule?.hours, multiResult.createRequest.schedule?.days
                                )
                                LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massNotificationUpdate:: saving notification: %s", newNotification)
                                localStore.saveNotification(newNotification)
                            } else {
                                Log.e(TAG, "Failed to create notification subscription, server response code: ${multiResult.status?.responseCode} ${multiResult.status}")
                            }
                        }
                    }
                } else
                    Log.d("BasicUpsxStore", "invalid id_token ")
            }
        } catch (httpException: HttpException) {
            // The local deletes and the placeholder rows saved before a failure stay in the store;
            // only the error is logged.
            runCatching {
                val exceptionBodyText = httpException.response()?.errorBody()?.string()
                Log.e(TAG, "Error trying to create notification.  Response: '$exceptionBodyText'", httpException)
            }
        } catch (unknownException: IOException) {
            runCatching {
                Log.e(TAG, "Network exception", unknownException)
            }
        }

        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massNotificationUpdate:: finish, notificationState=%s",
            getNotificationListDebugString(this.notifications) { it })
    }

    /**
     * Without background location permission, follow-me alerts cannot be served, so the enabled
     * follow-me entries are switched off.
     */
    override suspend fun updateFollowMeLocationsBasedOnPermissions() {
        val currentNotifications = notifications
        if (!LbsUtil.getInstance().isBackgroundLocationPermissionsGranted()) {
            // Only the enabled follow-me entries are disabled, by their own ids, so fixed-location
            // alerts of the same type are kept.
            val currentLocationNotifications = currentNotifications.filter { it.isFollowMe && it.enabled }
            massDisableNotifications(currentLocationNotifications)
            if (currentLocationNotifications.isNotEmpty()) {
                // A signal is sent only when something was actually disabled.
                notificationChannel.send(Unit)
            }
        }
    }

    /**
     * Expands a government composite into one status per GOVERNMENT_ALERTS type, each with the
     * composite's enabled flag, location and follow-me flag. The schedule lists are not carried
     * over, so the expanded entries have null schedules. Any other status is returned unchanged,
     * as a one-element list.
     */
    private fun unpackGovtComposite(govtComposite: NotificationStatus): Collection<NotificationStatus> {
        return if (govtComposite.alertType == UpsxAlertType.GOVERNMENT_COMPOSITE) {
            UpsxAlertType.GOVERNMENT_ALERTS.map {
                NotificationStatus(
                    govtComposite.enabled,
                    govtComposite.location,
                    it,
                    govtComposite.isFollowMe)
            }
        } else {
            listOf(govtComposite)
        }
    }

    override suspend fun updateNotificationPreferences(unit: UnitType) {
        // The login and preference update run on the IO dispatcher. A null login result means
        // nothing is sent.
        withContext(Dispatchers.IO) {
            Upsx.getLoggedOutAccount().logInDevice()?.updateNotificationPreferences(unit)
        }
    }

    override suspend fun updateSubscriptionCurrentLocation(currentLocationLatLon: String){
        withContext(Dispatchers.IO){
            // The endpoint id and the given lat/lon are wrapped in one payload and passed to the
            // repository's request helper.
            repository.makeRequest({
                updateSubscriptionCurrentLocation(SubscriptionCurrentLocationPayload(endpointId, currentLocationLatLon))
            })
        }
    }

    /**
     * Turns a list of desired on/off states into only the changes that differ from the local
     * store, applies them, and then signals notificationChannel.
     */
    override suspend fun updateNotificationStatus(items: Collection<NotificationStatus>) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "updateNotificationStatus:: start, notifications=%s, notificationState=%s",
            items, getNotificationListDebugString(this.notifications) { it })
        if(items.isEmpty()) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "updateNotificationStatus:: no items, bailing")
            return
        } else {
            //government composite notifications are broken into their parts before the call to massNotificationUpdate
            val newItems = items.filter { it.alertType == UpsxAlertType.GOVERNMENT_COMPOSITE }.run {
                val updatedGovtNotifications = mutableListOf<NotificationStatus>()
                forEach {
                    val governmentAlerts = unpackGovtComposite(it)
                    updatedGovtNotifications.addAll(governmentAlerts)
                }
                if(updatedGovtNotifications.isEmpty()) {
                    items
                } else {
                    items.filterNot { it.alertType == UpsxAlertType.GOVERNMENT_COMPOSITE }.plus(updatedGovtNotifications)
                }
            }
            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "updateNotificationStatus:: items after fixing for govt=$newItems")
            newItems.mapNotNull {
                when {
                    // A disabled item with no location means switching off the type everywhere. A
                    // change is produced only if at least one stored alert of that type is
                    // enabled, and it deletes all of them by type.
                    it.location == null && !it.enabled -> localStore.findNotificationsOfType(it.alertType).run {
                        if(any { it.enabled }) {
                            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "updateNotificationStatus:: disabling all alerts of type=${it.alertType}")
                            NotificationChange(it.location, it.alertType, it.isFollowMe, false, allAlertsOfType = true)
                        } else {
                            null
                        }
                    }
                    else -> {
                        // This branch also covers enabled items with no location, which are looked
                        // up and created like any other item.
                        val existing = localStore.findNotification(it.location, it.alertType, it.isFollowMe)
                        // A schedule difference only counts for types that support a schedule, and
                        // it is checked with listsAreEqual for both days and hours.
                        val existingFoundWithDifferentSchedule = if (existing != null) {
                            it.alertType.supportsSchedule && (!listsAreEqual(existing.scheduleDays, it.scheduleDays) || !listsAreEqual(existing.scheduleHours, it.scheduleHours))
                        } else {
                            false
                        }
                        val existingFoundAndOn = existing?.enabled ?: false
                        val goingFromOnToOff = !it.enabled && existingFoundAndOn
                        // This equals enabled and not already on. For example, an enabled item
                        // with no stored match gives true and becomes a create, while a disabled
                        // item with an enabled match makes goingFromOnToOff true and becomes a
                        // delete.
                        val goingFromOffToOn = !(!it.enabled || existingFoundAndOn)
                        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "Looking for a dupe of item=%s, existingFoundWithDifferentSchedule=%s, goingFromOnToOff=%s, goingFromOffToOn=%s, existingFoundAndOn=%s, existing=%s",
                            it, existingFoundWithDifferentSchedule, goingFromOnToOff, goingFromOffToOn, existingFoundAndOn, existing)
                        // An item is dropped only when a match exists, its schedule is unchanged
                        // and its on/off state would not change. For example, a stored disabled
                        // match with a disabled item is dropped.
                        if ( existing != null && !existingFoundWithDifferentSchedule && !goingFromOffToOn && !goingFromOnToOff) {
                            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "updateNotificationStatus:: Item already exists - $existing, dropping item: $it")
                            null
                        } else {
                            // The item's enabled flag becomes create, so enabled items subscribe
                            // and disabled ones delete.
                            NotificationChange(it.location, it.alertType, it.isFollowMe, it.enabled,
                                scheduleDays = it.scheduleDays, scheduleHours = it.scheduleHours
                            )
                        }
                    }
                }
            }.run { massNotificationUpdate(this) }
            // The signal is sent even when every item was dropped and massNotificationUpdate had
            // nothing to do.
            notificationChannel.send(Unit)
            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "updateNotificationStatus:: finished and updated channel")
        }
    }

    /**
     * Two null lists are equal, a null list and a non-null one are not, and two non-null lists
     * must match element by element in order. For example, [1,2] and [2,1] are not equal.
     */
    private fun <T> listsAreEqual(one: List<T>?, two: List<T>?): Boolean {
        return if (one != null && two != null) {
            if (one.size != two.size) {
                false
            } else {
                one.indices.all { one[it] == two[it] }
            }
        } else {
            one == two
        }
    }

    override suspend fun reconcileRemoteNotificationRegistrations() {
        val dependencies = UpsDependencySource.dependencies
        // Without a UPSX config provider, reconciliation is skipped without recording a time.
        val upsx = dependencies.configProvider?.upsx ?: return
        val lastReconciliationTime = upsx.upsxLastNotificationReconcileTime.dataOrDefault().lastNotificationReconcileTime
        // The new time is stored before the server is called, so an attempt that fails still
        // blocks the next one for five minutes.
        if (System.currentTimeMillis() - lastReconciliationTime < reconciliationThrottle) {
            return
        } else {
            val currentTime = System.currentTimeMillis()
            upsx.putUpsxLastNotificationReconcileTime(UpsxLastNotificationReconcileTime(currentTime))
        }

        try {
            val serverRegistrationsResponse = if (JsonCookieStore().isIdTokenValid() == true ) {
                repository._endpoints.listNotifications(endpointId)
            } else {
                val result = Upsx.getLoggedOutAccount().logInDevice()
                if (result != null) {
                    Log.d("BasicUpsxStore", "valid id_token received")
                    repository._endpoints.listNotifications(endpointId)
                } else {
                    Log.d("BasicUpsxStore", "invalid id_token ")
                    // This return leaves reconciliation entirely when no token can be obtained,
                    // after the timestamp was already stored.
                    return
                }
            }
            if (serverRegistrationsResponse.isSuccessful) {
                // Custom alerts are left out on both sides of the comparison. Missing target
                // coordinates are resolved as 0.0, 0.0.
                val serverView = serverRegistrationsResponse.body()
                    ?.filter { it.typeId != UpsxAlertType.CUSTOM.id } //don't want to touch customs
                    ?.map {
                        val location = dependencies.resolveLatLongToLocation(it.target?.locationInfo?.lat ?: 0.0, it.target?.locationInfo?.lon ?: 0.0)
                        UpsxNotification(it.id,
                        location?.locationKey,
                        location?.city,
                        it.typeId,
                        true, it.target?.isFollowMe ?: false, it.schedule?.hours, it.schedule?.days).toServerView() }
                    ?: emptyList()

                //exclude local only from extra/missing comparison as they don't have a remote/server registration
                val local = localStore.getNotifications().partition { !UpsxAlertType.LOCAL_ONLY.map { it.id }.contains(it.typeId) }.first.filter { it.enabled }.map { it.toServerView() }.toSet()

                // Entries on the server but not in the enabled local set become deletes that carry
                // the server's notification id, so massNotificationUpdate removes them by id.
                val extra = serverView.minus(local).map {
                    NotificationChange(it.locationId?.let { id -> dependencies.locationFromId(id) },
                        UpsxAlertType.fromId(it.typeId),
                        it.isFollowMe, false, it.notificationId,
                        scheduleDays = it.scheduleDays, scheduleHours = it.scheduleHours)
                }
                // Enabled local entries missing on the server become creates. For follow-me
                // entries the current GPS location is tried first, then the stored location id.
                val missing = local.minus(serverView.toSet()).map {
                    NotificationChange(
                        if (it.isFollowMe) {
                            dependencies.gpsLocation ?: it.locationId?.let { id -> dependencies.locationFromId(id) }
                        } else {
                            it.locationId?.let { id -> dependencies.locationFromId(id) }
                        },
                        UpsxAlertType.fromId(it.typeId),
                        it.isFollowMe, true,
                        scheduleDays = it.scheduleDays, scheduleHours = it.scheduleHours)
                }
                (extra + missing).run {
                    // massNotificationUpdate is called only when there is at least one difference.
                    if (isNotEmpty())
                        massNotificationUpdate(this)
                }
            }
        } catch (httpException: HttpException) {
            // HTTP and IO failures are only logged as warnings, and the stored reconcile time is
            // kept.
            Log.w("UpsxRepository", "Unhandled HttpException associated with Upsx networking", httpException)
        } catch (ioException: IOException) {
            Log.w("UpsxRepository", "Unhandled IOException associated with Upsx networking", ioException)
        }
    }

    companion object {
        /**
         * The log tag is the class's simple name.
         */
        private val TAG = DefaultOnlineNotificationManager::class.java.simpleName
    }
}
