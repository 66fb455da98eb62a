/*
 * Groups the two-letter storm basin codes as string constants on an annotation that is kept only
 * in source, so it adds nothing at runtime.
 */
package com.weather.corgikit.maps.feature

/**
 * Defines constants for the storm basin codes.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class BasinCode {
    companion object {
        const val ATLANTIC = "AL"
        const val CENTRAL_PACIFIC = "CP"
        const val EASTERN_PACIFIC = "EP"
        const val INDIAN_OCEAN = "IO"
        const val SOUTHERN_HEMISPHERE = "SH"
        const val WESTERN_PACIFIC = "WP"
    }
}
