package com.weather.Weather.daybreak.cards.watsonmoments.base

/**
 * The kinds of card on the Watson details feed. value is the card's RecyclerView view type, so each
 * kind needs its own value.
 */
enum class ItemType(val value: Int) {
    ExtendedForecastCard(1),
    PreventionTipsCard(2),
    WatsonCDCGraphCard(3),
    StrainCard(4),
    AllergyForecastCard(5),
}
