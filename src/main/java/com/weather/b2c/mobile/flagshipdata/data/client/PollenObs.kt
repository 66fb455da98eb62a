/*
 * Holds the decoded pollen observation payload as serializable data classes. Each Observation
 * carries station identity, report timing, overall pollen totals, tree names and a list of
 * per-type Pollen entries. Every field of the nested classes is optional and defaults to null or
 * an empty list, so missing JSON keys still decode. The companion's from function turns a
 * PollenObsViewData into a DataState by decoding each raw observation item with the Observation
 * serializer, and it passes the metadata element through unchanged.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PollenObsViewData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Observed pollen levels reported by weather stations.
 */
@Serializable
public data class PollenObs(
    /**
     * Metadata block; null if it is missing
     */
    val metadata: JsonElement?,
    /**
     * List of pollen observations.
     */
    val observations: List<Observation>,
) : WeatherClientData {
    /**
     * One station's report as keyed in the wire JSON. The SerialName annotations map the short
     * wire keys onto the Kotlin property names. The two list properties default to empty rather
     * than null, so callers can iterate them without null checks.
     */
    @Serializable
    public data class Observation(
        /**
         * Report class.
         */
        @SerialName("class")
        val dataClass: String? = null,
        /**
         * Identifier of the station that generated the data.
         */
        @SerialName("loc_id")
        val locationId: String? = null,
        /**
         * Name of the station.
         */
        @SerialName("loc_nm")
        val locationName: String? = null,
        /**
         * The state or territory where the station resides.
         */
        @SerialName("loc_st")
        val locationState: String? = null,
        /**
         * Date used for the observation.
         */
        @SerialName("rpt_dt")
        val reportDate: String? = null,
        /**
         * GMT time the data was processed.
         */
        @SerialName("process_time_gmt")
        val processTimeUtc: Long? = null,
        /**
         * Container for all tree names
         */
        @SerialName("treenames")
        val treeNames: List<TreeName> = emptyList(),
        /**
         * Total pollen count.
         */
        @SerialName("total_pollen_cnt")
        val totalPollenCount: Int? = null,
        /**
         * Total pollen index
         */
        @SerialName("total_pollen_idx")
        val totalPollenIndex: String? = null,
        /**
         * Total pollen description
         */
        @SerialName("total_pollen_desc")
        val totalPollenDescription: String? = null,
        /**
         * Station comment code
         */
        @SerialName("stn_cmnt_cd")
        val stationCommentCode: String? = null,
        /**
         * Station comment
         */
        @SerialName("stn_cmnt")
        val stationComment: String? = null,
        /**
         * Container for all pollen observations for a station
         */
        @SerialName("pollenobservation")
        val pollens: List<Pollen> = emptyList(),
    )

    /**
     * Container data for a single pollen's count information
     */
    @Serializable
    public data class Pollen(
        /**
         * Pollen type
         */
        @SerialName("pollen_type")
        val type: String? = null,
        /**
         * Pollen type code
         */
        @SerialName("pollen_type_code")
        val typeCode: String? = null,
        /**
         * Pollen index
         */
        @SerialName("pollen_idx")
        val index: String? = null,
        /**
         * Pollen index description
         */
        @SerialName("pollen_desc")
        val description: String? = null,
        /**
         * Pollen count
         */
        @SerialName("pollen_cnt")
        val count: Int? = null,
    )

    /**
     * Container for TreeName data
     */
    @Serializable
    public data class TreeName(
        /**
         * Tree name
         */
        @SerialName("tree_nm")
        val name: String? = null,
    )

    /**
     * Hosts the conversion from the transport type. Because from is internal, building a PollenObs
     * from PollenObsViewData this way is only possible inside this module.
     */
    public companion object {
        /**
         * Builds a data-typed [DataState] from a transport-typed [PollenObsViewData].
         * Null entries are skipped; the first entry that fails to decode fails the whole result.
         */
        internal fun from(transport: PollenObsViewData): DataState<PollenObs> {
            // If the observation list is null, the whole result is whatever required returns for
            // that key, and no item is decoded. An empty list passes this check and yields an
            // Available value with no observations.
            val observations = transport.pollenobservations
                ?: return required("pollenobservations")
            // Non-null items are decoded in order with the Observation serializer. The return@from
            // inside getOrElse leaves from entirely on the first failure. For example, with items
            // [a, null, bad, c], the null is dropped, a decodes, bad ends the call with
            // toValidationFailed, and c is never decoded.
            return DataState.Available(
                PollenObs(
                    metadata = transport.metadata,
                    observations = observations.filterNotNull().map { item ->
                        decodeWire(item, Observation.serializer(), "pollenobservations")
                            .getOrElse { return@from it.toValidationFailed() }
                    },
                ),
            )
        }
    }
}
