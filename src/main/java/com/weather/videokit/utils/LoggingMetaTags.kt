/*
 * Tag lists for logging; video evaluates to ["video-kit", "all"], with the shared tag last.
 */
package com.weather.videokit.utils

object LoggingMetaTags {
    val all = listOf("all")
    val video = listOf("video-kit") + all
}
