/*
 * The two states a severe-storm card renders: text plus tap action, or an error.
 */
package com.weather.Weather.daybreak.feed.cards.severe

sealed class SevereStormInsightCardViewState {
  data class Results(
    val title: String,
    val subtitle: String,
    val onCardClicked: () -> Unit
  ) : SevereStormInsightCardViewState()

  data class Error(val error: Throwable) : SevereStormInsightCardViewState()
}
