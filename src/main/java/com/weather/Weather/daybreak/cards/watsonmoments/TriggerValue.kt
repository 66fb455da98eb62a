/*
 * Lists trigger levels, each paired with the string form carried in value.
 */
package com.weather.Weather.daybreak.cards.watsonmoments

enum class TriggerValue(val value: String) {
    NONE("none"),
    START_OF_SEASON("startOfSeason"),
    HIGH_RISK("highRisk"),
    VERY_HIGH_RISK("veryHighRisk"),
    ELEVATED_RISK("elevatedRisk"),
    VERY_ELEVATED_RISK("veryElevatedRisk"),
}
