/*
 * Immutable snapshot of the ordered cards the feed view renders.
 */
package com.weather.Weather.daybreak.cards.container

import com.weather.Weather.daybreak.cards.base.IndexableView

data class MainCardsFeedState(val cards: List<IndexableView>)
