/*
 * Keeps the device's alert subscriptions, held in UpsxStore, in step with the registrations on the
 * UPSx server reached through repository._endpoints, and the local store is treated as the source
 * of truth. Requested on/off states and edits are turned into NotificationChange entries and
 * passed to massNotificationUpdate. That method first removes old registrations through
 * massDisableNotifications, then writes local records and creates new server registrations in one
 * batch call. An edit is made as a delete followed by a re-create. Records whose ids start with
 * "placeholder" or "local-only" have no server registration, so the delete paths skip them.
 */
package com.weather.Weather.upsx.account

import android.util.Log

import com.weather.Weather.push.alertmessages.BaseAlertMessage
import com.weather.Weather.ups.UpsDependencySource
import com.weather.Weather.ups.UpsxLastNotificationReconcileTime
import com.weather.Weather.ups.UpsxNotification
import com.weather.Weather.upsx.UpsxRepository
import com.weather.Weather.upsx.UpsxStore
import com.weather.Weather.upsx.getFirebaseToken
import com.weather.Weather.upsx.getNotificationListDebugString
import com.weather.Weather.upsx.net.CreateNotificationPayload
import com.weather.Weather.upsx.net.NotificationSchedule
import com.weather.Weather.upsx.net.NotificationTarget
import com.weather.Weather.upsx.net.PreferenceResult
import com.weather.Weather.upsx.net.UnitType
import com.weather.Weather.upsx.net.UpsxAlertType
import com.weather.Weather.upsx.net.UpsxAlertType.GOVERNMENT_COMPOSITE
import com.weather.dal2.locations.ReadonlySavedLocation
import com.weather.util.lbs.LbsUtil
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel

import retrofit2.HttpException

import java.io.IOException
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Adds server sync on top of the offline manager, sharing its localStore and alertChannel.
 * endpointId identifies this device in every server call. getPreferences is read on each update to
 * pick the unit system. notificationChannel receives Unit after a status update or a follow-me
 * permission cleanup has been applied.
 */
