package com.weather.Weather.analytics

/**
 * Configuration values for automatically setting braze properties
 */
data class BrazeConfig(

        /**
         * Whether or not the app flavor property was recorded in Braze
         */
        val isAppFlavorRecorded: Boolean = false
)
