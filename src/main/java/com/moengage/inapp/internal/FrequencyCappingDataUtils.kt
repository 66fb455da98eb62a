/*
 * Keeps in-app frequency-capping counters on the device and syncs them. Stored data is a map from
 * user id to buckets, keyed by "LH" for the last hour or by a "ddMMyy" date, each holding a
 * FrequencyData. updateAndSyncDeviceLevelFrequencyData adds new activity into the current user's
 * "LH" and today buckets and into the session stats, then schedules a delayed WorkManager sync
 * that runs only when those buckets hold a counter above zero. A payload fetch replaces the stored
 * map with the server's, keeping the local entry for the current user, and getFrequencyDataStats
 * folds every user's buckets into last-hour, per-day and last-session totals.
 */
package com.moengage.inapp.internal

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.moengage.core.internal.CoreInternalHelper
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.defaultJsonSerializer
import com.moengage.inapp.internal.model.enums.UserFrequencyCappingActivitySyncType
import com.moengage.inapp.internal.model.frequencycapping.BaseFrequencyCapRule
import com.moengage.inapp.internal.model.frequencycapping.DeviceLevelFrequencyData
import com.moengage.inapp.internal.model.frequencycapping.FrequencyCapSettings
import com.moengage.inapp.internal.model.frequencycapping.FrequencyData
import com.moengage.inapp.internal.model.frequencycapping.FrequencyDataStatsType
import com.moengage.inapp.internal.model.frequencycapping.TimeUnit
import com.moengage.inapp.internal.model.frequencycapping.plus
import com.moengage.inapp.internal.work.UserActivityFrequencyDataSyncWork
import com.moengage.platform.internal.utils.currentMillis
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Held by updateAndSyncDeviceLevelFrequencyData and storeDeviceLevelFrequencyDataOnPayloadFetch
 * across the whole read, change and store of the stored device data, so two callers in this
 * process cannot both read the same stored data and have one write drop the other's counts.
 */
private val updateAndSyncDeviceLevelFrequencyDataLock = Any()

/**
 * Enqueues one delayed sync per SDK instance: the unique work name is built from the instance id,
 * and ExistingWorkPolicy.KEEP drops the new request while one with that name is already pending or
 * running. Many updates inside the 5-second delay therefore produce a single sync, and the work
 * waits for a connected network. The worker gets the instance id under "moe_app_id".
 */
private fun scheduleUserActivityFrequencyDataSyncWork(context: Context, sdkInstance: SdkInstance) {
    val inputData = Data.Builder()
        .putString("moe_app_id", sdkInstance.instanceMeta.instanceId)

    // The ON_LOGOUT branch of syncDeviceLevelFrequencyData rebuilds this exact string to find the
    // pending work, so both must stay identical.
    val workerTag = "${sdkInstance.instanceMeta.instanceId}_user_activity_fc_sync_work"
    val syncWorkRequest = OneTimeWorkRequest.Builder(UserActivityFrequencyDataSyncWork::class.java)
        .addTag(workerTag)
        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        .setInitialDelay(5, java.util.concurrent.TimeUnit.SECONDS)
        .setInputData(inputData.build())
        .build()

    // workerTag is used both as the unique work name and as the tag added above.
    WorkManager.getInstance(context).enqueueUniqueWork(
        workerTag,
        ExistingWorkPolicy.KEEP,
        syncWorkRequest
    )
}

/**
 * Expects the shape built by toCurrentUserFrequencyDataAsJson, with one outer entry for the
 * current user, and reads only the first outer value. Date buckets other than today's are ignored,
 * and a counter that is not an integer counts as 0. For example, if "LH" has only zeros and
 * today's bucket has one counter of 2, it returns true. An empty object returns false.
 */
internal fun shouldSyncFrequencyCappingData(frequencyDataJson: JsonObject): Boolean {
    // Built by the same function that names the buckets on write, so the date key matches only if
    // the date has not changed since the write.
    val todayKey = getDateInFCFormat()

    val activityBucket = frequencyDataJson.values.firstOrNull()?.jsonObject ?: return false
    val relevantKeys = activityBucket.filterKeys { key ->
        key == "LH" || key == todayKey
    }.values

    // Without last-hour or today's entries there is nothing to sync.
    if (relevantKeys.isEmpty()) return false

    // If any activity counter is > 0, there is activity to sync
    return relevantKeys.any { stat ->
        stat.jsonObject.values.any { counter -> (counter.jsonPrimitive.intOrNull ?: 0) > 0 }
    }
}

