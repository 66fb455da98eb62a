package com.weather.Weather.feed

/**
 * Where ads go in a feed of modules: the position of the first ad, the number of modules between
 * two ads, and the ad slots they take in turn. No caller reads the fields (its only caller builds
 * it with 100, 100 and no slot), so their meaning is read from the class's name.
 */
data class FeedAdConfig(
    val firstAdPosition: Int,
    val adInterval: Int,
    val adSlotNames: List<String>
)
