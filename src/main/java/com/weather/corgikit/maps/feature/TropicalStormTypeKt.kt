/*
 * Maps each TropicalStormType code to an English display name. Looking up a code that is not
 * listed returns null, so callers need their own fallback text.
 */
@file:JvmName("TropicalStormTypeKt")

package com.weather.corgikit.maps.feature

/**
 * mapOf gives a read-only map that iterates in declaration order. For example "HU" gives
 * "Hurricane" and "PTC" gives "Potential Tropical Cyclone".
 */
internal val tropicalStormTypeMap: Map<String, String> = mapOf(
    TropicalStormType.TROPICAL_DEPRESSION to "Tropical Depression",
    TropicalStormType.TROPICAL_STORM to "Tropical Storm",
    TropicalStormType.HURRICANE to "Hurricane",
    TropicalStormType.SUBTROPICAL_STORM to "Sub-Tropical Storm",
    TropicalStormType.POST_TROPICAL_CYCLONE to "Post-Tropical Cyclone",
    TropicalStormType.REMNANTS_OF to "Remnants Of",
    TropicalStormType.SUBTROPICAL_DEPRESSION to "Sub-Tropical Depression",
    TropicalStormType.EXTRATROPICAL to "Extra-Tropical",
    TropicalStormType.TYPHOON to "Typhoon",
    TropicalStormType.SUPER_TYPHOON to "Super Typhoon",
    TropicalStormType.TROPICAL_CYCLONE to "Tropical Cyclone",
    TropicalStormType.POTENTIAL_TROPICAL_CYCLONE to "Potential Tropical Cyclone",
    TropicalStormType.CYCLONE to "Cyclone"
)
