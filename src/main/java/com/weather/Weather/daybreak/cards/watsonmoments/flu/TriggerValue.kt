/*
 * Lists the flu trigger levels, each paired with its string value.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.flu

enum class TriggerValue(val value: String) {
    NONE("none"),
    START_OF_SEASON("startOfSeason"),
    HIGH_RISK("highRisk"),
    VERY_HIGH_RISK("veryHighRisk"),
    ELEVATED_RISK("elevatedRisk"),
    VERY_ELEVATED_RISK("veryElevatedRisk"),

}
