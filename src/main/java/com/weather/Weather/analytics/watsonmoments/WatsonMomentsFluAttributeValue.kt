package com.weather.Weather.analytics.watsonmoments

/**
 * Values recorded for the Watson moments flu card: its trigger, and what the user clicked.
 */
enum class WatsonMomentsFluAttributeValue(val attributeValue: String) {
    FLU("flu"),
    SEASON_BEGINS("season begins"),
    HIGH_RISK("high risk"),
    ELEVATED_RISK("elevated risk"),
    WATSON_FLU_LEARN_WHY_CLICKED("watson flu learn why clicked"),
    CVS_LOGO("cvs logo")
}