/**
 * Stores the frequency capping device level data extracted from the payload fetch API response.
 *
 * Handles:
 * - Early return: if [payload] does not contain or has an empty "frequency_data" object.
 * - Early return: if frequency capping settings are not available.
 * - Early return: skips update if stored data is strictly newer than payload's [templateFetchTime].
 */
internal fun storeDeviceLevelFrequencyDataOnPayloadFetch(
    context: Context,
    sdkInstance: SdkInstance,
    payload: JsonObject,
    templateFetchTime: Long
) {
    // Any Throwable, including a "frequency_data" value that is not an object or fails to decode,
    // is logged at level 1 and swallowed, leaving the stored data as it was.
    return try {
        val frequencyDataPayload = payload["frequency_data"]?.jsonObject?.takeIf { it.isNotEmpty() } ?: return
        val repository = InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance)
        // No settings means frequency capping is off, and nothing is stored.
        if(repository.getFrequencyCappingSettings() == null) return
        synchronized(updateAndSyncDeviceLevelFrequencyDataLock) {
        val lastUpdatedData = repository.fetchStoredFrequencyCappingDeviceLevelData()
        sdkInstance.logger.log {
            "InApp_11.2.1_FrequencyCappingDataUtils storeDeviceLevelFrequencyDataOnPayloadFetch(): " +
                    "templateFetchTime:$templateFetchTime lastUpdatedData: $lastUpdatedData"
        }
        // Only stored data that is strictly newer is kept. An equal timestamp still lets the
        // payload overwrite it.
        if (lastUpdatedData != null && lastUpdatedData.lastUpdateTime > templateFetchTime) {
            sdkInstance.logger.log {
                "InApp_11.2.1_FrequencyCappingDataUtils storeDeviceLevelFrequencyDataOnPayloadFetch(): " +
                        "frequency data is outdated. Not updating"
            }
            return
        }
        // Decoded as user id to bucket key to FrequencyData, the same shape as
        // DeviceLevelFrequencyData.deviceFrequency.
        val deviceDataFromPayload =
            defaultJsonSerializer.decodeFromJsonElement<Map<String, Map<String, FrequencyData>>>(frequencyDataPayload)
        val updatedData = updateDeviceLevelFrequencyDataOnPayloadFetch(
            context = context,
            sdkInstance = sdkInstance,
            storedDeviceLevelData = lastUpdatedData,
            deviceDataFromPayload = deviceDataFromPayload
        )
        sdkInstance.logger.log {
            "InApp_11.2.1_FrequencyCappingDataUtils storeDeviceLevelFrequencyDataOnPayloadFetch(): updatedData $updatedData"
        }
        // The fetch time, not the current time, becomes lastUpdateTime, so the next payload fetch
        // compares its own fetch time against this value.
        repository.storeFrequencyCappingDeviceLevelData(
            DeviceLevelFrequencyData(
                templateFetchTime,
                updatedData
            )
        )
        }
    } catch (t: Throwable) {
        sdkInstance.logger.log(1, t) {
            "InApp_11.2.1_FrequencyCappingDataUtils storeDeviceLevelFrequencyDataOnPayloadFetch(): "
        }
    }
}

/**
 * Builds the current user's JSON and stops unless its "LH" or today bucket has activity. SCHEDULED
 * enqueues the delayed worker. ON_LOGOUT sends at once, and only when a sync is still waiting in
 * the queue. Every failure, including one from the blocking WorkManager query, is logged and
 * swallowed.
 */
