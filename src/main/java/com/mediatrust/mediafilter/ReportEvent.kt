/*
 * A WebView event typed VIOLATION_DATA that adds the injection type and nullable ad unit details,
 * violation details and violation list.
 */
package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.model.AdUnitDetails
import com.mediatrust.mediafilter.model.ViolationDetails

class ReportEvent(
    webViewInfo: WebViewInfo,
    val injectionType: InjectionType,
    val adUnitDetails: AdUnitDetails?,
    val violationDetails: AdInfo2?,
    val violations: ArrayList<ViolationDetails>?
) : WebViewEvent(webViewInfo, DataType.VIOLATION_DATA)
