/*
 * Lists alert types, each with a numeric id and flags for scheduling, follow-me and needing no
 * location. Only NEWS sets noLocation. The companion groups types into fixed lists and id lists,
 * maps a raw id back to a type, and answers follow-me support through its own explicit list.
 */
package com.weather.Weather.upsx.net

import kotlin.collections.listOf

/**
 * noLocation defaults to false, so only entries that pass a fourth argument set it.
 */
enum class UpsxAlertType(val id : Int, val supportsSchedule : Boolean, val supportsFollowMe : Boolean, val noLocation : Boolean = false) {
    MISSING_MAPPING(-9999, false, false),
    UNKNOWN(9999, false, false),
    NEWS(1, false, true, true),
    AIR_QUALITY(2, false, true),
    AVALANCHE(3, false, true),
    COASTAL(4, false, true),
    MISCELLANEOUS(5, false, true),
    RAIN_FLOOD(6, false, true),
    TEMPERATURE(7, false, true),
    THUNDERSTORM(8, false, true),
    VISIBILITY(9, false, true),
    WIND(10, false, true),
    LIGHTNING(11, false, true),
    PRECIPITATION(12, false, true),
    EXTREME_COLD(13, false, true),
    EXTREME_HEAT(14, false, true),
    WINTER_PRECIPITATION(15, false, true),
    HEAVY_SNOW(16, false, true),
    DENSE_FOG(17, false, true),
    HEAVY_RAIN(18, false, true),
    HIGH_WIND(19, false, true),
    FLUX(20, true, true),
    ICY_FORECAST(21, false, true),
    POLLEN(22, true, true),
    FLU(23, true, true),
    DAILY_PRECIPITATION(24, true, true),
    WEB_EMAIL(25, false, true),
    DAILY_DIGEST(26, true, true),
    HEAVY_THUNDERSTORM(27, false, true),
    PRODUCT_MARKETING(-1001, false, false),
    PRODUCT_LOCATION(-1002, false, true),
    APP_ENHANCEMENTS(-1003, false, false),
    TOP_STORIES(-1004, false, false),
    SEASONAL_OUTLOOK(-1005, false, false),
    LOCAL_WEATHER(-1006, false, false),
    WEATHER_ENTERTAINMENT(-1007, false, false),
    ADDITIONAL_MARKETING_MESSAGE_OPTIONS(-1008, false, false),
    GOVERNMENT_COMPOSITE(-1, false, true);

    companion object {

        val GOVERNMENT_ALERTS = listOf(AIR_QUALITY,
                AVALANCHE,
                COASTAL,
                MISCELLANEOUS,
                RAIN_FLOOD,
                TEMPERATURE,
                THUNDERSTORM,
                VISIBILITY,
                WIND,
                WINTER_PRECIPITATION)

        /**
         * Built on first access from GOVERNMENT_ALERTS in the same order, giving [2, 3, 4, 5, 6,
         * 7, 8, 9, 10, 15].
         */
        val GOVERNMENT_ALERT_IDS by lazy {
            GOVERNMENT_ALERTS.map { it.id }
        }

        val G8_ALERTS = listOf(DENSE_FOG, EXTREME_COLD, EXTREME_HEAT, HEAVY_SNOW, HEAVY_RAIN, HIGH_WIND,
                ICY_FORECAST, HEAVY_THUNDERSTORM)

        /**
         * Keeps G8_ALERTS order, so it yields [17, 13, 14, 16, 18, 19, 21, 27].
         */
        val G8_ALERT_IDS by lazy {
            G8_ALERTS.map { it.id }
        }

        /**
         * Holds all eight types with ids from -1001 to -1008. GOVERNMENT_COMPOSITE (-1) is not
         * among them.
         */
        val LOCAL_ONLY = listOf(PRODUCT_MARKETING, PRODUCT_LOCATION, APP_ENHANCEMENTS, TOP_STORIES,
                SEASONAL_OUTLOOK, LOCAL_WEATHER, WEATHER_ENTERTAINMENT, ADDITIONAL_MARKETING_MESSAGE_OPTIONS)

        /**
         * Stores raw ids, not enum values: [-1006, -1005, -1007, -1003].
         */
        val TOP_STORIES_GROUP = listOf(LOCAL_WEATHER.id, SEASONAL_OUTLOOK.id, WEATHER_ENTERTAINMENT.id,
                APP_ENHANCEMENTS.id)

        fun fromId(id : Int) : UpsxAlertType {
            // Scans values() linearly and returns the first match. Any unlisted id, such as 0 or
            // 28, becomes UNKNOWN, not MISSING_MAPPING.
            return values().firstOrNull { it.id == id } ?: UNKNOWN
        }

        //TODO: Update this to support any new follow me type alerts
        fun doesAlertSupportFollowMe(upsxAlertType: UpsxAlertType) : Boolean =
                when(upsxAlertType) {
                    // The answer comes from this explicit list and not from the supportsFollowMe
                    // property. THUNDERSTORM, for example, has supportsFollowMe true but falls to
                    // else and returns false.
                    PRECIPITATION -> true
                    LIGHTNING -> true
                    FLUX -> true
                    FLU -> true
                    PRODUCT_LOCATION -> true
                    AIR_QUALITY -> true
                    AVALANCHE -> true
                    COASTAL -> true
                    MISCELLANEOUS -> true
                    RAIN_FLOOD -> true
                    TEMPERATURE -> true
                    VISIBILITY -> true
                    WIND -> true
                    WINTER_PRECIPITATION -> true
                    else -> false
                }



    }
}
