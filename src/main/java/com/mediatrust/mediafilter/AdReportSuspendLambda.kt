/*
 * For each report string, fills the ad template with the SDK version, app JSON and ad-unit JSON,
 * splices it into the report's empty adInfo field, and passes the result to
 * scriptLoader.loadScript. Each report gets its own load, and an empty list loads nothing.
 */
package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.model.AdUnitDetails

private suspend fun ReportingService.reportAds(
    adReports: ArrayList<String>,
    adUnitDetails: AdUnitDetails,
    adInfo: AdInfo
) {
    for (report in adReports) {
        Logger2.logDebug("MediaFilterSdk", "Report event: $report.")

        val sdkInfo = infoHolder.sdkInfo.value

        val appInfo = infoHolder
            .appInfo
            .value
            .toRequestApp(adUnitDetails)

        val adInfoJson = adInfo.toAdInfo(adUnitDetails)

        // Collapses the spaced form so the replace below matches either spelling.
        val normalizedReport = report.replace("\"adInfo\": \"\"", "\"adInfo\":\"\"")
        // Throws NullPointerException if the ad template value is still null.
        val adTemplate = requestJsonBuilder.scriptProvider.templates.adTemplate.value!!

        // The report's empty "adInfo" slot receives the filled ad template.
        val content = normalizedReport.replace(
            "\"adInfo\":\"\"",
            adTemplate
                .replace("[[SDK_VERSION]]", "1.6.2")
                .replace("[[APP_INFO]]", requestJsonBuilder.appJson(appInfo))
                .replace("[[AD_INFO]]", requestJsonBuilder.adUnitJson(adInfoJson, null))
        )

        scriptLoader.loadScript(content)
    }
}
