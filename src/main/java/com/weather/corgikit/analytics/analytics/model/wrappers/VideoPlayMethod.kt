package com.weather.corgikit.analytics.analytics.model.wrappers

import com.weather.util.enums.EnumConverter

/**
 * How a video came to play; [key] is the wire value of the contract's PlayMethod.
 */
enum class VideoPlayMethod(override val key: String) : EnumConverter<VideoPlayMethod> {
    Auto("auto"),
    Click("click"),
    PlaylistClick("playlistClick"),
    AliPush("aliPush"),
    MarketingPush("marketingPush"),
    NextClick("nextClick");

    override val default: VideoPlayMethod
        get() = Click
}
