/*
 * Turns one native sample session into a report script. App and ad info are both enriched with the
 * session's ad format, and the ad info is serialized together with web view info for the ad
 * object. The filled native-sampling template then goes to the script loader.
 */
package com.mediatrust.mediafilter

internal class NativeSamplingEventJob(
    private val event: NativeSampleSession,
    private val reporter: ReportingService,
    private val adView: Any
) {
    suspend fun run() {
        Logger.logVerbose("MediaFilterSdk", "Report native sampling event. Event: ${event}")
        reporter.reportBuilder.run {
            val commonInfo = reporter.infoProvider.commonInfo.value
            val sdkInfo = reporter.infoProvider.sdkInfo.value
            val appInfo = reporter.infoProvider.appInfo.value.enrichWithAdFormat(event.adFormat)
            val adInfo = reporter.infoProvider.getAdInfo(adView).enrichWithAdFormat(event.adFormat)
            // The second argument is an empty string, and the delegate and injection-type values
            // below are empty strings as well.
            val webViewInfo = reporter.infoProvider.getWebViewInfo(adView, "")

            // The !! throws if the native-sampling template has not been loaded.
            val scriptTemplate = repository.templates.nativeSamplingTemplate.value!!

            val script = scriptTemplate
                .fillScriptTemplate(commonInfo)
                .replace("[[REPORT_TYPE]]", event.reportType.eventName)
                .replace("[[SESSION_ID]]", event.sessionId)
                .replace("[[WEB_VIEW_DELEGATE]]", "")
                .replace("[[INJECTION_TYPE]]", "")
                .replace("[[APP_INFO]]", appInfo.buildAppJson())
                .replace("[[SDK_VERSION]]", "1.6.2")
                .replace("[[AD_INFO]]", adInfo.buildAdUnitJson(webViewInfo))
                .replace("[[HTML]]", event.extractedData)
            reporter.scriptLoader.loadScript(script)
        }
    }
}