internal fun syncDeviceLevelFrequencyData(
    context: Context,
    sdkInstance: SdkInstance,
    syncType: UserFrequencyCappingActivitySyncType
) {
    return try {
        sdkInstance.logger.log { "InApp_11.2.1_FrequencyCappingDataUtils syncDeviceLevelFrequencyData() : syncType: $syncType" }
        val repository = InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance)
        if (repository.getFrequencyCappingSettings() == null) {
            sdkInstance.logger.log { "InApp_11.2.1_FrequencyCappingDataUtils syncDeviceLevelFrequencyData(): Frequency capping settings disabled" }
            return
        }
        val deviceLevelData = repository.fetchStoredFrequencyCappingDeviceLevelData()
        val frequencyDataJson = toCurrentUserFrequencyDataAsJson(
            context = context,
            sdkInstance = sdkInstance,
            storedData = deviceLevelData
        )
        // Checked before both branches, so neither a worker nor an immediate sync starts when the
        // relevant counters are all zero.
        if (!shouldSyncFrequencyCappingData(frequencyDataJson)) {
            sdkInstance.logger.log { "InApp_11.2.1_FrequencyCappingDataUtils syncDeviceLevelFrequencyData(): Frequency capping settings disabled or no data to sync, aborting sync" }
            return
        }
        when (syncType) {
            // Cancel pending work and trigger immediate sync
            UserFrequencyCappingActivitySyncType.ON_LOGOUT -> {
                val syncWorkerTag = "${sdkInstance.instanceMeta.instanceId}_user_activity_fc_sync_work"

                val workManager = WorkManager.getInstance(context)

                var isPending = false
                // get() blocks the calling thread until WorkManager returns the list. Only the
                // first WorkInfo is checked, and only ENQUEUED counts as pending, so running or
                // finished work leads to no immediate sync here.
                workManager.getWorkInfosByTag(syncWorkerTag).get().let {
                    if (it.firstOrNull()?.state == WorkInfo.State.ENQUEUED) {
                        isPending = true
                    }
                }
                if (isPending) {
                    sdkInstance.logger.log { "InApp_11.2.1_FrequencyCappingDataUtils syncDeviceLevelFrequencyData(): cancelling the pending work and triggering immediate sync " }
                    // The queued worker is cancelled before the direct send, so it is not left to
                    // run after this sync.
                    workManager.cancelAllWorkByTag(syncWorkerTag)
                    // Runs on the caller's thread with the JSON built above.
                    repository.syncDeviceLevelFrequencyData(
                        context = context,
                        frequencyDataJson = frequencyDataJson
                    )
                } else sdkInstance.logger.log { "InApp_11.2.1_FrequencyCappingDataUtils syncDeviceLevelFrequencyData(): no pending data to sync" }
            }
            // Schedule work to sync data
            UserFrequencyCappingActivitySyncType.SCHEDULED -> {
                scheduleUserActivityFrequencyDataSyncWork(context, sdkInstance)
            }
        }
    } catch (e: Throwable) {
        sdkInstance.logger.log(1, e) { "InApp_11.2.1_FrequencyCappingDataUtils syncDeviceLevelFrequencyData(): " }
    }
}

/**
 * Returns {userId: {bucketKey: FrequencyData}} for the current user only. It returns an empty
 * object when nothing is stored or the current user has no entry, which
 * shouldSyncFrequencyCappingData treats as nothing to sync.
 */
internal fun toCurrentUserFrequencyDataAsJson(
    context: Context,
    sdkInstance: SdkInstance,
    storedData: DeviceLevelFrequencyData?,
): JsonObject {
    if (storedData == null) {
        sdkInstance.logger.log { "InApp_11.2.1_FrequencyCappingDataUtils fetchCurrentUserFrequencyDataAsJson() : No stored frequency capping data found. Returning empty payload." }
        return JsonObject(emptyMap())
    }

    // The same id is used as the outer key when writing in updateAndSyncDeviceLevelFrequencyData,
    // so reads and writes meet on one entry.
    val currentUserId = CoreInternalHelper.getCurrentUserId(context, sdkInstance)

    val currentUserFcData  = storedData.deviceFrequency[currentUserId]
    sdkInstance.logger.log { "InApp_11.2.1_FrequencyCappingDataUtils fetchCurrentUserFrequencyDataAsJson(): storedData: $storedData" }

    if(currentUserFcData == null) {
        sdkInstance.logger.log { "InApp_11.2.1_FrequencyCappingDataUtils fetchCurrentUserFrequencyDataAsJson(): Frequency capping data located, but no activity found for userId: $currentUserId" }
        return JsonObject(emptyMap())
    }

    val frequencyDataJson = buildJsonObject {
        put(currentUserId, Json {
            prettyPrint = true
            // With encodeDefaults, fields that still hold their default values are written as keys
            // instead of being left out of the JSON.
            encodeDefaults = true
        }.encodeToJsonElement(currentUserFcData) as JsonObject)
    }
    sdkInstance.logger.log { "InApp_11.2.1_FrequencyCappingDataUtils fetchCurrentUserFrequencyDataAsJson(): $frequencyDataJson \n $currentUserFcData" }
    return frequencyDataJson
}

