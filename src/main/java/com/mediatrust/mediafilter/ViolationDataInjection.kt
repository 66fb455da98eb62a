/*
 * Carries the data for injecting violation details into a WebView: ad unit details, ad info and
 * the violation list, all nullable. The base entry is always tagged InjectionType2.VIOLATION_DATA,
 * while the injectionType argument is kept as a separate field.
 */
package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.model.AdUnitDetails
import com.mediatrust.mediafilter.model.ViolationDetails

internal class ViolationDataInjection( webViewInfo: WebViewInfo,
                                       injectionType : InjectionType,
                                       adUnitDetails: AdUnitDetails?,
                                       details: AdInfo?,
                                       violations: ArrayList<ViolationDetails>?):  WebViewEntry(webViewInfo, InjectionType2.VIOLATION_DATA){
    val injectionType = injectionType
    val adUnitDetails = adUnitDetails
    val details = details
    val violations = violations
}
