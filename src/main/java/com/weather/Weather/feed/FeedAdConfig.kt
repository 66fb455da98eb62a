package com.weather.Weather.feed

/**
 * Where ads go in a feed of modules: the position of the first ad, the number of modules between
 * two ads, and the ad slots they take in turn. (Its only caller builds it with 100, 100 and no
 * slot, which puts no ad in a page of the usual length; the meaning of the two numbers is taken
 * from the older feed's naming, as no caller reads them.)
 */
data class FeedAdConfig(
    val firstAdPosition: Int,
    val adInterval: Int,
    val adSlotNames: List<String>
)