/**
 * Updates and syncs the device level frequency data with the latest frequency data for the current user.
 *
 * @param context The application context.
 * @param sdkInstance The SDK instance.
 * @param frequencyData The frequency data to be updated.
 * @param updatedTime The time at which the data is updated.
 */
internal fun updateAndSyncDeviceLevelFrequencyData(
    context: Context,
    sdkInstance: SdkInstance,
    frequencyData: FrequencyData,
    updatedTime: Long,
) {
    // The settings check, read, store, session update and scheduling all run under the lock, so
    // concurrent calls apply their FrequencyData one after another.
    synchronized(updateAndSyncDeviceLevelFrequencyDataLock) {
        val repository = InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance)

        if(repository.getFrequencyCappingSettings() == null) {
            sdkInstance.logger.log { "InApp_11.2.1_FrequencyCappingDataUtils updateAndSyncDeviceLevelFrequencyData(): Frequency capping settings not enabled, aborting update" }
            return
        }
        val lastUpdatedData = repository.fetchStoredFrequencyCappingDeviceLevelData()
        sdkInstance.logger.log { "InApp_11.2.1_FrequencyCappingDataUtils updateAndSyncDeviceLevelFrequencyData(): $frequencyData lastUpdatedData:$lastUpdatedData" }
        // The current user id fills the deviceId parameter, and today's key is taken at call time.
        val deviceLevelFrequencyData = updateDeviceLevelFrequencyData(
            sdkInstance = sdkInstance,
            frequencyData = frequencyData,
            lastUpdatedData = lastUpdatedData,
            deviceId = CoreInternalHelper.getCurrentUserId(context, sdkInstance),
            date = getDateInFCFormat(),
            updatedTime = updatedTime,
        )

        // Null only when updateDeviceLevelFrequencyData caught an exception. Stored device data
        // then stays unchanged, but the session stats below are still updated and a sync is still
        // scheduled.
        deviceLevelFrequencyData?.let {
            sdkInstance.logger.log { "InApp_11.2.1_FrequencyCappingDataUtils updateAndSyncDeviceLevelFrequencyData(): updating device level fc stats: $it" }
            repository.storeFrequencyCappingDeviceLevelData(it)
        }

        // Session stats form one running total with no hour or date buckets.
        val sessionFrequencyCappingStats = updateSessionFrequencyCappingData(
            sessionFCStats = repository.getSessionFrequencyCappingStats(),
            frequencyData = frequencyData,
        )

        repository.storeSessionFrequencyCappingStats(sessionFrequencyCappingStats)

        // Always SCHEDULED, so a burst of updates collapses into the single pending worker kept by
        // ExistingWorkPolicy.KEEP.
        syncDeviceLevelFrequencyData(
            context = context,
            sdkInstance = sdkInstance,
            UserFrequencyCappingActivitySyncType.SCHEDULED
        )
    }
}


/**
 * Updates the frequency capping data for the device particular [deviceId] with the latest frequency data for the current user.
 *
 * @param sdkInstance The SDK instance.
 * @param frequencyData The frequency data to be updated.
 * @param lastUpdatedData The last update device level frequency data.
 * @param deviceId The deviceId for which the data is updated.
 * @param date The date string in the format "ddMMyy".
 * @param updatedTime The time at which the data is updated.
 * @return The updated DeviceLevelFrequencyData object, or null if the update failed.
 */
