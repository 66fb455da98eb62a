package com.weather.Weather.daybreak.feed

import com.weather.Weather.daybreak.feed.cards.CardType

/**
 * One card of the feed as Airlock configures it: its feature name, its kind, the feature whose
 * showing hides it (autoHideOnFeatureName; CardFeedPresenter.DISABLED for none), and what its
 * beacons report: its index in the feed, id and title (the feature name unless set), the page it
 * opens and the URLs of its content and destination.
 */
data class CardConfig(
    val featureName: String,
    val cardType: CardType,
    val autoHideOnFeatureName: String,
    val cardIndex: Int = 0,
    val cardId: String = featureName,
    val cardTitle: String = featureName,
    val destinationScreenId: String = "",
    val cardContentUrl: String = "",
    val destinationUrl: String = ""
)
