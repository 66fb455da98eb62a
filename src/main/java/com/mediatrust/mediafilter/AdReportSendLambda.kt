/*
 * Sends each ad report string through the owner's repository after splicing in the ad template
 * filled with the SDK version, app info and ad info.
 */
package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.model.AdUnitDetails

/**
 * Sends each of [_reports] with the ad template filled with the SDK, app and ad details.
 */
class AdReportSendLambda (
    private val _reports: ArrayList<String>,
    private val _owner: ReportingService,
    private val _adUnitDetails: AdUnitDetails,
    private val _adInfo: AdInfo
){
    suspend operator fun invoke() {
        _reports.forEach {
            MediaFilterLogger.logDebug("MediaFilterSdk", "Report event: $it.")
            val templatesHolder = _owner.templatesHolder
            val sdkInfo = _owner.infoFetcher.sdkInfo.value
            val appInfo = with(_owner) { infoFetcher.appInfo.value.withAppName(_adUnitDetails) }
            val adInfo = with(_owner) { _adInfo.mergeResponseInfo(_adUnitDetails) }
            // Normalizes the spaced adInfo placeholder so the later replace matches both
            // spellings; a report without it is sent unchanged.
            val report = it.replace("\"adInfo\": \"\"", "\"adInfo\":\"\"")
            // Throws if the ad template has not been loaded.
            val template = templatesHolder.source.templates.adTemplate.value!!
            // Unlike the violation report, no common info is filled and the template is not
            // trimmed.
            val filledTemplate = template
                .replace("[[SDK_VERSION]]", sdkInfo.sdkVersion)
                .replace("[[APP_INFO]]", TemplatesHolder.appInfoJson(appInfo))
                .replace("[[AD_INFO]]", TemplatesHolder.adInfoJson(adInfo, null))

            _owner.repository.sendEvent(
                report.replace("\"adInfo\":\"\"", filledTemplate)
            )
        }
    }

}
