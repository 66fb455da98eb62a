package com.weather.pangea.visual

/**
 * Combines two style structures in order to attach extrusion to a filled area.
 */
data class FillExtrusionStyle(val extrusion: ExtrusionStyle = ExtrusionStyle.DEFAULT, val fill: FillStyle) : Style {
    /**
     * fill has no default after a defaulted parameter, so this constructor supplies
     * FillStyle.DEFAULT.
     */
    constructor(extrusion: ExtrusionStyle) : this(extrusion, FillStyle.DEFAULT)

    /**
     * Used by DEFAULT below.
     */
    constructor() : this(ExtrusionStyle.DEFAULT, FillStyle.DEFAULT)

    companion object {
        /**
         * The default fill extrusion style, used when none is specified.
         */
        @JvmField
        val DEFAULT: FillExtrusionStyle = FillExtrusionStyle()
    }
}
