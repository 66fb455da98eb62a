/*
 * Collects session replay error reports and defines the snapshot of device, configuration and
 * upload state that is reported as diagnostics. Both trackError overloads forward to one shared
 * ErrorRecorder along with a source label, and getLastError reads back its lastError. Every caller
 * in the process therefore writes to and reads the same record. The two data classes are shaped
 * for Gson: each @SerializedName fixes the JSON key, so renaming a property does not change the
 * output.
 */
package com.amplitude.android.sessionreplay

import android.os.Build
import com.amplitude.ErrorRecorder
import com.google.gson.annotations.SerializedName

internal object Diagnostics {
    /**
     * A single process-wide recorder whose contents live as long as this object.
     */
    private val diagnosticsData = ErrorRecorder()

    fun trackError(
        throwable: Throwable,
        source: String,
    ) {
        diagnosticsData.recordError(throwable, source)
    }

    fun trackError(
        message: String,
        source: String,
    ) {
        diagnosticsData.recordError(message, source)
    }

    /**
     * Reads the shared recorder, so the result reflects errors tracked by any caller, not just the
     * current one.
     */
    fun getLastError(): String? = diagnosticsData.lastError

    /**
     * Its properties are private, so they can be reached only through serialization, equals,
     * hashCode and toString.
     */
    data class DiagnosticsConfig(
        @SerializedName("sampleRate") private val sampleRate: Double,
        @SerializedName("maskLevel") private val maskLevel: String,
        @SerializedName("lowMemoryMode") private val lowMemoryMode: Boolean,
        @SerializedName("maxStorageBytes") private val maxStorageBytes: Long,
        @SerializedName("maxBandwidthBytes") private val maxBandwidthBytes: Int,
    )

    /**
     * The Build defaults for model, brand and OS release are read when a snapshot is constructed,
     * not when it is serialized. Required parameters such as deviceManufacturer and config come
     * after them, so a caller that skips a default must pass the later arguments by name. The
     * static-analysis warning about long parameter lists is suppressed for this constructor.
     */
    @SuppressWarnings("LongParameterList")
    data class StateSnapshot(
        @SerializedName("sessionId") private val sessionId: String?,
        @SerializedName("version") private val version: String,
        @SerializedName("androidVersion") private val androidVersion: Int,
        @SerializedName("isComposeAvailable") private val isComposeAvailable: Boolean,
        @SerializedName("qualityProfile") private val qualityProfile: String,
        @SerializedName("totalRamBytes") private val totalRamBytes: Long,
        @SerializedName("cpuCoreCount") private val cpuCoreCount: Int,
        @SerializedName("cpuMaxFreqMHz") private val cpuMaxFreqMHz: Int?,
        @SerializedName("memoryClassMB") private val memoryClassMB: Int?,
        @SerializedName("deviceModel") private val deviceModel: String = Build.MODEL,
        @SerializedName("deviceManufacturer") private val deviceManufacturer: String,
        @SerializedName("deviceBrand") private val deviceBrand: String = Build.BRAND,
        @SerializedName("osVersion") private val osVersion: String = Build.VERSION.RELEASE,
        @SerializedName("config") private val config: DiagnosticsConfig,
        @SerializedName("totalStorageSize") private val totalStorageSize: Long,
        @SerializedName("percentOfQuota") private val percentOfQuota: Double,
        @SerializedName("maxHeapSize") private val maxHeapSize: Long,
        @SerializedName("availableHeapSize") private val availableHeapSize: Long,
        @SerializedName("pendingEvents") private val pendingEvents: Long,
        @SerializedName("lastUploadTimestamp") private val lastUploadTimestamp: Long?,
        @SerializedName("failedUploadCount") private val failedUploadCount: Int,
        @SerializedName("quotaExceededCount") private val quotaExceededCount: Int,
        @SerializedName("lastError") private val lastError: String?,
        @SerializedName("throttled") private val throttled: Boolean,
        @SerializedName("bytesSentToday") private val bytesSentToday: Int,
    )
}
