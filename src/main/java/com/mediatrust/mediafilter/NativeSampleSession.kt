/*
 * Native sampling event that reuses the web view event shape, with the session ID as token, empty
 * URLs and a web view ID of -1.
 */
package com.mediatrust.mediafilter

import com.mediatrust.mediafilter.model.AdUnitDetails

internal class NativeSampleSession(
    val sessionId: String,
    val extractedData: String,
    val adUnitDetails: AdUnitDetails?,
) : WebViewEvent(
    webViewInfo = WebViewInfo(
        pageUrl = "",
        token = sessionId,
        parsedUrl = "",
        webviewId = -1,
    ),
    type = EventType.NATIVE_SAMPLING,
)
