/*
 * Holds the list of indexable card views that make up one card feed.
 */
package com.weather.Weather.daybreak.cards.container

import com.weather.Weather.daybreak.cards.base.IndexableView

data class CardFeedState(
        val cards: List<IndexableView>
)
