/*
 * Stores universal link click records in the ULINK_DATA_POINTS table and keeps previous user
 * identifiers and their update time under two preference keys, while passing base request, user
 * id, device id and tracking state lookups on to core helpers. The table and preference methods
 * catch every Throwable, log it and return a fallback value (-1, an empty list, or nothing), so
 * callers learn of failure only from return values. The lookup methods that delegate to core
 * helpers have no catch. clearData wipes the table and then removes both preference keys, while
 * clearIdentifiersData removes only the keys.
 */
package com.moengage.campaigns.core.internal.repository.local

import android.content.Context
import android.database.Cursor
import com.moengage.campaigns.core.internal.repository.entity.ulink.UniversalLinkClickMetaEntity
import com.moengage.core.exceptions.InvalidEncryptionKeyException
import com.moengage.core.internal.CoreInternalHelper
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.database.DataAccessor
import com.moengage.core.internal.model.network.BaseRequest
import com.moengage.core.internal.storage.database.contract.UNIVERSAL_LINK_DATA_POINTS_PROJECTION
import com.moengage.core.internal.utils.defaultJsonSerializer
import com.moengage.core.internal.utils.getBaseRequest
import com.moengage.platform.internal.logger.PlatformLogLevel
import com.moengage.platform.internal.storage.model.database.QueryParams
import com.moengage.platform.internal.storage.model.database.WhereClause
import kotlinx.serialization.encodeToString
import org.json.JSONException

/**
 * Works through the DataAccessor's database adapter and preference store for one SdkInstance,
 * whose logger records each call.
 */
