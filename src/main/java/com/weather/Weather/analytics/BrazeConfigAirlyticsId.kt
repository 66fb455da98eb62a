package com.weather.Weather.analytics

/**
 * Configuration values for storing whether the airlytics id has been recorded in Braze
 */
data class BrazeConfigAirlyticsId(

        /**
         * Whether or not the airlytics value was recorded in Braze
         */
        val isAirlyticsIdRecorded: Boolean = false
)
