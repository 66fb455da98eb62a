package com.weather.corgikit.analytics.analytics.model.wrappers

/**
 * Why the user left a video that played; [value] is the videoExitReason of the video-played event.
 */
enum class VideoExitReason(val value: String) {
    VideoCompleted("videoCompleted"),
    UserClickedAnotherVideo("userClickedAnotherVideo"),
    UserExited("userExited"),
    UserExitedDuringAd("userExitedDuringAd"),
}
