/*
 * Holds one prebuilt MonitorEvent for each MonitorEventNames constant except Unknown, thirteen in
 * all. Each is built by asEvent with the default label, so callers reuse a single instance per
 * event instead of constructing their own.
 */
package com.weather.corgikit.performance

object MonitorEvents {
    /**
     * These properties are set once, when the object is first accessed. A change to a constant's
     * key or limit therefore reaches them without edits here.
     */
    val coldStart = MonitorEventNames.ColdStart.asEvent()
    val coldStartNotBound = MonitorEventNames.ColdStartNotBound.asEvent()
    val warmStart = MonitorEventNames.WarmStart.asEvent()
    val ttfContentPaint = MonitorEventNames.TtfContentPaint.asEvent()
    val userSessionDuration = MonitorEventNames.UserSessionDuration.asEvent()
    val screenRendering = MonitorEventNames.ScreenRendering.asEvent()
    val videoPlayerError = MonitorEventNames.VideoPlayerError.asEvent()
    val videoContentLoadError = MonitorEventNames.VideoContentLoadError.asEvent()
    val articleContentLoadError = MonitorEventNames.ArticleContentLoadError.asEvent()
    val articleWebViewLoadError = MonitorEventNames.ArticleWebViewLoadError.asEvent()
    val liveBlogsContentLoadError = MonitorEventNames.LiveBlogsContentLoadError.asEvent()
    val liveBlogsWebViewLoadError = MonitorEventNames.LiveBlogsWebViewLoadError.asEvent()
    val locationUpdateUpsx = MonitorEventNames.LocationUpdateUpsx.asEvent()
}