internal class LocalRepositoryImpl(
    private val context: Context,
    private val dataAccessor: DataAccessor,
    private val sdkInstance: SdkInstance
) : LocalRepository {

    private val tag = "CAMPAIGNS_CORE_2.0.0_LocalRepositoryImpl"

    /**
     * Converts the entity to content values with MarshallingHelper and returns whatever the
     * adapter's insert returns, or -1 when anything throws.
     */
    override fun addUniversalLinkClick(clickMeta: UniversalLinkClickMetaEntity): Long {
        return try {
            sdkInstance.logger.print { "$tag addUniversalLinkClick(): $clickMeta" }

            dataAccessor.dbAdapter.insert(
                "ULINK_DATA_POINTS",
                MarshallingHelper().universalClickMetaEntityToContentValues(clickMeta)
            )
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag addUniversalLinkClick(): " }
            -1L
        }
    }

    /**
     * Each of the three calls catches its own errors, so a failure in the table wipe still lets
     * both preference removals run.
     */
    override fun clearData() {
        return try {
            sdkInstance.logger.print { "$tag clearData(): " }
            deleteUniversalLinkClicks()
            removePreviousUserIdentifiers()
            removeUserIdentifierUpdateTime()
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag clearData(): " }
        }
    }

    /**
     * Leaves the stored click rows in place and clears only the identifier map and its timestamp.
     */
    override fun clearIdentifiersData() {
        return try {
            sdkInstance.logger.print { "$tag clearIdentifiersData(): " }
            removePreviousUserIdentifiers()
            removeUserIdentifierUpdateTime()
        } catch (e: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, e) { "$tag clearIdentifiersData(): " }
        }
    }

    /**
     * Overwrites the row whose _id equals clickMeta.id with the full set of marshalled values; for
     * example, id 7 gives the argument "7" for "_id = ?". Returns the adapter's result, or -1 on
     * failure.
     */
    override fun updateUniversalLinkClick(clickMeta: UniversalLinkClickMetaEntity): Int {
        return try {
            sdkInstance.logger.print { "$tag updateUniversalLinkClick(): " }
            dataAccessor.dbAdapter.update(
                "ULINK_DATA_POINTS",
                MarshallingHelper().universalClickMetaEntityToContentValues(clickMeta),
                WhereClause("_id = ?", arrayOf("${clickMeta.id}"))
            )
        } catch (t: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, t) { "$tag updateUniversalLinkClick(): " }
            -1
        }
    }

    /**
     * Deletes by _id alone and returns the adapter's result, or -1 if the delete throws.
     */
    override fun deleteUniversalLinkClick(id: Int): Int {
        return try {
            sdkInstance.logger.print { "$tag deleteUniversalLinkClick(): " }
            dataAccessor.dbAdapter.delete(
                "ULINK_DATA_POINTS",
                WhereClause("_id = ?", arrayOf("$id"))
            )
        } catch (t: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, t) { "$tag deleteUniversalLinkClick(): " }
            -1
        }
    }

    /**
     * Removes all rows at once; clearData calls it, and it is not part of the LocalRepository
     * overrides.
     */
    fun deleteUniversalLinkClicks(): Int {
        return try {
            sdkInstance.logger.print { "$tag deleteUniversalLinkClicks(): " }
            dataAccessor.dbAdapter.deleteAll("ULINK_DATA_POINTS")
        } catch (t: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, t) { "$tag deleteUniversalLinkClicks(): " }
            -1
        }
    }

    /**
     * Nothing is caught here, so encryption key and JSON errors from building the request reach
     * the caller.
     */
    @Throws(InvalidEncryptionKeyException::class, JSONException::class)
    override fun getBaseRequest(): BaseRequest {
        return context.getBaseRequest(sdkInstance)
    }

    override fun getCurrentUserId(): String {
        return CoreInternalHelper.getCurrentUserId(
            context,
            sdkInstance
        )
    }

    override fun getDeviceUniqueId(): String {
        return CoreInternalHelper.getDeviceUniqueId(
            context,
            sdkInstance
        )
    }

    /**
     * Reads at most batchSize rows, oldest event_timestamp first; with batchSize 20 and 35 stored
     * rows, only the 20 earliest are returned.
     */
    override fun getUniversalLinkClickEntities(batchSize: Int): List<UniversalLinkClickMetaEntity> {
        var cursor: Cursor? = null
        return try {
            sdkInstance.logger.print { "$tag getUniversalLinkClick(): " }
            cursor = dataAccessor.dbAdapter.query(
                "ULINK_DATA_POINTS",
                QueryParams(
                    tableProjection = UNIVERSAL_LINK_DATA_POINTS_PROJECTION,
                    sortOrder = "event_timestamp ASC",
                    limit = batchSize
                )
            )
            // This early return is inside the try block, so the finally block still closes a
            // non-null empty cursor.
            if (cursor == null || cursor.count == 0) {
                sdkInstance.logger.print { "$tag getUniversalLinkClick(): cursor is null or empty" }
                return emptyList()
            }

            val marshallingHelper = MarshallingHelper()
            // moveToNext starts before the first row, so every row is visited once; if one row
            // fails to convert, the partly built list is dropped and the catch returns an empty
            // list.
            buildList {
                while (cursor.moveToNext()) {
                    val metaEntity = marshallingHelper.cursorToUniversalClickMetaEntity(cursor)
                    add(metaEntity)
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, t) { "$tag getUniversalLinkClick(): " }
            emptyList()
        } finally {
            cursor?.close()
        }
    }

    override fun isDataTrackingDisabled(): Boolean {
        return CoreInternalHelper.isDataTrackingDisabled(
            context,
            sdkInstance.instanceMeta.instanceId
        )
    }

    /**
     * Deletes the key that savePreviousUserIdentifiers writes and logs any failure without
     * throwing.
     */
    fun removePreviousUserIdentifiers() {
        try {
            sdkInstance.logger.print { "$tag removePreviousUserIdentifiers(): " }
            dataAccessor.preference.removeKey("campaigns_core_previous_identifiers")
        } catch (t: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, t) { "$tag removePreviousUserIdentifiers(): " }
        }
    }

    /**
     * Deletes the key that saveUserIdentifierUpdateTime writes.
     */
    fun removeUserIdentifierUpdateTime() {
        try {
            sdkInstance.logger.print { "$tag removeUserIdentifierUpdateTime(): " }
            dataAccessor.preference.removeKey("campaigns_core_identifiers_update_time")
        } catch (t: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, t) { "$tag removeUserIdentifierUpdateTime(): " }
        }
    }

    /**
     * Serializes the whole map as one JSON string, so each save replaces the previously stored
     * identifiers.
     */
    override fun savePreviousUserIdentifiers(identifiers: Map<String, String>) {
        try {
            sdkInstance.logger.print { "$tag savePreviousUserIdentifiers(): $identifiers" }
            dataAccessor.preference.putString(
                "campaigns_core_previous_identifiers",
                defaultJsonSerializer.encodeToString(identifiers)
            )
        } catch (t: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, t) { "$tag savePreviousUserIdentifiers(): " }
        }
    }

    /**
     * Stores the time as a Long under a separate key, which removeUserIdentifierUpdateTime clears
     * independently of the identifier map.
     */
    override fun saveUserIdentifierUpdateTime(time: Long) {
        try {
            sdkInstance.logger.print { "$tag saveUserIdentifierUpdateTime(): $time" }
            dataAccessor.preference.putLong("campaigns_core_identifiers_update_time", time)
        } catch (t: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, t) { "$tag saveUserIdentifierUpdateTime(): " }
        }
    }
}
