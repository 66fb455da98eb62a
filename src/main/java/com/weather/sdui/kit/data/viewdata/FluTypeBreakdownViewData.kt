/*
 * Holds ten optional string fields as a kotlinx-serializable SduiData value; counts and
 * percentages are kept as text, with no numeric parsing.
 */
package com.weather.sdui.kit.data.viewdata

import com.weather.sdui.kit.SduiData
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding input that lacks a key leaves that field null instead
 * of failing.
 */
@Serializable
data class FluTypeBreakdownViewData(
    val REGION_TYPE: String? = null,
    val REGION: String? = null,
    val YEAR: String? = null,
    val WEEK: String? = null,
    val TOTAL_SPECIMENS: String? = null,
    val TOTAL_A: String? = null,
    val TOTAL_B: String? = null,
    val PERCENT_POSITIVE: String? = null,
    val PERCENT_A: String? = null,
    val PERCENT_B: String? = null
) : SduiData
