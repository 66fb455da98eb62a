/*
 * Sends one report per violation string in a violation event through the owner's repository. Each
 * report gets the violation template filled with common, SDK, app and ad details plus the web
 * view's registry state. That filled template is spliced in where the report's adInfo field is
 * empty.
 */
package com.mediatrust.mediafilter

/**
 * Sends one report per violation of [_event], filled with the event's web view, app and ad details.
 */
class ReportEventSendLambda(
    private val _event: ViolationDataInjection,
    private val _owner: ReportingService
) {
    public suspend operator fun invoke() {
        MediaFilterLogger.logDebug("MediaFilterSdk", "Report event: $_event")
        // A null violations list sends nothing.
        _event.violations?.forEach {
            val registry = _owner.registry
            // The registry entry is read under the registry lock and may be missing.
            val registryEntry = synchronized(registry.lock) {
                registry.webViewStates.get(_event.webViewInfo.webViewHashCode)
            }
            val templatesHolder = _owner.templatesHolder
            val commonInfo = _owner.infoFetcher.commonInfo.value
            val sdkInfo = _owner.infoFetcher.sdkInfo.value
            val appInfo = with(_owner) { infoFetcher.appInfo.value.withAppName(_event.adUnitDetails) }
            val adInfo = with(_owner) { _event.adInfo.mergeResponseInfo(_event.adUnitDetails) }
            // Normalizes the spaced form so the final replace matches either spelling.
            val report = it.replace("\"adInfo\": \"\"", "\"adInfo\":\"\"")
            // Throws if the violation template has not been loaded.
            val template = templatesHolder.source.templates.violationTemplate.value!!
            val filledTemplate = TemplatesHolder.fillCommonInfo(template, commonInfo)
                .replace("[[EVENT_TYPE]]", _event.eventType.value)
                .replace("[[SDK_VERSION]]", sdkInfo.sdkVersion)
                .replace("[[INJECTION_TYPE]]", _event.injectionType.value)
                .replace("[[WEB_VIEW_DELEGATE]]", _event.webViewInfo.delegate)
                .replace("[[APP_INFO]]", TemplatesHolder.appInfoJson(appInfo))
                .replace("[[AD_INFO]]", TemplatesHolder.adInfoJson(adInfo, null))
                .replace("\"[[VIEWABLE]]\"", (registryEntry?.viewable ?: false).toString())
                .replace("\"[[CACHED]]\"", registryEntry?.cached.toString())

            _owner.repository.sendEvent(
                report.replace("\"adInfo\":\"\"", filledTemplate.trim())
            )
        }
    }
}