internal fun updateDeviceLevelFrequencyData(
    sdkInstance: SdkInstance,
    frequencyData: FrequencyData,
    lastUpdatedData: DeviceLevelFrequencyData?,
    deviceId: String,
    date: String,
    updatedTime: Long,
): DeviceLevelFrequencyData? {
    sdkInstance.logger.log { "InApp_11.2.1_FrequencyCappingDataUtils updateDeviceLevelFrequencyData(): $frequencyData" }
    // Exceptions are logged and turned into a null return, which the caller treats as nothing to
    // store.
    return try {
        val updatedDeviceLevelFrequencyData =
            if (lastUpdatedData != null) {
                // Works on copies made with toMutableMap, so the maps inside lastUpdatedData are
                // not changed. Other users and older date buckets are carried over unchanged.
                val updatedDeviceFcData = lastUpdatedData.deviceFrequency.toMutableMap()
                val frequencyDataMap = updatedDeviceFcData[deviceId]?.toMutableMap() ?: mutableMapOf()
                // The new data is added with + to both the "LH" bucket and today's bucket. For
                // example, with stored {"LH": a, d: b} and new data f for date d, the result is
                // {"LH": a+f, d: b+f}. For a new date d2, it is {"LH": a+f, d: b, d2: f}.
                val lastHourStats =
                    frequencyDataMap["LH"]?.let { it + frequencyData }
                        ?: frequencyData
                frequencyDataMap["LH"] = lastHourStats
                val newUpdatedData =
                    frequencyDataMap[date]?.let { it + frequencyData } ?: frequencyData
                frequencyDataMap[date] = newUpdatedData
                updatedDeviceFcData[deviceId] = frequencyDataMap.toMap()

                // copy keeps any other fields of the stored object and replaces only the timestamp
                // and the map.
                lastUpdatedData.copy(
                    lastUpdateTime = updatedTime,
                    deviceFrequency = updatedDeviceFcData
                )
            } else {
                // First record for the device: the same FrequencyData starts both the "LH" bucket
                // and the date bucket.
                val initialFrequencyData = mutableMapOf(
                    "LH" to frequencyData,
                    date to frequencyData
                )
                val deviceLevel = mapOf(deviceId to initialFrequencyData)
                DeviceLevelFrequencyData(
                    lastUpdateTime = updatedTime,
                    deviceFrequency = deviceLevel
                )
            }
        sdkInstance.logger.log { "InApp_11.2.1_FrequencyCappingDataUtils updateDeviceLevelFrequencyData(): updatedDeviceLevelFrequencyData: $updatedDeviceLevelFrequencyData" }
        updatedDeviceLevelFrequencyData
    } catch (e: Throwable) {
        sdkInstance.logger.log(1, e) { "InApp_11.2.1_FrequencyCappingDataUtils updateDeviceLevelFrequencyData(): " }
        null
    }
}

/**
 * Updates frequency capping data when payload fetch is triggered.
 *
 * Handles:
 * - If stored data exists and contains the current user's data:
 *   => Puts that data for the current user into a copy of deviceDataFromPayload and returns the copy.
 * - If stored data is null or doesn't contain the user's data:
 *   => Returns the payload's deviceDataFromPayload as is.
 */
internal fun updateDeviceLevelFrequencyDataOnPayloadFetch(
    context: Context,
    sdkInstance: SdkInstance,
    storedDeviceLevelData: DeviceLevelFrequencyData?,
    deviceDataFromPayload: Map<String, Map<String, FrequencyData>>,
): Map<String, Map<String, FrequencyData>> {
    sdkInstance.logger.log { "InApp_11.2.1_FrequencyCappingDataUtils updateDeviceLevelFrequencyDataOnPayloadFetch(): deviceDataFromPayload: $deviceDataFromPayload currentDeviceFcData: $storedDeviceLevelData" }
    val currentUserId = CoreInternalHelper.getCurrentUserId(context, sdkInstance)
    // Both early returns hand back the server data as it is, for the case where nothing is stored
    // locally or the current user has no local entry.
    val updatedDeviceFcData = storedDeviceLevelData?.deviceFrequency ?: return deviceDataFromPayload
    val updatedDeviceFcDataForUser = updatedDeviceFcData[currentUserId] ?: return deviceDataFromPayload
    sdkInstance.logger.log { "InApp_11.2.1_FrequencyCappingDataUtils updateDeviceLevelFrequencyDataOnPayloadFetch(): updatedDeviceFcData for $currentUserId: $updatedDeviceFcDataForUser"  }
    val deviceDataFromPayloadNew = deviceDataFromPayload.toMutableMap()
    // The current user's whole bucket map is replaced by the local one, with no merge bucket by
    // bucket. For example, payload {"u1": X, "u2": Y} and stored {"u1": Z} for current user u1
    // give {"u1": Z, "u2": Y}.
    deviceDataFromPayloadNew[currentUserId] = updatedDeviceFcDataForUser
    return deviceDataFromPayloadNew.toMap()
}

