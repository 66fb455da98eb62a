/*
 * Sends a native view-viewable report when an ad web view changes state, but only for a web view
 * that the registry knows and that already has an incident. The registry entry supplies the
 * viewable and precached flags. The info fetcher supplies the session id and delegate for the web
 * view.
 */
package com.mediatrust.mediafilter

import android.webkit.WebView

/** Reports an ad view state change for a web view that has an incident. */
internal class AdViewStateUpdateLambda(
    private val handler: ReportingService,
    private val webView: WebView,
    private val timestamp: Long,
) {

    suspend fun run() {
        val subscription = handler.registry.findEntry(webView)
        // An unregistered web view is logged as an error and produces no report.
        if (subscription == null) {
            MediaFilterLogger.logError("MediaFilterSdk", "Can't get subscription for ad_view_state_updated event.")
            return
        }

        // Without a recorded incident, the state change is only logged at debug level and not
        // reported.
        if (subscription.incident == null) {
            MediaFilterLogger.logDebug("MediaFilterSdk", "There is no incident so ad_view_state_updated event is ignored.")
            return
        }

        val webViewInfo = handler.infoFetcher.webViewInfoFor(webView)
        val isPrecached = subscription.precached
        val isViewable = subscription.viewable
        // This event object holds the values that are both logged and written into the report.
        val viewStateEvent = AdViewStateChangedEvent(webViewInfo, isViewable, isPrecached, timestamp)
        MediaFilterLogger.logDebugLazy { formatEventLog(viewStateEvent) }

        val commonInfo = handler.infoFetcher.commonInfo.value
        val sessionId = webViewInfo.sessionId
        val sdkInfo = handler.infoFetcher.sdkInfo.value
        val injectionType = InjectionType2.PRE_RENDERING_INJECTION

        // The !! throws NullPointerException when the viewable template is not loaded.
        val template = handler.templatesHolder.templates.templateSet.native_view_viewable.value!!
        val finalReport = ReportTemplateFiller.fillCommonInfo(template, commonInfo)
        
        val patchedReport = finalReport.replace("[[SESSION_ID]]", sessionId)
            .replace("[[EVENT_TYPE]]", "sdk-ad-view-state-changed")
            .replace("[[WEB_VIEW_DELEGATE]]", webViewInfo.delegate)
            .replace("[[SDK_VERSION]]", "1.6.2")
            .replace(
                "\"[[VIEWABLE]]\"",
                (viewStateEvent.isViewable ?: false).toString(),
            )
            .replace(
                "\"[[CACHED]]\"",
                viewStateEvent.isPrecached.toString(),
            )
            .replace("\"[[TIMESTAMP]]\"", viewStateEvent.timestamp.toString())

        handler.repository.sendEvent(patchedReport)
    }

    private companion object {
        fun formatEventLog(event: AdViewStateChangedEvent): String {
            val evString = event.toString().filterNot { it.isWhitespace() }
            return "Report event: $evString"
        }
    }
}
