/*
 * Planning-moment insight kinds, each paired with an ad feature name.
 */
package com.weather.Weather.daybreak.cards.planningmoments

enum class InsightType(val adFeatureName: String) {
    CULTURAL_MOMENTS("AdsConfiguration.weather.card.holiday"),
    WEEK_END(""),
    WEEK_AHEAD("")
}
