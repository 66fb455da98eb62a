/*
 * Maps each performance-monitoring event to the string key used as its name and an optional
 * maximum duration in milliseconds, with Unknown returned as the default constant. asEvent turns a
 * constant into a MonitorEvent.
 */
package com.weather.corgikit.performance

import com.weather.performance.utils.MonitorEvent
import com.weather.util.enums.EnumConverter

enum class MonitorEventNames(
    override val key: String,
    val maxDurationMs: Long = -1L
) : EnumConverter<MonitorEventNames> {
    ColdStart(key = "Cold Start", maxDurationMs = 30_000L),
    /**
     * Constants without an explicit maxDurationMs carry -1L, which asEvent passes on unchanged as
     * maxDuration.
     */
    ColdStartNotBound(key = "Cold Start Not Bound"),
    WarmStart(key = "Warm Start", maxDurationMs = 15_000L),
    TtfContentPaint(key = "ttf_content_paint", maxDurationMs = 30_000L),
    UserSessionDuration(key = "User Session Duration"),
    ScreenRendering(key = "screenRendering"),
    VideoPlayerError(key = "Video_Play_Error"),
    VideoContentLoadError(key = "Video_Content_Load_Error"),
    ArticleContentLoadError(key = "Article_Content_Load_Error"),
    LiveBlogsContentLoadError(key = "LiveBlogs_Content_Load_Error"),
    LiveBlogsWebViewLoadError(key = "LiveBlogs_WebView_Load_Error"),
    ArticleWebViewLoadError(key = "Article_WebView_Load_Error"),
    LocationUpdateUpsx(key = "location_update_upsx"),
    Unknown(key = "Unknown");

    override val default get() = Unknown
}

/**
 * The label defaults to an empty string and is forwarded as given.
 */
fun MonitorEventNames.asEvent(label: String = ""): MonitorEvent =
    MonitorEvent(name = key, maxDuration = maxDurationMs, label = label)
