/*
 * Receives string payloads from page scripts and relays them to a ContentListener. Each payload is
 * parsed and optionally logged. It is passed on as an audit event when it has a message, and
 * violations are turned into ViolationDetails. The WebView is held weakly, so once it is collected
 * events are dropped.
 */
package com.mediatrust.mediafilter

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.mediatrust.mediafilter.common.log.LogLevel
import com.mediatrust.mediafilter.model.ActionType
import com.mediatrust.mediafilter.model.ViolationDetails
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class JsBridge(private val webViewRef: WeakReference<WebView>, private val callback: ContentListener) {

    private fun dispatchEvent(event: AuditEvent) {
        Logger2.logVerbose("MediaFilterSdk", "Dispatching event: $event, [${webViewRef.get()}]")
        webViewRef.get()?.let { webView -> callback.onAdEvent(webView, event) }
    }

    /**
     * Set once a BLOCK action is delivered; from then on, later violations are no longer
     * forwarded.
     */
    private var blocked = false

    /**
     * Called from page JavaScript rather than on the main thread; every exception is caught and
     * logged here.
     */
    @JavascriptInterface
    fun onEvent(payload: String) {
        try {
            val message = parseWebEvent(payload)
            message?.let { event ->
                if(Logger2.minLevel <= LogLevel.VERBOSE) {
                    CoroutineScope(Dispatchers.IO + ErrorLogger.exceptionHandler).launch {
                        TmtEventLog.log(event)
                    }
                }
                event.message?.also { dispatchEvent(event) }
                if (!blocked && event is ViolationEvent) {
                    Logger2.logDebug("PreJsBridge", "invoke callback")
                    getWebView()?.also {
                        // SAMPLED outcomes are ignored; other outcomes map to ActionType by name,
                        // and a name with no match throws and is logged below.
                        if (event.violationType != EventOutcome.SAMPLED) {
                            ViolationDetails(ActionType.valueOf(event.violationType.name)).also { violationDetails ->
                                blocked = violationDetails.actionType == ActionType.BLOCK
                                callback.onAdEvent(it, violationDetails)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError("PreJsBridge.onEvent", e)
        }
    }

    private fun getWebView(): WebView? {
        return webViewRef.get()
    }
}
