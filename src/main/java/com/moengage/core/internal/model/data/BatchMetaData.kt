package com.moengage.core.internal.model.data

import com.moengage.core.internal.model.IntegrationMeta
import com.moengage.core.internal.model.network.data.DeviceTrackingPreference
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Implementation of meta data attributes that are used to describe a batch
 *
 * @property bid [String] identifier attribute for each batch
 * @property requestTime [String] the time at which the batch was requested
 * @property batchNumber [Long] the sequence number for this batch
 * @property source [List] the batch source for batched data
 * @property session [BatchSession] describes information related to the session
 * @property devicePreferences [DeviceTrackingPreference] tracking information
 */
@Serializable
internal data class BatchMetaData(
    @SerialName("bid") private val bid: String,
    @SerialName("request_time") private val requestTime: String,
    @SerialName("b_num") val batchNumber: Long,
    @SerialName("source") private val source: List<BatchSource> = emptyList(),
    @SerialName("session") private val session: BatchSession? = null,
    @SerialName("dev_pref") private val devicePreferences: DeviceTrackingPreference? = null,
    @SerialName("integratedModules") val integratedModules: Map<String, String>? = null,
    @SerialName("integrations") private val integrations: List<IntegrationMeta>? = null,
    @SerialName("featuresUsage") private val featureUsage: Map<String, String>? = null
)
