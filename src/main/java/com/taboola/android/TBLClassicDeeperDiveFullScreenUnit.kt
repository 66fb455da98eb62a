/*
 * Shows a question URL in a transparent, JavaScript-enabled WebView and sends every link tap to
 * the listener, the publisher or the SDK. The custom WebViewClient applies dark mode once after
 * the first page finishes loading. It reports load errors to the listener, the log and a Kusto
 * event. It also decides who handles each tapped URL: the SDK opens it, or the publisher keeps it
 * and the unit may be dismissed. pageOpenTime, set from outside, is the start point for the
 * close-time figure that reportMixpanelCloseEvent passes to the page script.
 */
package com.taboola.android

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.taboola.android.global_components.network.TBLNetworkManager
import com.taboola.android.global_components.network.requests.kusto.TBLDeeperDiveKustoReport
import com.taboola.android.listeners.TBLClassicDeeperDiveListener
import com.taboola.android.utils.TBLDarkModeUtil
import com.taboola.android.utils.TBLLogger
import com.taboola.android.utils.TBLOnClickHelper

/**
 * Full-screen WebView that renders the Classic Deeper Dive answer and relays SDK click handling.
 */
internal class TBLClassicDeeperDiveFullScreenUnit(
    context: Context,
    questionUrl: String,
    private val isDarkModeEnabled: Boolean,
    private val dismissFullScreenAction: () -> Unit,
    private val shouldCloseDeeperDiveOnOrganicClick: Boolean,
    private val shouldAllowNonOrganicClickOverride: Boolean,
    private val tblNetworkManager: TBLNetworkManager,
    private val listener: TBLClassicDeeperDiveListener,
) : WebView(context) {
    /**
     * Start time in the SystemClock.elapsedRealtime base; the close report subtracts it from the
     * current elapsedRealtime, so it must use that same clock.
     */
    internal var pageOpenTime = 0L

    init {
        settings.javaScriptEnabled = true
        // The client is attached before loadUrl, so its callbacks already cover the first load.
        webViewClient = getWebClient()
        loadUrl(questionUrl)
        setBackgroundColor(Color.TRANSPARENT)
    }

    internal fun shouldClickBeHandledByPublisher(
        shouldAllowNonOrganicClickOverride: Boolean,
        isOrganic: Boolean,
    ): Boolean {
        // True when the override flag is on or the item is organic; for example, override false
        // with a non-organic item gives false, so the SDK opens the URL.
        return shouldAllowNonOrganicClickOverride || isOrganic
    }

    private fun getWebClient(): WebViewClient {
        val webClient = object : WebViewClient() {
            // onPageFinished can fire more than once, for example after redirects or reloads; this
            // flag limits the dark-mode call to the first time.
            private var isDarkModeScriptApplied = false

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (!isDarkModeScriptApplied) {
                    TBLDarkModeUtil.enableWebViewDarkMode(isDarkModeEnabled, this@TBLClassicDeeperDiveFullScreenUnit)
                    isDarkModeScriptApplied = true
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // A null or blank description becomes an empty string, which selects the generic
                // message below.
                val errorReason = error?.description?.toString()?.trim().orEmpty()
                val errorMessage = if (errorReason.isNotEmpty()) {
                    "Classic Deeper Dive full-screen answer WebView failed to load: $errorReason"
                } else {
                    "Classic Deeper Dive full-screen answer WebView failed to load while rendering the submitted question URL"
                }
                listener.onDeeperDiveLoadFailedWithError(errorMessage)
                TBLLogger.e(TAG, errorMessage)

                val performance = TBLDeeperDiveKustoReport("onDeeperDiveLoadFailedWithError", errorMessage)
                tblNetworkManager.kustoHandler.sendEventToKusto(performance, null)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                val redirectUrl = request.url.toString()
                // An item counts as organic only when its URL contains the substring
                // utm_campaign=oc.
                val isClickedItemOrganic = redirectUrl.contains("utm_campaign=oc")

                // The listener gets the first say: true means the SDK opens the URL itself.
                val rtnVal = listener.onDeeperDiveReceiveClick(redirectUrl, isClickedItemOrganic)

                if (rtnVal) {
                    TBLLogger.d(TAG, "Click is handled by the SDK")
                    TBLOnClickHelper().openClickUrl(context, redirectUrl)
                    return true
                }
                val isOverrideAllowed = shouldClickBeHandledByPublisher(shouldAllowNonOrganicClickOverride, isClickedItemOrganic)
                if (isOverrideAllowed) {
                    if (shouldCloseDeeperDiveOnOrganicClick) {
                        TBLLogger.d(TAG, "shouldCloseDeeperDiveOnOrganicClick is set to true. Dismissing Deeper Dive full-screen.")
                        dismissFullScreenAction.invoke()
                    }
                    // The publisher owns the click, so the WebView does not load the URL;
                    // dismissal happens only when the close flag is set.
                    return true
                }
                TBLLogger.d(TAG, "Click override denied for non-organic item; opening URL.")
                TBLOnClickHelper().openClickUrl(context, redirectUrl)
                // Every path returns true, so the WebView itself never navigates away from the
                // answer page.
                return true
            }
        }
        return webClient
    }

    @Suppress("UNUSED")
    internal fun reportMixpanelCloseEvent() {
        val elapsedTime = SystemClock.elapsedRealtime() - pageOpenTime
        // Passes the elapsed milliseconds to the page's reportCloseResultPage script function and
        // ignores its result.
        evaluateJavascript("window.DeeperDive.reportCloseResultPage($elapsedTime);", null)
    }

    companion object {
        internal var TAG: String? = TBLClassicDeeperDiveFullScreenUnit::class.simpleName
    }
}
