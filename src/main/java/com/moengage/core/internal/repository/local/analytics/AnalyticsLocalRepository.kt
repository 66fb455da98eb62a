/*
 * Declares the local storage contract for analytics data: events as DataPointEntity rows,
 * BatchEntity records plus a separately stored batch number, one user session, device attributes
 * with a sync-pending state, sent screen names, feature-usage metadata and a string for the last
 * failed batch sync. Only signatures are fixed here, so what a returned Long or Int count means is
 * left to each implementation.
 */
package com.moengage.core.internal.repository.local.analytics

import com.moengage.core.internal.model.DeviceAttribute
import com.moengage.core.internal.model.database.entity.BatchEntity
import com.moengage.core.internal.model.database.entity.DataPointEntity
import com.moengage.core.internal.model.database.entity.DeviceAttributeEntity
import com.moengage.core.internal.model.database.entity.analytics.UserSessionEntity

internal interface AnalyticsLocalRepository {

    /**
     * Takes the specific entities to remove, unlike deleteDataPoints, which takes no argument.
     */
    fun deleteInteractionData(dataPoints: List<DataPointEntity>): Long

    // analytics writes
    fun addEvent(dataPoint: DataPointEntity): Long

    fun deleteDataPoints()

    fun hasDataPoints(): Boolean

    /**
     * batchSize is passed through to the implementation as the requested number of entities.
     */
    fun getDataPoints(batchSize: Int): List<DataPointEntity>

    fun deleteBatch(batchId: Long): Int

    fun writeBatch(batch: BatchEntity): Long

    fun updateBatch(batchEntity: BatchEntity): Int

    /**
     * Paired with storeBatchNumber; both use Long, not the Int returned by the batch update and
     * delete calls.
     */
    fun getStoredBatchNumber(): Long

    fun storeBatchNumber(batchNumber: Long)

    fun getBatchEntities(batchSize: Int): List<BatchEntity>

    fun deleteDataBatches()

    fun getPendingBatchCount(): Long

    // user session
    fun storeUserSession(session: UserSessionEntity)

    fun deleteUserSession()

    /**
     * Nullable, so callers must handle the case where no session has been stored.
     */
    fun getUserSessionEntity(): UserSessionEntity?

    // device attributes
    fun getSyncPendingDeviceAttributes(batchSize: Int): List<DeviceAttributeEntity>

    fun addOrUpdateDeviceAttribute(deviceAttribute: DeviceAttribute)

    /**
     * Lookup by name, with null for no match.
     */
    fun getDeviceAttributeByName(attributeName: String): DeviceAttribute?

    fun updateSyncedDeviceAttributes(attributes: List<DeviceAttributeEntity>): Int

    // check if custom device attributes are present for sync
    fun hasCustomSyncPendingDeviceAttributes(): Boolean

    /**
     * The nullable return lets a missing set differ from an empty one.
     */
    fun getSentScreenNames(): Set<String>?

    fun storeSentScreenNames(screenNames: Set<String>)

    fun getUsageMetaDataSyncVersion(): Int

    fun storeUsageMetaDataSyncVersion(version: Int)

    fun getFeatureUsageInfo(): Map<String, String>

    fun saveFeatureUsageInfo(usageInfo: Map<String, String>)

    /**
     * Deletes the single string handled by the two calls below.
     */
    fun deleteLastFailedBatchSyncData()

    // current resync batch data
    fun getLastFailedBatchSyncData(): String?

    fun storeLastFailedBatchSyncData(data: String)

    fun deleteDeviceAttributes()

    fun deleteUserAttributes()

    fun storeLastEventSyncTime(time: Long)

    /**
     * Returns an Int count, while deleteDeviceAttributes and deleteUserAttributes return nothing.
     */
    fun deleteAllDeviceAttributes(): Int
}