internal fun updateSessionFrequencyCappingData(
    sessionFCStats: FrequencyData,
    frequencyData: FrequencyData,
): FrequencyData {
    // Combines the running session total with the new activity using the same + as the hour and
    // date buckets.
    return sessionFCStats + frequencyData
}

/**
 * Formats the current time in the default time zone as day, month and two-digit year. A new
 * formatter is made on each call, so no SimpleDateFormat, which is not thread-safe, is shared
 * between callers.
 */
internal fun getDateInFCFormat(): String {
    val sdf = SimpleDateFormat("ddMMyy", Locale.getDefault())
    return sdf.format(Date())
}

/**
 * Calculates the global frequency statistics from the receiver [DeviceLevelFrequencyData].
 *
 * This function aggregates the frequency data stored for all users into a single
 * view, categorizing it by the last hour, each of the last seven days and the
 * last session.
 *
 * If the receiver is null or empty, it returns a map with all stat types mapped
 * to empty [FrequencyData] objects.
 *
 * @param sessionFcStats The frequency data of the current session.
 * @return A [Map] containing the aggregated frequency data for each stat type.
 */
internal fun DeviceLevelFrequencyData?.getFrequencyDataStats(
    sessionFcStats: FrequencyData
): Map<FrequencyDataStatsType, FrequencyData> {

    if (this == null || this.deviceFrequency.isEmpty()) {
        Logger.print { "InApp_11.2.1_FrequencyCappingDataUtils getFrequencyDataStats(): Device level frequency data is null" }
        return FrequencyDataStatsType.entries.associateWith { FrequencyData() }
    }

    // Buckets from every user id are added together, so the result is device-wide, not per user.
    val deviceData = mutableMapOf<FrequencyDataStatsType, FrequencyData>()

    // Date keys are bucketed relative to the current date
    val simpleDateFormat = SimpleDateFormat("ddMMyy", Locale.getDefault())
    // The reference date for the day offsets comes from currentMillis.
    val currentDate = Date(currentMillis())


    // Aggregate the entries of all inner maps
    this.deviceFrequency.values.flatMap { it.entries }.forEach { (dateKey, frequencyData) ->

        // Check if it's the "last hour" entry
        if (dateKey == "LH") {
            val key = FrequencyDataStatsType.LAST_HOUR
            val existingData = deviceData[key] ?: FrequencyData()
            // Each user's "LH" bucket is summed into the single LAST_HOUR total.
            deviceData[key] = existingData + frequencyData
        } else {
            // Parsing "ddMMyy" gives local midnight of that day, and the two-digit year is
            // resolved by SimpleDateFormat's window around the current date. A key that fails to
            // parse is skipped. A date in the future gives a negative offset and is dropped, as is
            // one seven or more days back.
            runCatching {
                // Try to parse the date
                simpleDateFormat.parse(dateKey)
            }.getOrNull()?.let { parsedDate ->
                // If parsing was successful, calculate days difference
                val daysBetween = getDaysBetween(parsedDate, currentDate)

                // Only process if it's within the last 7 days
                if (daysBetween in 0 until 7) {
                    // Get the stat type at the index of the day offset
                    val statType = FrequencyDataStatsType.entries.getOrNull(daysBetween)

                    // The offset is used as an index into FrequencyDataStatsType.entries, so which
                    // stat type a day lands in depends on the enum's declaration order. For
                    // example, a bucket from two days ago goes to the entry at index 2. getOrNull
                    // skips offsets past the end of the enum.
                    statType?.let {
                        val existingData = deviceData[it] ?: FrequencyData()
                        deviceData[it] = existingData + frequencyData
                    }
                }
            }
        }
    }

    // Session stats replace, rather than add to, any value already under LAST_SESSION.
    deviceData[FrequencyDataStatsType.LAST_SESSION] = sessionFcStats

    // Fills gaps so that the returned map always has a key for every FrequencyDataStatsType, with
    // an empty FrequencyData for types that had no data.
    FrequencyDataStatsType.entries.forEach { type ->
        if (type !in deviceData) {
            deviceData[type] = FrequencyData()
        }
    }
    return deviceData.toMap()
}

/**
 * Calculates the number of days between a start date and an end date.
 *
 * Both dates are normalized to midnight before the difference is taken, so the
 * time parts of the dates do not affect the result.
 *
 * @param startDate The start date.
 * @param endDate The end date.
 * @return The number of days between the two dates.
 */
