/*
 * Converts pollen observations into JSON wire objects with fixed snake_case keys, each with its
 * pollen entries as a nested array. Descriptions become config-prefixed tokens, pollen types are
 * renamed through config metadata, and the mold entry is dropped when hasMold is false.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.PollenObsConfig
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PollenObsViewData
import com.weather.weatherkit.data.client.PollenObservations
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/** Transform [PollenObservations] into the wire JSON. */
internal fun PollenObservations.toPollenObsViewData(
    config: PollenObsConfig,
    hasMold: Boolean,
): PollenObsViewData {
    val wire = observations.map { it.toWire(config, hasMold) }
    return PollenObsViewData(metadata, wire)
}

/**
 * Strips every space and prepends the configured prefix, so "Very High" becomes the prefix
 * followed by "VeryHigh".
 */
private fun descriptionToken(config: PollenObsConfig, description: String): String =
    config.descriptionTokenPrefix + description.replace(" ", "")

/** A JSON string primitive, or [JsonNull] when absent. */
private fun String?.json(): JsonElement = this?.let { JsonPrimitive(it) } ?: JsonNull

private fun PollenObservations.Observation.toWire(
    config: PollenObsConfig,
    hasMold: Boolean,
): JsonElement {
    val pollenWire =
        pollens
            .mapNotNull { pollen ->
                // Drop the mold entry when mold is not wanted.
                if (!hasMold && config.pollenTypes[pollen.type]?.code == config.moldCode) return@mapNotNull null
                pollen.toWire(config)
            }
    return buildJsonObject {
        // Absent string fields are written as JSON null rather than omitted, so every key is
        // always present.
        put("class", dataClass.json())
        put("loc_id", locationId.json())
        put("loc_nm", locationName.json())
        put("loc_st", locationState.json())
        put("rpt_dt", reportDate.json())
        put("process_time_gmt", processTimeUtc?.let { JsonPrimitive(it) } ?: JsonNull)
        // Each tree name is wrapped in its own object under "tree_nm".
        put("treenames", JsonArray(treeNames.map { t -> buildJsonObject { put("tree_nm", t.json()) } }))
        put("total_pollen_cnt", totalPollenCount?.let { JsonPrimitive(it) } ?: JsonNull)
        put("total_pollen_idx", totalPollenIndex.json())
        // A null description stays JSON null and an empty one is written as an empty string
        // without the prefix; only non-empty text is tokenized.
        put("total_pollen_desc", totalPollenDescription?.let { d -> if (d.isEmpty()) d else descriptionToken(config, d) }.json())
        put("stn_cmnt_cd", stationCommentCode.json())
        put("stn_cmnt", stationComment.json())
        put("pollenobservation", JsonArray(pollenWire))
    }
}

private fun PollenObservations.Pollen.toWire(config: PollenObsConfig): JsonElement {
    // A type missing from config.pollenTypes falls back to its raw type for the name and an empty
    // string for the code.
    val meta = config.pollenTypes[type]
    return buildJsonObject {
        put("pollen_type", (meta?.token ?: type).json())
        put("pollen_type_code", JsonPrimitive(meta?.code ?: ""))
        put("pollen_idx", index.json())
        // Unlike the observation total, a missing description here becomes an empty string, not
        // JSON null.
        put("pollen_desc", (description?.let { descriptionToken(config, it) } ?: "").json())
        put("pollen_cnt", count?.let { JsonPrimitive(it) } ?: JsonNull)
    }
}
