/*
 * Holds the fields of one ad log entry as an immutable Moshi-serializable record, with every
 * property defaulted so a caller can set only the values it has.
 */
package com.weather.helios.adManager

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds this class's JSON adapter at compile time, and keys missing from parsed
 * JSON fall back to the Kotlin defaults below.
 */
@JsonClass(generateAdapter = true)
public data class LogPayload(
    val prebid: Map<String, Any> = emptyMap(),
    val amazon: Map<String, Any> = emptyMap(),
    val ias: IASMetric = IASMetric(),
    val dv: DVObj = DVObj(),
    val networkErrorURL: String? = null,
    val networkErrorCode: String? = null,
    val adomain: String? = null,
    val bidPrice: String? = null,
    val winningBidder: String = "",
    val ibv: Boolean = false,
    val hasMraid: Boolean = false,
    val winningBidBidder: String? = null,
    val mtype: Int? = null,
    val cat: List<String>? = null,
    val ext: Map<String, Any>? = null
)
