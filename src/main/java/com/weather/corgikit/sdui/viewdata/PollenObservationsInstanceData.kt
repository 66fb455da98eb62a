/*
 * Moshi's generated adapters read a pollen observations JSON payload into nested Kotlin data
 * classes. The top level holds request metadata and a list of per-location records. Each record
 * carries a list of pollen index entries and a list of tree names. Default arguments fill any key
 * missing from the JSON, while an explicit JSON null still gives null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An absent key gives an empty Metadata and an empty list, but a JSON null gives null, so readers
 * must handle both.
 */
@JsonClass(generateAdapter = true)
data class PollenObservationsInstanceData(
    val metadata: Metadata? = Metadata(),
    @Json(name = "pollenobservations")
    val pollenObservations: List<PollenData>? = listOf()
) {
    /**
     * Missing numeric keys default to 0 and missing strings to "", so these look the same as real
     * zeros and blanks.
     */
    @JsonClass(generateAdapter = true)
    data class Metadata(
        @Json(name = "expire_time_gmt")
        val expireTimeGmt: Int? = 0,
        val language: String? = "",
        val latitude: Double? = 0.0,
        val longitude: Double? = 0.0,
        @Json(name = "status_code")
        val statusCode: Int? = 0,
        val version: String? = ""
    )

    /**
     * List elements are themselves nullable, so a JSON null inside pollenobservation or treenames
     * stays as a null entry.
     */
    @JsonClass(generateAdapter = true)
    data class PollenData(
        @Json(name = "class")
        val classX: String? = "",
        @Json(name = "loc_id")
        val locId: String? = "",
        @Json(name = "loc_nm")
        val locNm: String? = "",
        @Json(name = "loc_st")
        val locSt: String? = "",
        @Json(name = "pollenobservation")
        val pollenObservationData: List<PollenObservationIndex?>? = listOf(),
        @Json(name = "process_time_gmt")
        val processTimeGmt: Int? = 0,
        @Json(name = "rpt_dt")
        val rptDt: String? = "",
        @Json(name = "stn_cmnt")
        val stnCmnt: String? = "",
        @Json(name = "stn_cmnt_cd")
        val stnCmntCd: String? = "",
        @Json(name = "total_pollen_cnt")
        val totalPollenCnt: Int? = 0,
        @Json(name = "treenames")
        val treeNames: List<TreeName?>? = listOf()
    )

    /**
     * Unlike its siblings, pollenCount has no default, so Kotlin code that builds this class
     * directly must pass it.
     */
    @JsonClass(generateAdapter = true)
    data class PollenObservationIndex(
        @Json(name = "pollen_cnt")
        val pollenCount: Int?,
        @Json(name = "pollen_desc")
        val pollenDesc: String? = "",
        @Json(name = "pollen_idx")
        val pollenIdx: String? = "",
        @Json(name = "pollen_type")
        val pollenType: String? = "",
        @Json(name = "pollen_type_code")
        val pollenTypeCode: String? = ""
    )

    /**
     * Each element of treenames wraps a single tree_nm string.
     */
    @JsonClass(generateAdapter = true)
    data class TreeName(
        @Json(name = "tree_nm")
        val treeName: String? = ""
    )
}
