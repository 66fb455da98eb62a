/*
 * Declares local storage for device attributes and feature usage data: expiring cached attributes,
 * batching sync-pending ones and marking them synced, and saving and reading usage info with its
 * sync version.
 */
package com.moengage.core.internal.repository.local

import com.moengage.core.internal.model.database.entity.DeviceAttributeEntity

internal interface DataLocalRepository {
    fun deleteExpiredCachedDeviceAttributes(currentTime: Long): Int
    fun updateSyncedDeviceAttributes(attributes: List<DeviceAttributeEntity>): Int
    fun hasCustomSyncPendingDeviceAttributes(): Boolean
    fun getSyncPendingDeviceAttributes(batchSize: Int): List<DeviceAttributeEntity>
    fun deleteAllDeviceAttributes(): Int
    fun saveFeatureUsageInfo(usageInfo: Map<String, String>)
    fun storeUsageMetaDataSyncVersion(version: Int)
    fun getUsageMetaDataSyncVersion(): Int
    fun getFeatureUsageInfo(): Map<String, String>
}
