/*
 * Each play method keeps its wire string, for example PlaylistClick maps to "playlistClick".
 */
package com.weather.corgikit.analytics.hightouchcontract.generated

enum class PlayMethod(val wire: String) {
    Auto("auto"),
    Click("click"),
    PlaylistClick("playlistClick"),
    AliPush("aliPush"),
    MarketingPush("marketingPush"),
    NextClick("nextClick"),
}
