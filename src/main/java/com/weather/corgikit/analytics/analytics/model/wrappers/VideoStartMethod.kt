package com.weather.corgikit.analytics.analytics.model.wrappers

/**
 * How the playback of a video started. Initial, the first video of a page, is reported by the
 * video's source instead of its key.
 */
enum class VideoStartMethod(val key: String) {
    Initial("initial"),
    Auto("auto"),
    Manual("manual"),
}
