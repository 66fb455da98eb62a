/*
 * Decodes a pollen observations JSON payload with kotlinx.serialization into observations, each
 * holding tree names and per-type pollen readings. Every property has a default, so a missing key
 * becomes null or an empty list instead of failing.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Metadata stays an untyped JsonElement, so its contents are neither checked nor mapped.
 */
@Serializable
data class PollenObservationsDto(
    val metadata: JsonElement? = null,
    val pollenobservations: List<ObservationDto> = emptyList(),
) {
    @Serializable
    data class ObservationDto(
        @SerialName("class") val clazz: String? = null,
        @SerialName("loc_id") val locId: String? = null,
        @SerialName("loc_nm") val locNm: String? = null,
        @SerialName("loc_st") val locSt: String? = null,
        @SerialName("rpt_dt") val rptDt: String? = null,
        @SerialName("process_time_gmt") val processTimeGmt: Long? = null,
        val treenames: List<TreeNameDto> = emptyList(),
        @SerialName("total_pollen_cnt") val totalPollenCnt: Int? = null,
        @SerialName("total_pollen_idx") val totalPollenIdx: String? = null,
        @SerialName("total_pollen_desc") val totalPollenDesc: String? = null,
        @SerialName("stn_cmnt_cd") val stnCmntCd: String? = null,
        @SerialName("stn_cmnt") val stnCmnt: String? = null,
        val pollenobservation: List<PollenDto> = emptyList(),
    )

    /**
     * One pollen type's reading within an observation's pollenobservation list.
     */
    @Serializable
    data class PollenDto(
        @SerialName("pollen_type") val pollenType: String? = null,
        @SerialName("pollen_idx") val pollenIdx: String? = null,
        @SerialName("pollen_desc") val pollenDesc: String? = null,
        @SerialName("pollen_cnt") val pollenCnt: Int? = null,
    )

    /**
     * Wraps each tree name as an object, matching its JSON shape.
     */
    @Serializable
    data class TreeNameDto(
        @SerialName("tree_nm") val treeNm: String? = null,
    )
}