open class DefaultUpsxOnlineNotificationManager(
    private val localStore: UpsxStore,
    private val repository: UpsxRepository,
    private val endpointId: String,
    private val getPreferences: () -> PreferenceResult,
    alertChannel: Channel<List<BaseAlertMessage>>,
    private val notificationChannel: Channel<Unit>
)
    : DefaultUpsxOfflineNotificationManager(localStore, alertChannel), UpsxOnlineNotificationManager {

    companion object {
        private val TAG = DefaultUpsxOnlineNotificationManager::class.java.simpleName
    }
    //Reconcile our local notifications with our remote notifications at most once per throttle interval.
    private val reconciliationThrottle = TimeUnit.MINUTES.toMillis(5)

    /**
     * Compares the enabled, syncable local records with the server's list as server views. Records
     * present only on the server become deletes by id, records present only locally become
     * creates, and both sets go through massNotificationUpdate as a single batch.
     */
    override suspend fun reconcileRemoteNotificationRegistrations() {

        val lastNotificationCheck = UpsDependencySource.dependencies.configProvider.upsx.upsxLastNotificationReconcileTime.dataOrNull()?.lastNotificationReconcileTime ?: 0L

        // A missing timestamp reads as 0, so the first call always runs. If the last check was 3
        // minutes ago, the method returns; if it was 6 minutes ago, it goes on.
        if (System.currentTimeMillis() - lastNotificationCheck < reconciliationThrottle) return

        val currentTime = System.currentTimeMillis()

        // The timestamp is stored before any network call, so a failed or throwing request still
        // starts a new five-minute window.
        UpsDependencySource.dependencies.configProvider.upsx.putUpsxLastNotificationReconcileTime(UpsxLastNotificationReconcileTime(currentTime), false)

        try {
            val response = repository._endpoints.listNotifications(endpointId)

            // A non-2xx list response ends the pass silently, and nothing is changed on either
            // side.
            if (!response.isSuccessful) return

            // Missing coordinates are passed to the resolver as 0.0, 0.0. Enabled is set to true
            // because only enabled local records are compared, so the server views can match the
            // local ones under set subtraction.
            val remoteNotifications = response.body()?.map { remoteNotification ->
                val location = UpsDependencySource.dependencies.resolveLatLongToLocation(
                    remoteNotification.target?.locationInfo?.lat ?: 0.0,
                    remoteNotification.target?.locationInfo?.lon ?: 0.0)

                UpsxNotification(
                    remoteNotification.id,
                    location?.locationKey,
                    location?.city,
                    remoteNotification.typeId,
                    true,
                    remoteNotification.target?.isFollowMe ?: false,
                    remoteNotification.schedule?.hours,
                    remoteNotification.schedule?.days
                ).toServerView()
            } ?: emptyList()

            // Local-only types and disabled records can never have a server registration, so they
            // are left out; otherwise they would show up as missing remotely and be re-created on
            // every pass.
            val localNotifications = localStore.notifications
                .filterNot { UpsxAlertType.LOCAL_ONLY.map { type -> type.id }.contains(it.typeId) || !it.enabled }
                .map { it.toServerView() }
                .toSet()

            //conflictsRemote are registrations that exist in the remote server and not locally, so they are removed from the remote server.
            val conflictsRemote = (remoteNotifications - localNotifications).map {
                // The server id is carried along, so massNotificationUpdate deletes this record by
                // id instead of looking it up in the local store.
                NotificationChange(
                    UpsDependencySource.dependencies.locationFromId(it.locationId),
                    UpsxAlertType.fromId(it.typeId),
                    it.isFollowMe,
                    create = false,
                    notificationId = it.notificationId,
                    scheduleHours = it.scheduleHours,
                    scheduleDays = it.scheduleDays)
            }

            //the local store is the source of truth, so create the remote records that are missing.
            val conflictsLocal = (localNotifications - remoteNotifications.toSet()).map {
                // A follow-me record is re-created at the current GPS location when one is known,
                // and at its stored location id otherwise.
                val location = when(it.isFollowMe) {
                    true -> UpsDependencySource.dependencies.gpsLocation ?: UpsDependencySource.dependencies.locationFromId(it.locationId)
                    else -> UpsDependencySource.dependencies.locationFromId(it.locationId)
                }
                NotificationChange(
                    location,
                    UpsxAlertType.fromId(it.typeId),
                    it.isFollowMe,
                    scheduleHours = it.scheduleHours,
                    scheduleDays = it.scheduleDays,
                    create = true,
                    allAlertsOfType = false)
            }

            // Order within the batch does not matter, because massNotificationUpdate splits
            // entries by their create flag.
            val massNotificationBatch = conflictsRemote + conflictsLocal

            if (massNotificationBatch.isEmpty()) return

            massNotificationUpdate(massNotificationBatch)
        } catch (e: HttpException) {
            // Only HTTP and I/O failures are caught and logged here; any other exception reaches
            // the caller.
            Log.w("UpsxRepository", "Unhandled HttpException associated with Upsx networking", e)
        } catch (e: IOException) {
            Log.w("UpsxRepository", "Unhandled IOException associated with Upsx networking", e)
        }
    }

    /**
     * A record found locally goes through massDisableNotifications, which disables it locally and
     * deletes it remotely if it has a real server id. An id unknown to the store is sent straight
     * to the single-delete endpoint.
     */
    override suspend fun deleteNotification(notificationId: String) {
        val notificationToUpdate = localStore.findNotification(notificationId = notificationId)

        if (notificationToUpdate != null) {
            massDisableNotifications(listOf(notificationToUpdate))
        } else {
            Log.d(TAG, "Unable to find notification that has notificationId $notificationId")
            if (notificationId.startsWith("placeholder")) {
                //a placeholder id has no remote registration to delete
                return
            } else {
                try {
                    repository._endpoints.deleteNotification(notificationId)
                } catch (e: HttpException) {
                    // Reading errorBody().string() consumes the body and can throw itself, so the
                    // logging is wrapped to keep that failure from escaping the catch block.
                    runCatching {
                        Log.e(TAG, "Error trying to delete notification.  Response: '${e.response()?.errorBody()?.string()}'", e)
                    }
                } catch (e: IOException) {
                    runCatching {
                        Log.e(TAG, "Network exception", e)
                    }
                }
            }
        }
    }

    /**
     * Every record is disabled locally first, whatever happens on the network afterwards. Real
     * server ids are then deleted in comma-joined groups of up to 20. For example, 45 ids become
     * three calls of 20, 20 and 5, each followed by a 500 ms pause.
     */
    override suspend fun massDisableNotifications(notifications: List<UpsxNotification>) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massDisableNotifications:: start, notifications(%s)=%s", notifications.size, notifications)

        if (notifications.isEmpty()) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massDisableNotifications:: no notifications, bailing")
            return
        }

        notifications.forEach {
            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massDisableNotifications:: disabling notification with id ${it.notificationId} from local store")
            localStore.disableNotification(it.notificationId)
        }

        try {
            val endpoints = repository._endpoints

            // Placeholder and local-only ids were never registered on the server, so they are
            // dropped before the delete calls.
            notifications
                .map { it.notificationId }
                .filter { !it.startsWith("placeholder") }
                .filter { !it.startsWith("local-only") }
                .chunked(20)
                .forEach { listOfNotificationIds ->
                    val uuidString = listOfNotificationIds.joinToString(",")
                    if (uuidString.isEmpty()) {
                        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massDisableNotifications:: uuidString empty, bailing")
                        return
                    }
                    val massDeleteResponse = endpoints.deleteNotifications(uuidString)

                    // A failed batch is only logged, and the remaining batches are still sent.
                    if (!massDeleteResponse.isSuccessful) {
                        Log.e(TAG, "Error trying to delete notification.  Response: '${massDeleteResponse.errorBody()}' code: ${massDeleteResponse.code()}")
                    }

                    delay(500) //short pause between batches
                }

        } catch (e: HttpException) {
            runCatching {
                Log.e(TAG, "Error trying to delete notification.  Response: '${e.response()?.errorBody()?.string()}'", e)
            }
        } catch (e: IOException) {
            runCatching {
                Log.e(TAG, "Unexpected exception trying to delete notification(s)", e)
            }
        }
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massDisableNotifications:: finish")
    }

    /**
     * Drops entries with unmapped types and works out the server ids to delete. It deletes those
     * first, then saves local records for the new entries, and finally creates the remote ones in
     * one batch call. Each success is saved under its server-assigned id.
     */
    override suspend fun massNotificationUpdate(notifications: List<NotificationChange>) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massNotificationUpdate:: start, notifications=%s, notificationState=%s", notifications, getNotificationListDebugString(notifs = this.notifications, logFormat = { it.toString() }))

        // The push token and the culture are shared by every create payload in this call. The
        // culture is the default locale as a language tag, for example "en-US".
        val token = getFirebaseToken()
        val culture = Locale.getDefault().toLanguageTag()

        // Only valid alert types are saved in local store and sent to UPSx.
        val validNotifications =
            notifications.filter {
                it.alertType != UpsxAlertType.MISSING_MAPPING &&
                        it.alertType != UpsxAlertType.UNKNOWN
            }

        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massNotificationUpdate:: validNotifications after filtering=%s", validNotifications)
        if (validNotifications.isEmpty()) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massNotificationUpdate:: no valid notifications, done")
            return
        }

        // The create response reports only the target's lat/lon, so this map, keyed by latLong,
        // restores the location key and city afterwards. Entries without a location are skipped,
        // and when two entries share a latLong the later one wins.
        val locationsToResolve =
            validNotifications
                .filter { it.location != null }
                .associateBy({ it.location?.latLong }, { it.location })

        val notificationsToCreate =
            validNotifications.filter { it.create }

        // Local-only types are stored on the device only and never sent in the create payload.
        val (localOnly, notLocalOnly) =
            notificationsToCreate.partition { it.alertType in UpsxAlertType.LOCAL_ONLY }

        val selectedUnit = getPreferences().unit

        // The stored preference value is mapped to the UPSx unit enum. Any value that matches none
        // of the three falls back to ENGLISH.
        val upsxUnitType = when (selectedUnit) {
            com.weather.baselib.util.units.UnitType.ENGLISH.unitValue -> UnitType.ENGLISH
            com.weather.baselib.util.units.UnitType.METRIC.unitValue -> UnitType.METRIC
            com.weather.baselib.util.units.UnitType.HYBRID.unitValue -> UnitType.HYBRID
            else -> UnitType.ENGLISH
        }

        val toCreateList = notLocalOnly.map { notification ->

            val schedule = when {
                // A schedule is sent only when the type supports one and both the day list and the
                // hour list are present, and it is stamped with the device's default time zone id.
                // Otherwise the subscription has no schedule.
                notification.alertType.supportsSchedule &&
                        notification.scheduleDays != null &&
                        notification.scheduleHours != null -> NotificationSchedule(
                    true,
                    notification.scheduleDays,
                    notification.scheduleHours,
                    TimeZone.getDefault().id)

                else -> null
            }

            CreateNotificationPayload(
                "YOUR_UPSX_SERVICE_ID",
                endpointId,
                notification.alertType,
                token,
                upsxUnitType,
                culture,
                NotificationTarget(notification.isFollowMe, notification.location?.latLong ?: ""),
                schedule)
        }

        //find all the notifications for delete OR modification (because deletion and recreation is how we modify)
        val toDeleteList =
            validNotifications
                .filter { !it.create }
                .flatMap {
                    // A removal is resolved in one of three ways: an explicit id becomes a record
                    // carrying that id; allAlertsOfType expands to every local record of the type;
                    // otherwise the store is searched by location, type and follow-me. A failed
                    // search yields null, which filterNotNull drops.
                    when {
                        it.notificationId != null -> listOf(
                            UpsxNotification(
                                it.notificationId,
                                it.location?.locationKey,
                                it.location?.city,
                                it.alertType.id,
                                it.create,
                                it.isFollowMe))
                        it.allAlertsOfType -> localStore.findNotificationsOfType(it.alertType)
                        else -> listOf(localStore.findNotification(it.location, it.alertType, it.isFollowMe))
                    }
                }
                .filterNotNull()

        try {
            val endpoints = repository._endpoints
            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massNotificationUpdate:: notificationsToCreate(%s)=%s, localOnly(%s)=%s, notLocalOnly(%s)=%s, toCreateList(%s)=%s, toDeleteList(%s)=%s", notificationsToCreate.size, notificationsToCreate, localOnly.size, localOnly, notLocalOnly.size, notLocalOnly, toCreateList.size, toCreateList, toDeleteList.size, toDeleteList)
            // Deleting before creating means an edit, sent as a remove plus a create, does not
            // leave the old registration active next to the new one.
            massDisableNotifications(toDeleteList)

            notLocalOnly.forEach {
                // Generate a string identifier that starts with "placeholder". At this point, we don't know
                // the API-assigned notification Id, but we still want a local record. The placeholder
                // prefix lets it be identified and skipped when deleting on the server.
                val placeHolderId: String = "placeholder-${UUID.randomUUID()}"

                localStore.saveNotification(
                    UpsxNotification(
                        placeHolderId,
                        it.location?.locationKey,
                        it.location?.city,
                        it.alertType.id,
                        true,
                        it.isFollowMe,
                        it.scheduleHours,
                        it.scheduleDays))
            }

            localOnly.forEach {
                // Generate a string identifier that starts with "local-only" because this notification
                // is only saved on-device.
                val localOnlyId : String = "local-only-${UUID.randomUUID()}"

                // it.create is true here, because localOnly was split from notificationsToCreate.
                localStore.saveNotification(
                    UpsxNotification(
                        localOnlyId,
                        it.location?.locationKey,
                        it.location?.city,
                        it.alertType.id,
                        it.create,
                        it.isFollowMe,
                        it.scheduleHours,
                        it.scheduleDays))
            }

            // With only local-only creations there is no server call, and returning here also
            // skips the closing log line.
            if (toCreateList.isEmpty()) return

            // A null body leaves the placeholder records as the only local trace of these
            // creations.
            val createMultiCall = endpoints.createMultipleNotifications(toCreateList)
            val multiResult = createMultiCall.body()
            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massNotificationUpdate:: createMulti call, multiResult=%s", multiResult)

            // A missing status counts as 500, so it is treated as a failure. For example, a result
            // with code 201 is saved, while one with 409 is only logged.
            multiResult?.forEach { result ->
                if ((result.status?.responseCode ?: 500) < 400) {

                    val createResponse = result.createResponse

                    val typeId = result.createRequest.alertType.id

                    // A lat/lon that matches no entry in locationsToResolve leaves the saved
                    // record's location key and city null.
                    val location = locationsToResolve[result.createRequest.target?.latLon]

                    //save the created subscription locally with its server-assigned id
                    localStore.saveNotification(UpsxNotification(
                        createResponse.notificationId,
                        location?.locationKey,
                        location?.city,
                        typeId,
                        true,
                        result.createRequest.target?.isFollowMe ?: false,
                        result.createRequest.schedule?.hours,
                        result.createRequest.schedule?.days).also {
                        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massNotificationUpdate:: saving notification: %s", it)
                    })
                } else {
                    Log.e(TAG, "Failed to create notification subscription, server response code: ${result.status?.responseCode} ${result.status}")
                }
            }
        } catch (e: HttpException) {
            runCatching {
                Log.e(TAG, "Error trying to create notification.  Response: '${e.response()?.errorBody()?.string()}'", e)
            }
        } catch (e: IOException) {
            runCatching {
                Log.e(TAG, "Network exception", e)
            }
        }
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "massNotificationUpdate:: finish, notificationState=%s", getNotificationListDebugString(notifs = this.notifications, logFormat = { it.toString() }))
    }

    /**
     * The records the store returns for this type are handed to massDisableNotifications, which
     * disables each locally and deletes the ones with server ids in batches.
     */
    override suspend fun deleteNotificationsOfType(type: UpsxAlertType) {
        massDisableNotifications(localStore.disabledNotificationsOfType(type))
    }

    override suspend fun deleteNotificationsForLocation(location: ReadonlySavedLocation) {
        //disable the local notifications for this location, then remove them remotely
        massDisableNotifications(localStore.disableNotificationsForLocation(location))
    }

    /**
     * Runs on the IO dispatcher. If the key resolves to no location or there are no enabled
     * follow-me records, nothing happens. Otherwise each enabled follow-me record is deleted by id
     * and re-created at the new location with its old schedule. Two records therefore become four
     * changes: two deletes and two creates.
     */
    override suspend fun updateSubscriptionCurrentLocation(locationKey: String) {
        withContext(Dispatchers.IO) {
            // Re-register enabled follow-me subscriptions against the new current location
            val location = UpsDependencySource.dependencies.locationFromId(locationKey) ?: return@withContext
            val followMeNotifications = localStore.notifications.filter { it.isFollowMe && it.enabled }
            if (followMeNotifications.isEmpty()) return@withContext

            massNotificationUpdate(
                followMeNotifications.map {
                    // The positional arguments are isFollowMe = true, create = false and the
                    // record's own id, so the delete targets exactly this record.
                    NotificationChange(location, UpsxAlertType.fromId(it.typeId), true, false, it.notificationId)
                } + followMeNotifications.map {
                    NotificationChange(location, UpsxAlertType.fromId(it.typeId), true, true,
                        scheduleDays = it.scheduleDays,
                        scheduleHours = it.scheduleHours)
                })
        }
    }

    /**
     * The type argument is only logged. massNotificationUpdate reads the unit from getPreferences,
     * so the new preference must already be stored when this runs. Every enabled record with a
     * server id is deleted and re-created so its payload carries that unit.
     */
    override suspend fun updateSubscriptionsPreferences(type: UnitType) {
        withContext(Dispatchers.IO) {
            // Re-register the enabled remote subscriptions so they pick up the unit preference
            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "updateSubscriptionsPreferences:: unitType=%s", type)
            // Local-only records have no server payload and are left out. Placeholder ids pass
            // this filter but are skipped later by the delete step.
            val views = localStore.notifications
                .filter { it.enabled && !it.notificationId.startsWith("local-only") }
                .map { it.toServerView() }
            if (views.isEmpty()) return@withContext

            massNotificationUpdate(
                views.map {
                    NotificationChange(
                        UpsDependencySource.dependencies.locationFromId(it.locationId),
                        UpsxAlertType.fromId(it.typeId),
                        it.isFollowMe,
                        false,
                        it.notificationId)
                } + views.map {
                    NotificationChange(
                        UpsDependencySource.dependencies.locationFromId(it.locationId),
                        UpsxAlertType.fromId(it.typeId),
                        it.isFollowMe,
                        true,
                        scheduleDays = it.scheduleDays,
                        scheduleHours = it.scheduleHours)
                })
        }
    }

    /**
     * null equals only null, and otherwise the lists must match element by element in order. For
     * example, [1, 2] against [1, 2] is true, [1, 2] against [2, 1] is false, and null against an
     * empty list is false.
     */
    private fun <T> listsAreEqual(left: List<T>?, right: List<T>?): Boolean =
        when {
            left == null || right == null -> { left == right }
            left.size != right.size -> false
            else -> { for (i in left.indices) if (left[i] != right[i]) return false; true }
        }


    /**
     * Expands government-composite requests into their member types, then compares each requested
     * state with the local record. Only the requests that actually differ become
     * NotificationChange entries. It applies them in one massNotificationUpdate and then signals
     * notificationChannel.
     */
    override suspend fun updateNotificationStatus(update: Collection<NotificationStatus>) {
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "updateNotificationStatus:: start, notifications=%s, notificationState=%s", update, getNotificationListDebugString(notifs = this.notifications, logFormat = { it.toString() }))
        if (update.isEmpty()) {
            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "updateNotificationStatus:: no items, bailing")
            return
        }

        // Only composite items are expanded here; other items keep their original form in the
        // branch below.
        val workItems = update.filter { it.alertType == GOVERNMENT_COMPOSITE }
            .flatMap { unpackGovtComposite(it) }

        // updateItems now contain all requested notifications prepared for further processing. In particular, any
        // government-composite notifications have been expanded into their constituent types.
        val updateItems = when {
            // Without composites the input is used as is. Otherwise each composite is replaced by
            // its expansion. For example, [COMPOSITE on at X, SOME_TYPE] becomes SOME_TYPE plus
            // one status per GOVERNMENT_ALERTS type at X.
            workItems.isNullOrEmpty() -> update
            else -> (update.filter { it.alertType != GOVERNMENT_COMPOSITE }).plus(workItems)
        }

        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "updateNotificationStatus:: items after fixing for govt=$updateItems")

        val changes = mutableListOf<NotificationChange>()

        for (item in updateItems) {
            // A disable with no location means turning the whole type off. A single
            // allAlertsOfType change is queued, and only if some local record of that type is
            // still enabled.
            if (item.location == null && !item.enabled) {
                // Disabling a global type: trust that the local store matches what's on the server.
                if (localStore.findNotificationsOfType(item.alertType).any { it.enabled }) {
                    LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "updateNotificationStatus:: disabling all alerts of type=${item.alertType}")
                    changes.add(
                        NotificationChange(
                            location = item.location,
                            alertType = item.alertType,
                            isFollowMe = item.isFollowMe,
                            create = false,
                            allAlertsOfType = true,
                            notificationId = null,
                            scheduleHours = null,
                            scheduleDays = null))
                }
                continue
            }

            // Otherwise compare against the existing local record
            val existing = localStore.findNotification(item.location, item.alertType, item.isFollowMe)
            // The schedule matters only for types that support one, and only when a local record
            // exists to compare against.
            val existingFoundWithDifferentSchedule =
                item.alertType.supportsSchedule &&
                existing != null &&
                (   (!listsAreEqual(existing.scheduleDays, item.scheduleDays)) ||
                    (!listsAreEqual(existing.scheduleHours, item.scheduleHours))
                )
            // A missing record counts as off, so enabling a type that was never stored counts as
            // off-to-on.
            val existingFoundAndOn = existing?.enabled ?: false
            val goingFromOffToOn = item.enabled && !existingFoundAndOn
            val goingFromOnToOff = !item.enabled && existingFoundAndOn

            LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "Looking for a dupe of item=%s, existingFoundWithDifferentSchedule=%s, goingFromOnToOff=%s, goingFromOffToOn=%s, existingFoundAndOn=%s, existing=%s",
                item, existingFoundWithDifferentSchedule, goingFromOnToOff, goingFromOffToOn, existingFoundAndOn, existing)

            // Found a dupe which has an identical schedule and an identical on/off status
            if (existing != null && !existingFoundWithDifferentSchedule && !goingFromOffToOn && !goingFromOnToOff) {
                LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "updateNotificationStatus:: Item already exists - $existing, dropping item: $item")
                continue
            }

            // create follows the requested state. A disable carries no id, so
            // massNotificationUpdate finds the record by location, type and follow-me.
            changes.add(
                NotificationChange(
                    location = item.location,
                    alertType = item.alertType,
                    isFollowMe = item.isFollowMe,
                    create = item.enabled,
                    notificationId = null,
                    allAlertsOfType = false,
                    scheduleHours = item.scheduleHours,
                    scheduleDays = item.scheduleDays))
        }

        // If no changes were collected, massNotificationUpdate returns at once, but the channel
        // below is still signalled.
        massNotificationUpdate(changes)

        // Sent only after the local store and server calls are done, so a receiver reading the
        // store sees the updated state.
        notificationChannel.send(Unit)
        LogUtil.d(TAG, LoggingMetaTags.TWC_ALERTS, "updateNotificationStatus:: finished and updated channel")
    }

    // If the request is to process a government composite alert, get ready to iterate by returning a suitable
    // list of alerts, based on the GOVERNMENT_ALERTS list.
    private fun unpackGovtComposite(item: NotificationStatus) : Collection<NotificationStatus> =
        if (item.alertType != GOVERNMENT_COMPOSITE) {
            listOf(item)
        }
        else {
            UpsxAlertType
                .GOVERNMENT_ALERTS
                .map {
                    // Each expanded status keeps the composite's enabled, location and follow-me
                    // values. The schedule is not copied, so these statuses have null days and
                    // hours.
                    NotificationStatus(
                        enabled = item.enabled,
                        location = item.location,
                        alertType = it,
                        isFollowMe = item.isFollowMe)
                }
        }

    /**
     * Acts only when background location permission is missing. In that case every enabled
     * follow-me record is removed, and listeners are signalled if there was at least one.
     */
    override suspend fun updateFollowMeLocationsBasedOnPermissions() {
        val currentNotifications = notifications
        if (!LbsUtil.getInstance().isBackgroundLocationPermissionsGranted()) {
            currentNotifications
                .filter { it.isFollowMe && it.enabled }
                .map {
                    val followMe = it.isFollowMe
                    val alertType = UpsxAlertType.fromId(it.typeId)
                    // Each record is deleted by its own id, so saved-location alerts of the same
                    // type are kept.
                    NotificationChange(location = null, alertType = alertType, isFollowMe = followMe, create = false, notificationId = it.notificationId)
                }
                .let {
                    // With no enabled follow-me records, there is no update and no channel signal.
                    if (it.isNotEmpty()) {
                        massNotificationUpdate(it)
                        notificationChannel.send(Unit)
                    }
                }
        }
    }

    /**
     * The requested state of one alert type at one location, or at follow-me. A null location with
     * enabled false means the whole type. The custom toString leaves out the schedule lists.
     */
    data class NotificationStatus(
        val enabled: Boolean,
        val location: ReadonlySavedLocation?,
        val alertType: UpsxAlertType,
        val isFollowMe: Boolean,
        val scheduleDays: List<Int>? = null,
        val scheduleHours: List<Int>? = null
    ) {
        override fun toString(): String = "NotificationStatus: alertType=${alertType}, locationCity=${location?.city}, locationKey=${location?.locationKey}, isFollowMe=$isFollowMe, enabled=$enabled\n"
    }

    /**
     * One pending action for massNotificationUpdate. create = true registers a new subscription.
     * create = false removes one: by notificationId when set, otherwise all records of the type
     * when allAlertsOfType is set, otherwise by matching location, type and follow-me.
     */
    data class NotificationChange(
        val location: ReadonlySavedLocation?,
        val alertType: UpsxAlertType,
        val isFollowMe: Boolean,
        val create: Boolean,
        val notificationId: String? = null,
        val allAlertsOfType: Boolean = false,
        val scheduleDays: List<Int>? = null,
        val scheduleHours: List<Int>? = null
    ) {
        override fun toString(): String = "NotificationChange: alertType=${alertType}, location.city=${location?.city}, location.key=${location?.locationKey}, isFollowMe=$isFollowMe, create=$create, notificationId=$notificationId, allAlertsOfType=$allAlertsOfType\n"
    }
}
