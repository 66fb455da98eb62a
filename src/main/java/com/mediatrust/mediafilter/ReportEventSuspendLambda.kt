/*
 * For each report in a ReportEvent, fills the event template with common, app, ad-unit and event
 * fields plus viewability and cache flags. The filled template is spliced into the report's adInfo
 * slot and loaded as a script. A null reports list returns before anything loads.
 */
package com.mediatrust.mediafilter

private suspend fun ReportingService.reportEvent(event: ReportEvent) {
    Logger2.logDebug("MediaFilterSdk", "Report event: $event")
    for (report in event.reports ?: return) {
        // The shared subscriptions map is read only while holding its lock, and the result is null
        // for an unregistered WebView.
        val subscription = synchronized(webViewRegistry.lock) {
            webViewRegistry.subscriptions[event.webViewInfo.webViewHashCode]
        }

        val commonInfo = infoHolder.commonInfo.value
        val sdkInfo = infoHolder.sdkInfo.value

        val appInfo = infoHolder
            .appInfo
            .value
            .toRequestApp(event.adUnitDetails)

        val adInfo = event.adInfo.toAdInfo(event.adUnitDetails)

        val normalizedReport = report.replace("\"adInfo\": \"\"", "\"adInfo\":\"\"")
        // Throws NullPointerException if the event template has not been loaded.
        val eventTemplate = requestJsonBuilder.scriptProvider.templates.eventTemplate.value!!

        val filledTemplate = requestJsonBuilder.replaceCommonInfo(eventTemplate, commonInfo)
            .replace("[[EVENT_TYPE]]", event.type.value)
            .replace("[[SDK_VERSION]]", "1.6.2")
            .replace("[[INJECTION_TYPE]]", event.injectionType.value)
            .replace("[[WEB_VIEW_DELEGATE]]", event.webViewInfo.delegate)
            .replace("[[APP_INFO]]", requestJsonBuilder.appJson(appInfo))
            .replace("[[AD_INFO]]", requestJsonBuilder.adUnitJson(adInfo, null))
            .replace("\"[[VIEWABLE]]\"", (subscription?.isViewable ?: false).toString())
            .replace("\"[[CACHED]]\"", subscription?.isPrecached.toString())
            .trim()

        // The report's empty "adInfo" slot receives the filled event template.
        val content = normalizedReport.replace("\"adInfo\":\"\"", filledTemplate)

        scriptLoader.loadScript(content)
    }
}
