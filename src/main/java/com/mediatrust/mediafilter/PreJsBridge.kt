/*
 * Receives event JSON from page scripts, parses it and forwards it to the content listener, cast
 * to ReportInterceptor. Events with a payload go to interceptEvent. Violation events go to
 * onViolationDetected until the first BLOCK, after which this bridge reports no more violations.
 * The WebView is held weakly, so after it is collected both paths stop silently.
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

/**
 * JavaScript interface exposed to the WebView before the content is rendered.
 */
internal class PreJsBridge(
    private val webViewRef: WeakReference<WebView>,
    private val callback: ContentListener
) {
    /**
     * Set once a BLOCK violation is reported and never reset.
     */
    private var blocked: Boolean = false
    @JavascriptInterface
    fun onEvent(payload: String) {
        try {
            val tmtEvent = JsonParser2.parseJsEvent(payload)
            if(tmtEvent != null) {
                // The verbose log is sent to an IO coroutine, so logging never delays the
                // JavaBridge thread that calls onEvent.
                if (MediaFilterLogger.minLevel <= LogLevel.VERBOSE) {
                    CoroutineScope(Dispatchers.IO + ErrorLogger.exceptionHandler).launch {
                        MediaFilterLogger.logVerbose("TmtJSEvent", "onEvent: $tmtEvent")
                    }
                }
                // Dispatch depends only on a payload being present and also happens for violation
                // events.
                if (JsonParser2.getEventPayload(tmtEvent) != null) {
                    dispatchEvent(tmtEvent)
                }
                if(!blocked && tmtEvent is ViolationJsEvent) {
                    MediaFilterLogger.logDebug("PreJsBridge", "invoke callback")
                    val webView = webViewRef.get()
                    if (webView != null) {
                        // sampled events are not reported as violations
                        if (tmtEvent.actionType != JsActionType.SAMPLED) {
                            // valueOf throws if ActionType has no constant with the same name; the
                            // catch below logs it.
                            val violation = ViolationDetails(ActionType.valueOf(tmtEvent.actionType.name))
                            blocked = violation.actionType == ActionType.BLOCK
                            (callback as ReportInterceptor).onViolationDetected(webView, violation)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions are logged, never thrown back into the WebView's JavaScript call.
            ErrorLogger.logUnexpectedError("PreJsBridge.onEvent", e)
        }
    }

    private fun dispatchEvent(event: TmtJsEvent) {
        MediaFilterLogger.logVerbose("MediaFilterSdk", "Dispatching event: $event, [${webViewRef.get()}]")
        val webView = webViewRef.get() ?: return
        (callback as ReportInterceptor).interceptEvent(webView, event)
    }
}
