package com.weather.pangea.source.radar

import com.weather.pangea.data.RadarUnit

/**
 * A product is a data set of radar Level-II or Level-III. Level-II products are base reflectivity and velocity, while
 * Level-III are derived products.
 */
public enum class RadarProduct(
    internal val sunName: String,
    internal val derived: Boolean,
    internal val units: RadarUnit? = null,
) {
    /**
     * Base reflectivity (Level-II).
     */
    REFLECTIVITY("reflectivity", false),

    /**
     * Base velocity (Level-II).
     */
    VELOCITY("velocity", false),

    /**
     * Spectrum width (Level-II).
     */
    SPECTRUM_WIDTH("sw", false),

    /**
     * Correlation coefficient (Level-II).
     */
    CORRELATION_COEFFICIENT("cc", false),

    /**
     * Differential reflectivity (Level-II).
     */
    DIFFERENTIAL_REFLECTIVITY("zdr", false),

    /**
     * Storm relative mean radial velocity (Level-III).
     */
    STORM_RELATIVE_VELOCITY("srv", true),

    /**
     * Vertically integrated liquid (Level-III).
     */
    VERTICALLY_INTEGRATED_LIQUID("vil", true),

    /**
     * Enhanced echo tops (Level-III).
     */
    ENHANCED_ECHO_TOPS("eetops", true),

    /**
     * Digital hydrometeor classification (Level-III).
     */
    DIGITAL_HYDROMETEOR_CLASSIFICATION("dhc", true),

    /**
     * "Super resolution" storm relative mean radial velocity (Level-II).
     */
    HIGH_RESOLUTION_STORM_RELATIVE_VELOCITY("srsrv", false),

    /**
     * Typed reflectivity (Level-II).
     */
    TYPED_REFLECTIVITY("typedreflectivity", false, RadarUnit.TYPED_REFLECTIVITY),

    /**
     * Digital hybrid scan reflectivity (Level-III).
     */
    DIGITAL_HYBRID_SCAN_REFLECTIVITY("dhsref", true),

    /**
     * Digital accumulation for one hour (Level-III).
     */
    DIGITAL_ACCUMULATION_ONE_HOUR("daa1hr", true),

    /**
     * Digital accumulation for three hours (Level-III).
     */
    DIGITAL_ACCUMULATION_THREE_HOURS("dusa3hr", true),

    /**
     * Digital accumulation for 24 hours (Level-III).
     */
    DIGITAL_ACCUMULATION_TWENTY_FOUR_HOURS("dusa24hr", true),

    /**
     * Digital storm total accumulation (Level-III).
     */
    DIGITAL_STORM_TOTAL_ACCUMULATION("dsta", true),
}
