/*
 * Defines a fixed set of radar products as companion constants and indexes them by product key in
 * two read-only lookup maps. One map holds the products whose derived flag is false, the other
 * those whose flag is true. Each constant sits in exactly one map, matching its flag. As a data
 * class, a product built elsewhere with the same key, flag and units equals the matching constant.
 */
package com.weather.pangea.source.radar

import com.weather.pangea.data.RadarUnit

/**
 * A radar product identified by its product key, marking whether it is derived
 * and, where known, the units its values are given in.
 */
data class SunRadarProduct @JvmOverloads constructor(
        val productKey: String,
        val derived: Boolean,
        val units: RadarUnit? = null
) {
    /**
     * Only TYPED_REFLECTIVITY sets units; every other constant leaves them null, so callers
     * reading units must handle null.
     */
    companion object {
        val REFLECTIVITY = SunRadarProduct("reflectivity", false)
        val VELOCITY = SunRadarProduct("velocity", false)
        val SPECTRUM_WIDTH = SunRadarProduct("sw", false)
        val CORRELATION_COEFFICIENT = SunRadarProduct("cc", false)
        val DIFFERENTIAL_REFLECTIVITY = SunRadarProduct("zdr", false)
        val STORM_RELATIVE_VELOCITY = SunRadarProduct("srv", true)
        val VERTICALLY_INTEGRATED_LIQUID = SunRadarProduct("vil", true)
        val ENHANCED_ECHO_TOPS = SunRadarProduct("eetops",true)
        val DIGITAL_HYDROMETEOR_CLASSIFICATION = SunRadarProduct("dhc", true)
        val HIGH_RESOLUTION_STORM_RELATIVE_VELOCITY = SunRadarProduct("srsrv", false)
        val TYPED_REFLECTIVITY = SunRadarProduct("typedreflectivity", false, units = RadarUnit.TYPED_REFLECTIVITY)
        val DIGITAL_HYBRID_SCAN_REFLECTIVITY = SunRadarProduct("dhsref", true)
        val DIGITAL_ACCUMULATION_ONE_HOUR = SunRadarProduct("daa1hr",true)
        val DIGITAL_ACCUMULATION_THREE_HOURS = SunRadarProduct("dusa3hr",true)
        val DIGITAL_ACCUMULATION_TWENTY_FOUR_HOURS = SunRadarProduct("dusa24hr",true)
        val DIGITAL_STORM_TOTAL_ACCUMULATION = SunRadarProduct("dsta",true)

        /**
         * Keyed by each constant's own productKey, so looking up "cc" returns
         * CORRELATION_COEFFICIENT and an unknown key returns null; all seven entries have derived
         * set to false.
         */
        internal val STANDARD_PRODUCTS_MAP = mapOf(
                REFLECTIVITY.productKey to REFLECTIVITY,
                VELOCITY.productKey to VELOCITY,
                SPECTRUM_WIDTH.productKey to SPECTRUM_WIDTH,
                CORRELATION_COEFFICIENT.productKey to CORRELATION_COEFFICIENT,
                DIFFERENTIAL_REFLECTIVITY.productKey to DIFFERENTIAL_REFLECTIVITY,
                HIGH_RESOLUTION_STORM_RELATIVE_VELOCITY.productKey to HIGH_RESOLUTION_STORM_RELATIVE_VELOCITY,
                SunRadarProduct.TYPED_REFLECTIVITY.productKey to TYPED_REFLECTIVITY
        )

        /**
         * Holds the nine constants whose derived flag is true; no key here also appears in the
         * standard map, so a key resolves in at most one of the two maps.
         */
        internal val DERIVED_PRODUCTS_MAP = mapOf(
                STORM_RELATIVE_VELOCITY.productKey to STORM_RELATIVE_VELOCITY,
                VERTICALLY_INTEGRATED_LIQUID.productKey to VERTICALLY_INTEGRATED_LIQUID,
                ENHANCED_ECHO_TOPS.productKey to ENHANCED_ECHO_TOPS,
                DIGITAL_HYDROMETEOR_CLASSIFICATION.productKey to DIGITAL_HYDROMETEOR_CLASSIFICATION,
                DIGITAL_HYBRID_SCAN_REFLECTIVITY.productKey to DIGITAL_HYBRID_SCAN_REFLECTIVITY,
                DIGITAL_ACCUMULATION_ONE_HOUR.productKey to DIGITAL_ACCUMULATION_ONE_HOUR,
                DIGITAL_ACCUMULATION_THREE_HOURS.productKey to DIGITAL_ACCUMULATION_THREE_HOURS,
                DIGITAL_ACCUMULATION_TWENTY_FOUR_HOURS.productKey to DIGITAL_ACCUMULATION_TWENTY_FOUR_HOURS,
                DIGITAL_STORM_TOTAL_ACCUMULATION.productKey to DIGITAL_STORM_TOTAL_ACCUMULATION
        )
    }
}
