/*
 * Builds a storm-cell summary from a map point feature. fromFeature takes the feature's
 * coordinates, reads a set of numeric properties into nullable fields, and derives a storm type
 * from a bit field. StormCellType turns that bit field into a type by testing flags in a fixed
 * priority order, and falls back to STRONG when no flag matches.
 */
package com.weather.corgikit.sdui.rendernodes.stormcell

import com.squareup.moshi.JsonClass
import com.weather.corgikit.R
import com.weather.corgikit.maps.util.getDoubleOrNull
import com.weather.pangea.data.PointFeature

/**
 * Moshi generates the JSON adapter for this class; latitude, longitude and type are non-null and
 * have no defaults, so they must be present when parsing.
 */
@JsonClass(generateAdapter = true)
data class StormCellCardInfo(
    val latitude: Double,
    val longitude: Double,

    val type: StormCellType,
    val observationMillis: Long?,

    val speed: Double?,
    val directionDegrees: Double?,

    val overallThreat: Double?,
    val tornadoImpact: Double?,
    val hailImpact: Double?,
    val windImpact: Double?,
    val lightningImpact: Double?,
    val floodingImpact: Double?,

    val significantTornadoIndex: Double?,
    val significantSevereIndex: Double?,
    val hailIndex: Double?,

    val maxHailSizeInches: Double?,
    val probSevereHailPercent: Double?,
    val probHailPercent: Double?,
    val precipRateMmHr: Double?,

    val stormTopKm: Double?,
) {
    /**
     * bitFlag is the bit tested in the storm type field, and titleKey and iconRes choose the label
     * and map icon. The two tornado types share a label and icon, as do the two hail types. STRONG
     * has bitFlag 0, so no bit test can select it.
     */
    enum class StormCellType(val bitFlag: Int, val titleKey: String, val iconRes: Int) {
        TORNADO(16, "Maps:typeTornado", R.drawable.storm_cell_map_tornado),
        TORNADO_DEBRIS(8, "Maps:typeTornado", R.drawable.storm_cell_map_tornado),
        WIND(4, "Maps:typeWind", R.drawable.storm_cell_map_wind),
        SEVERE_HAIL(2, "Maps:typeHail", R.drawable.storm_cell_map_hail),
        HAIL(1, "Maps:typeHail", R.drawable.storm_cell_map_hail),
        STRONG(0, "Maps:typeStrong", R.drawable.storm_cell_map_strong);

        companion object {
            /**
             * The list order decides which type wins when several bits are set; STRONG is left out
             * because it is only the fallback.
             */
            private val PRIORITY = listOf(
                TORNADO,
                TORNADO_DEBRIS,
                WIND,
                SEVERE_HAIL,
                HAIL
            )

            /**
             * For example, bits 6 (4 + 2) gives WIND, because WIND comes before SEVERE_HAIL in the
             * list. Bits 0, or a value with none of the five flags such as 32, gives STRONG.
             */
            fun fromTypeBits(bits: Int): StormCellType = PRIORITY
                .firstOrNull { it.bitFlag and bits != 0 }
                ?: STRONG
        }
    }

    companion object {
        fun fromFeature(feature: PointFeature): StormCellCardInfo {
            val props = feature.properties
            // The type property is read as a double and cut to an Int, so 6.0 becomes 6; if it is
            // absent the value 0 is used, which resolves to STRONG.
            val type = StormCellType.fromTypeBits(props.getDoubleOrNull("storm_type")?.toInt() ?: 0)
            val startTime = props.getDoubleOrNull(PROP_STORM_START_TIME)

            return StormCellCardInfo(
                latitude = feature.geometry.latitude,
                longitude = feature.geometry.longitude,

                type = type,
                observationMillis = startTime?.toLong(),

                speed = props.getDoubleOrNull(PROP_STORM_SPEED),
                directionDegrees = props.getDoubleOrNull(PROP_STORM_DIR),

                overallThreat = props.getDoubleOrNull(PROP_OVERALL_THREAT),
                tornadoImpact = props.getDoubleOrNull(PROP_TORNADO_IMPACT),
                hailImpact = props.getDoubleOrNull(PROP_HAIL_IMPACT),
                windImpact = props.getDoubleOrNull(PROP_WIND_IMPACT),
                lightningImpact = props.getDoubleOrNull(PROP_LIGHTNING_IMPACT),
                floodingImpact = props.getDoubleOrNull(PROP_FLOODING_IMPACT),

                significantTornadoIndex = props.getDoubleOrNull(PROP_SIGNIFICANT_TORNADO),
                significantSevereIndex = props.getDoubleOrNull(PROP_SIGNIFICANT_SEVERE),
                hailIndex = props.getDoubleOrNull(PROP_SIGNIFICANT_HAIL),

                maxHailSizeInches = props.getDoubleOrNull(PROP_MAX_HAIL_SIZE),
                probSevereHailPercent = props.getDoubleOrNull(PROP_PROB_SEVERE_HAIL),
                probHailPercent = props.getDoubleOrNull(PROP_PROB_HAIL),
                precipRateMmHr = props.getDoubleOrNull(PROP_PRECIP_RATE),

                stormTopKm = props.getDoubleOrNull(PROP_STORM_TOP),
            )
        }

        /**
         * These are property keys read by fromFeature, each one feeding the constructor argument
         * it is passed to.
         */
        const val PROP_STORM_START_TIME = "storm_start_time"
        const val PROP_STORM_SPEED = "storm_speed"
        const val PROP_STORM_DIR = "storm_dir"
        const val PROP_OVERALL_THREAT = "HS"
        const val PROP_TORNADO_IMPACT = "TP"
        const val PROP_HAIL_IMPACT = "HP"
        const val PROP_WIND_IMPACT = "WP"
        const val PROP_LIGHTNING_IMPACT = "LP"
        const val PROP_FLOODING_IMPACT = "FP"
        const val PROP_SIGNIFICANT_TORNADO = "ST"
        const val PROP_SIGNIFICANT_SEVERE = "SS"
        const val PROP_SIGNIFICANT_HAIL = "SH"
        const val PROP_MAX_HAIL_SIZE = "MH"
        const val PROP_PROB_SEVERE_HAIL = "PS"
        const val PROP_PROB_HAIL = "PH"
        const val PROP_PRECIP_RATE = "PR"
        const val PROP_STORM_TOP = "ET"

        /**
         * This constant has the same text as the key fromFeature reads for the type bit field.
         */
        const val PROP_STORM_TYPE = "storm_type"
    }
}