private fun getDaysBetween(startDate: Date, endDate: Date): Int {
    // Both calendars use the default time zone, matching the zone the date keys were parsed in.
    val startCalendar = Calendar.getInstance().apply { time = startDate }
    startCalendar.set(Calendar.HOUR_OF_DAY, 0)
    startCalendar.set(Calendar.MINUTE, 0)
    startCalendar.set(Calendar.SECOND, 0)
    startCalendar.set(Calendar.MILLISECOND, 0)

    val endCalendar = Calendar.getInstance().apply { time = endDate }
    endCalendar.set(Calendar.HOUR_OF_DAY, 0)
    endCalendar.set(Calendar.MINUTE, 0)
    endCalendar.set(Calendar.SECOND, 0)
    endCalendar.set(Calendar.MILLISECOND, 0)

    // The result is negative when startDate is after endDate. Across a spring-forward change,
    // three calendar days span 71 hours, which is 2.958 days and rounds to 3.
    val diffInMillis = endCalendar.timeInMillis - startCalendar.timeInMillis
    // Rounded so that a daylight saving shift between the dates does not lose a day
    return Math.round(diffInMillis / (1000.0 * 60 * 60 * 24)).toInt()
}

/**
 * Reads the stored device data and the session stats from the repository and aggregates them. With
 * nothing stored, every stat type maps to an empty FrequencyData.
 */
internal fun getFrequencyDataStats(
    context: Context,
    sdkInstance: SdkInstance
): Map<FrequencyDataStatsType, FrequencyData> {
    val repository = InAppInstanceProvider.getRepositoryForInstance(context, sdkInstance)
    return repository.fetchStoredFrequencyCappingDeviceLevelData()
        .getFrequencyDataStats(repository.getSessionFrequencyCappingStats())
}

/**
 * Returns 0 if [rule] is null or its unit is [TimeUnit.SESSION], otherwise the receiver value.
 *
 * @param rule The frequency cap rule to be checked.
 */
private fun Int.resetIfSession(rule: BaseFrequencyCapRule?): Int {
    if(rule == null) return 0
    if(rule.unit == TimeUnit.SESSION) {
        return 0
    }
    // Counters whose rule uses any unit other than SESSION keep their value.
    return this
}

/**
 * Resets the counters of the last hour and today's frequency data according to the frequency capping settings.
 *
 * @param currentDeviceFcData the frequency data keyed by "LH" or date
 * @param fcSettings the frequency capping settings
 * @return the frequency data with the reset counters
 */
internal fun resetSessionFrequencyCappingStats(
    sdkInstance: SdkInstance,
    currentDeviceFcData: Map<String, FrequencyData>,
    fcSettings: FrequencyCapSettings
): Map<String, FrequencyData> {

    sdkInstance.logger.log {
        "InApp_11.2.1_FrequencyCappingDataUtils resetSessionFrequencyCappingStats(): " +
                "currentDeviceFcData: $currentDeviceFcData, fcSettings: $fcSettings"
    }

    // Only the "LH" bucket and today's bucket are reset. Buckets for earlier dates are returned
    // unchanged.
    val date: String = getDateInFCFormat()
    // mapValues returns a new map with the same keys and leaves the input untouched. For example,
    // allCampaigns 4 with a SESSION rule becomes 0, screenLoad 3 with a non-session rule stays 3,
    // and customEvent with no rule becomes 0.
    val updatedDeviceFcData = currentDeviceFcData.mapValues { (key, value) ->
        when(key) {
            "LH", date -> value.copy(
                allCampaigns = value.allCampaigns.resetIfSession(fcSettings.allCampaigns),
                sessionStart = value.sessionStart.resetIfSession(fcSettings.sessionStart),
                screenLoad = value.screenLoad.resetIfSession(fcSettings.screenLoad),
                customEvent = value.customEvent.resetIfSession(fcSettings.customEvent),
                allTags = value.allTags.resetIfSession(fcSettings.allTags),
                anyTags = value.anyTags.resetIfSession(fcSettings.anyTags)
            )
            else -> value
        }
    }

    sdkInstance.logger.log {
        "InApp_11.2.1_FrequencyCappingDataUtils resetSessionFrequencyCappingStats(): updatedDeviceFcData: $updatedDeviceFcData"
    }

    return updatedDeviceFcData
}
