/*
 * Ordered card list passed to the view's render call.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.base

data class WatsonDetailsFeedState(
    val cards: List<WatsonDetailsIndexableView>
)
