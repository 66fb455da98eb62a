/*
 * Moves report batches and device attributes between their in-memory models and database entities.
 * Batches are stored with their ReportPayload encoded to a string by batchSerializer and decoded
 * back with the same serializer, while retry count and reason are copied as they are. Device
 * attributes are stored with value and original type as strings, and are read back by rebuilding
 * the type from that string and casting the value to it.
 */
package com.moengage.core.internal.repository.utils

import com.moengage.core.internal.data.getTypeCastedData
import com.moengage.core.internal.data.reports.batchSerializer
import com.moengage.core.internal.model.DataTypes
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.data.BatchData
import com.moengage.core.internal.model.data.DeviceAttributeDataPoint
import com.moengage.core.internal.model.data.DeviceAttributeType
import com.moengage.core.internal.model.data.ReportPayload
import com.moengage.core.internal.model.database.entity.BatchEntity
import com.moengage.core.internal.model.database.entity.DeviceAttributeEntity

internal class ModelMapper(private val sdkInstance: SdkInstance) {

    fun batchDataToBatchEntity(batchData: BatchData): BatchEntity {
        val id = batchData.id
        val payload = batchData.payload
        val payloadJson = batchSerializer.encodeToString(
            ReportPayload.serializer(), payload
        )
        val retryCount = batchData.retryCount
        val retryReason = batchData.retryReason
        return BatchEntity(id, payloadJson, retryCount, retryReason)
    }

    fun batchEntityToBatchData(batchEntity: BatchEntity): BatchData {
        val id = batchEntity.id
        val payloadString = batchEntity.payload
        // Decoding throws if the stored string is not a valid ReportPayload for batchSerializer,
        // so a corrupt row fails here rather than later.
        val reportPayload = batchSerializer.decodeFromString(
            ReportPayload.serializer(), payloadString
        )
        val retryCount = batchEntity.retryCount
        val retryReason = batchEntity.retryReason
        return BatchData(id, reportPayload, retryCount, retryReason)
    }

    fun deviceAttributeDataPointToEntity(
        deviceAttributeDataPoint: DeviceAttributeDataPoint,
        syncStatus: Int
    ): DeviceAttributeEntity {
        // Value and type are kept in their toString forms; the reverse mapping needs the type
        // string to be a DataTypes constant name, or valueOf will not accept it.
        return DeviceAttributeEntity(
            attributeName = deviceAttributeDataPoint.attributeName,
            attributeValue = deviceAttributeDataPoint.attributeValue.toString(),
            attributeDataType = deviceAttributeDataPoint.originalDataType.toString(),
            trackedTime = deviceAttributeDataPoint.trackedTime,
            syncStatus = syncStatus
        )
    }

    fun deviceAttributeEntityToDataPoint(deviceAttributeEntity: DeviceAttributeEntity): DeviceAttributeDataPoint {

        // valueOf throws IllegalArgumentException for a type string that names no DataTypes
        // constant. Only a stored ISO_STRING type yields DATE_TIME as attributeDataType; every
        // other type leaves it null.
        return DeviceAttributeDataPoint(
            attributeName = deviceAttributeEntity.attributeName,
            attributeValue = getTypeCastedData(
                deviceAttributeEntity.attributeValue,
                DataTypes.valueOf(deviceAttributeEntity.attributeDataType)
            ),
            attributeDataType = if (deviceAttributeEntity.attributeDataType == DataTypes.ISO_STRING.toString()) {
                DeviceAttributeType.DATE_TIME
            } else null,
            originalDataType = DataTypes.valueOf(deviceAttributeEntity.attributeDataType),
            trackedTime = deviceAttributeEntity.trackedTime
        )
    }
}
