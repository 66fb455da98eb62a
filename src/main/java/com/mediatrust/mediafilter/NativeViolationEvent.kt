/*
 * Wraps a native ad violation as a NATIVE_VIOLATION WebView entry; with no real WebView, the
 * session id fills injectionLocation, the other page fields are empty and chainLength is -1.
 */
package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.model.ActionType
import com.mediatrust.mediafilter.model.AdUnitDetails

internal class NativeViolationEvent(
    val sessionId: String,
    val triggerUrl: String,
    val extractedData: String,
    val adUnitDetails: AdUnitDetails?,
    val actionType: ActionType,
    val violationJson: String
) : WebViewEntry(
    webViewInfo = WebViewInfo(
        pageOrigin = "",
        injectionLocation = sessionId,
        injectionUrl = "",
        chainLength = -1
    ),
    type = InjectionType.NATIVE_VIOLATION
)
