/*
 * Builds the request bodies for device add, remote log and report add calls from SDK models plus
 * query parameters. Each method copies fields into a payload data class. Query parameters come in
 * either as a built JsonObject or as a JsonObjectBuilder that is built here after any extra keys
 * are put in. The class keeps no state.
 */
package com.moengage.core.internal.repository.utils

import com.moengage.core.internal.model.data.DeviceInfo
import com.moengage.core.internal.model.data.ReportPayload
import com.moengage.core.internal.model.logging.RemoteLog
import com.moengage.core.internal.model.network.data.DeviceDataPayload
import com.moengage.core.internal.model.network.data.DeviceMeta
import com.moengage.core.internal.model.network.data.ReportAddPayload
import com.moengage.core.internal.model.network.logger.LogRequestField
import com.moengage.core.internal.model.network.logger.LogRequestLakeField
import com.moengage.core.internal.model.network.logger.LogRequestPayload
import com.moengage.core.internal.utils.JsonObjectBuilder
import com.moengage.core.internal.utils.convertToJsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Builder class for all Network payloads used by the SDK
 *
 */
internal class NetworkPayloadBuilder {

    /**
     * A null deviceInfo is allowed: every device field is then null, and only deviceMeta and
     * queryParams carry data.
     */
    internal fun buildDevicePayload(
        deviceInfo: DeviceInfo?,
        deviceMeta: DeviceMeta,
        queryParams: JsonObject
    ): DeviceDataPayload {
        return DeviceDataPayload(
            OSVersion = deviceInfo?.osVersion,
            API = deviceInfo?.osApiLevel,
            deviceName = deviceInfo?.name,
            deviceModelName = deviceInfo?.model,
            productBrand = deviceInfo?.product,
            deviceManufacturer = deviceInfo?.manufacturer,
            carrierName = deviceInfo?.carrier,
            deviceDensity = deviceInfo?.densityDpi,
            screenWidth = deviceInfo?.width,
            screenHeight = deviceInfo?.height,
            GAID = deviceInfo?.gaid,
            isLAT = deviceInfo?.isLimitedAdTracking,
            androidId = deviceInfo?.androidId,
            deviceMeta = deviceMeta,
            queryParams = queryParams
        )
    }

    internal fun buildLogRequestPayload(
        logs: List<RemoteLog>,
        sessionId: String?,
        queryParams: JsonObjectBuilder,
    ): LogRequestPayload {
        // Each RemoteLog maps to one LogRequestField, and the input order is kept.
        val logFields = logs.map { remoteLog ->
            val logType = remoteLog.logType
            val time = remoteLog.time
            // Every logData entry becomes its own one-key map, so entries a=1 and b=2 give a list
            // of two maps; an empty logData gives null rather than an empty list.
            val additionalData = if (remoteLog.remoteMessage.logData.isNotEmpty()) {
                buildList {
                    for (logData in remoteLog.remoteMessage.logData) {
                        add(mapOf(logData.key to convertToJsonElement(logData.value)))
                    }
                }
            } else null
            // Null or blank error strings become null, so whitespace-only text is not sent as
            // error details.
            val logRequestField = LogRequestLakeField(
                message = remoteLog.remoteMessage.message,
                additionalData = additionalData,
                errorDetails = remoteLog.remoteMessage.errorString.takeUnless { it.isNullOrBlank() }
            )
            LogRequestField(
                logType = logType,
                time = time,
                logRequestField
            )
        }
        // The session-id key is put into the builder only for a non-null sessionId; with null, the
        // parameters are built as given.
        val queryParams = if (sessionId == null) {
            queryParams.build()
        } else {
            queryParams.putString("session-id", sessionId).build()
        }
        return LogRequestPayload(logData = logFields, logQueryParams = queryParams)
    }

    internal fun buildReportAddPayload(
        batchPayload: ReportPayload,
        queryParams: JsonObjectBuilder
    ): ReportAddPayload {
        return with(batchPayload) {
            // A ReportPayload without meta cannot be sent: building fails with
            // IllegalStateException instead of returning a payload.
            ReportAddPayload(
                viewCount = viewsCount,
                viewsInfo = viewsInfo,
                meta = meta ?: throw IllegalStateException("Batch meta data cannot be null"),
                identifiers = identifiers,
                deviceInfo = device,
                queryParams = queryParams.build()
            )
        }
    }
}
