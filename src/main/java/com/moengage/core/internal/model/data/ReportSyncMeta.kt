/*
 * Holds the metadata for a report batch sync as a kotlinx-serializable value, mapping each
 * property to a short JSON key; every property has a default, so a JSON object missing any key
 * still decodes.
 */
package com.moengage.core.internal.model.data

import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint
import com.moengage.core.internal.model.IntegrationMeta
import com.moengage.core.internal.model.network.data.DeviceTrackingPreference
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The var properties (bid, requestTime, applicationState, triggerPoint and the retry fields) can
 * change on an existing instance, while the val ones are fixed at construction; batchNumber falls
 * back to -1 when absent.
 */
@Serializable
internal data class ReportSyncMeta(
    @SerialName("bid") var bid: String? = null,
    @SerialName("request_time") var requestTime: String? = null,
    @SerialName("b_num") val batchNumber: Long = -1L,
    @SerialName("source") val source: List<BatchSource> = listOf(),
    @SerialName("session") val session: BatchSession? = null,
    @SerialName("dev_pref") val devicePreferences: DeviceTrackingPreference? = null,
    @SerialName("integratedModules") val integratedModules: Map<String, String>? = null,
    @SerialName("integrations") val integrations: List<IntegrationMeta>? = null,
    @SerialName("featuresUsage") val featureUsage: Map<String, String>? = null,
    @SerialName("appState") var applicationState: String? = null,
    @SerialName("t_p") var triggerPoint: ReportSyncTriggerPoint? = null,
    @SerialName("r_c") var retryCount: Int? = null,
    @SerialName("r_r") var retryReason: String? = null,
    @SerialName("l_b") var lastFailedBatch: JsonObject? = null
)
