package com.weather.Weather.upsx

/**
 * This is the id mapping for the various alert types UPSX manages.
 */
enum class UpsxAlertType(
        val id: Int,
        val typeName: String,
        val supportsSchedule: Boolean,
        val supportsFollowMe: Boolean,
        val noLocation: Boolean = false
) {
    /**
     * If the id did not have a mapping for the alert type, fallback to this.  Indicates where
     * we need to do more mapping in our code.  Keep this at the top of the enum.
     */
    MISSING_MAPPING(-9999, "", supportsSchedule = false, supportsFollowMe = false),

    /**
     * Fallback for unknown alert type.
     */
    UNKNOWN(9999, "", supportsSchedule = false, supportsFollowMe = false),

    /**
     * The only constant with noLocation set.
     */
    NEWS(1, "", supportsSchedule = false, supportsFollowMe = true, noLocation = true),

    /**
     * Government Alerts group.
     */
    AIR_QUALITY(2, "airquality", false, true),
    AVALANCHE(3, "avalanche", false, true),
    COASTAL(4, "coastal", false, true),
    MISCELLANEOUS(5, "miscellaneous", false, true),
    RAIN_FLOOD(6, "rainflood", false, true),
    TEMPERATURE(7, "temperature", false, true),
    THUNDERSTORM(8, "thunderstorm", false, true),
    VISIBILITY(9, "visibility", false, true),
    WIND(10, "wind", false, true),

    LIGHTNING(11, "lightning", false, true),
    PRECIPITATION(12, "precipitation", false, true),
    EXTREME_COLD(13, "", false, true),
    EXTREME_HEAT(14, "", false, true),
    WINTER_PRECIPITATION(15, "", false, true),
    HEAVY_SNOW(16, "", false, true),
    DENSE_FOG(17, "", false, true),
    HEAVY_RAIN(18, "", false, true),
    HIGH_WIND(19, "", false, true),
    FLUX(20, "", supportsSchedule = true, supportsFollowMe = true),
    ICY_FORECAST(21, "", false, true),

    /**
     * Non-government Alerts group.
     */
    POLLEN(22, "", supportsSchedule = true, supportsFollowMe = true),
    FLU(23, "", supportsSchedule = true, supportsFollowMe = true),

    DAILY_PRECIPITATION(24, "", supportsSchedule = true, supportsFollowMe = true),
    WEB_EMAIL(25, "", false, true),

    DAILY_DIGEST(26, "", supportsSchedule = true, supportsFollowMe = true),
    HEAVY_THUNDERSTORM(27, "", false, true),
    /**
     * The only server-side type with schedule support but no follow me.
     */
    CUSTOM(28, "custom", supportsSchedule = true, supportsFollowMe = false),

    /**
     * Local Only
     */
    PRODUCT_MARKETING(-1001, "", false, false),
    PRODUCT_LOCATION(-1002, "", false, true),
    APP_ENHANCEMENTS(-1003, "", false, false),
    TOP_STORIES(-1004, "", false, false),
    SEASONAL_OUTLOOK(-1005, "", false, false),
    LOCAL_WEATHER(-1006, "", false, false),
    WEATHER_ENTERTAINMENT(-1007, "", false, false),
    ADDITIONAL_MARKETING_MESSAGE_OPTIONS(-1008, "", false, false),

    /**
     * Government composite entry
     */
    GOVERNMENT_COMPOSITE(-1, "", false, true);

    companion object {
        /**
         * WINTER_PRECIPITATION (15) belongs to this list even though it is declared among the
         * later ids.
         */
        val GOVERNMENT_ALERTS = listOf(
                AIR_QUALITY,
                AVALANCHE,
                COASTAL,
                MISCELLANEOUS,
                RAIN_FLOOD,
                TEMPERATURE,
                THUNDERSTORM,
                VISIBILITY,
                WIND,
                WINTER_PRECIPITATION
        )

        // Used to indicate categories that we only support for local notifications.
        val LOCAL_ONLY = listOf(
                PRODUCT_MARKETING,
                PRODUCT_LOCATION,
                APP_ENHANCEMENTS,
                TOP_STORIES,
                SEASONAL_OUTLOOK,
                LOCAL_WEATHER,
                WEATHER_ENTERTAINMENT,
                ADDITIONAL_MARKETING_MESSAGE_OPTIONS
        )

        /**
         * Holds raw ids rather than constants, and TOP_STORIES itself is not a member.
         */
        val TOP_STORIES_GROUP = listOf(
                LOCAL_WEATHER.id,
                SEASONAL_OUTLOOK.id,
                WEATHER_ENTERTAINMENT.id,
                APP_ENHANCEMENTS.id
        )

        /**
         * Built once on first access, in the same order as GOVERNMENT_ALERTS.
         */
        val GOVERNMENT_ALERT_IDS by lazy {
            GOVERNMENT_ALERTS.map { it.id }
        }

        /**
         * Every member has an empty typeName.
         */
        val G8_ALERTS = listOf(
                DENSE_FOG,
                EXTREME_COLD,
                EXTREME_HEAT,
                HEAVY_SNOW,
                HEAVY_RAIN,
                HIGH_WIND,
                ICY_FORECAST,
                HEAVY_THUNDERSTORM
        )

        /**
         * Built once on first access, in the same order as G8_ALERTS.
         */
        val G8_ALERT_IDS by lazy {
            G8_ALERTS.map { it.id }
        }

        /**
         * Determine if a given alert type is supported for follow me.
         *
         * @param upsxAlertType type
         * @return true if supported for follow me
         */
        fun doesAlertSupportFollowMe(upsxAlertType: UpsxAlertType): Boolean = when (upsxAlertType) {
            // This branch list is kept apart from the supportsFollowMe property, so changing one
            // does not change the other. THUNDERSTORM, for example, has the property set but falls
            // to false here.
            AIR_QUALITY, AVALANCHE, COASTAL, MISCELLANEOUS, RAIN_FLOOD, TEMPERATURE, VISIBILITY, WIND, WINTER_PRECIPITATION,
            LIGHTNING, PRECIPITATION, FLUX, FLU, PRODUCT_LOCATION -> true

            else -> false
        }

        /**
         * Returns the first constant whose id matches. Any id with no constant, such as 0, maps to
         * UNKNOWN. Ids must stay unique, or the earlier constant wins.
         */
        fun fromId(id: Int) = values().find { it.id == id } ?: UNKNOWN
    }
}
