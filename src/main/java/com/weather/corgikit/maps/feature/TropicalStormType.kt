/*
 * Holds the storm-type codes that tropicalStormTypeMap translates. They are compile-time
 * constants, so they also work as when labels. POTENTIAL_TROPICAL_CYCLONE is the only three-letter
 * code.
 */
package com.weather.corgikit.maps.feature

internal object TropicalStormType {

    const val TROPICAL_DEPRESSION = "TD"
    const val TROPICAL_STORM = "TS"
    const val HURRICANE = "HU"
    const val SUBTROPICAL_STORM = "SS"
    const val POST_TROPICAL_CYCLONE = "PT"
    const val REMNANTS_OF = "RO"
    const val SUBTROPICAL_DEPRESSION = "SD"
    const val EXTRATROPICAL = "EX"
    const val TYPHOON = "TY"
    const val SUPER_TYPHOON = "ST"
    const val TROPICAL_CYCLONE = "TC"
    const val POTENTIAL_TROPICAL_CYCLONE = "PTC"
    const val CYCLONE = "CY"
}
