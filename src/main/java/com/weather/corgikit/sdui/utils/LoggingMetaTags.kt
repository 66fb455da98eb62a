/*
 * Logging tag lists; each begins with "all", and all but that one add one tag.
 */
package com.weather.corgikit.sdui.utils

object LoggingMetaTags {
    val all = listOf("all")
    val ui = all + listOf("ui")
    val video = all + listOf("video")
    val ads = all + listOf("ads")
    val upsxNonPI = all + listOf("upsxNonPI")
    val upsx = all + listOf("upsx")
    val pangea = all + listOf("pangea")
}
