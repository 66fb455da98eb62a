/*
 * Defines log tag lists; video is "video-kit" followed by every tag in all.
 */
package com.weather.videokit.logging

internal object LoggingMetaTags {
    val all = listOf("all")
    val video = (listOf("video-kit") + all)
}
