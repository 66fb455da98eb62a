package com.mediatrust.mediafilter

import android.webkit.WebView

import com.mediatrust.mediafilter.common.log.LogLevel
import com.mediatrust.mediafilter.model.ActionType
import com.mediatrust.mediafilter.model.ViolationDetails

import java.net.URLDecoder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handler for bridge events coming from JavaScript via WebView.
 * It decodes and parses bridge URLs and delegates relevant events to a [ContentListener].
 *
 * @property callback Listener for content events and violations.
 */
class BridgeEventHandler(
    // Callback for handling recognized web content events.
    private val callback: ContentListener
) {
    // Tracks whether a block violation has already been reported to avoid duplicates.
    private var blockReported = false

    /**
     * Handles a URL from the JavaScript bridge and processes it if it's a valid bridge event.
     *
     * @param webView The WebView that received the bridge URL.
     * @param url The bridge URL to be parsed and handled.
     * @return `true` if the bridge URL was handled successfully; `false` otherwise.
     */
    fun handleBridgeUrl(
        webView: WebView,
        url: String?
    ): Boolean {
        // Check if the URL starts with the bridge scheme
        if (url == null || !url.startsWith("bridge://")) {
            // Returning false lets the caller fall through to its own URL handling.
            return false
        }

        // Extract and decode the bridge event data
        val rawJson = url
            .replace("bridge://event/", "")
            .let { URLDecoder.decode(it, "UTF-8") }

        // Parse the JSON into a WebEvent
        val event = JsonParser.parseWebEvent(rawJson) ?: return false

        // Optional: log the event if in verbose log level
        if (SdkLogger.level <= LogLevel.VERBOSE) {
            // Logging runs on the IO dispatcher so the WebView callback isn't held up.
            CoroutineScope(Dispatchers.IO + ErrorLogger.exceptionHandler).launch {
                TmtLogger.log(event)
            }
        }

        // If it contains a displayable message, forward to the callback
        JsonParser.extractEventMessage(event)?.let {
            SdkLogger.verbose("MediaFilterSdk", "Dispatching event: $event, [$webView]")
            callback.onEvent(webView, event)
        }

        // Handle only violation-type events if they haven't been reported already
        if (!blockReported && url.startsWith("bridge://event/") && event is ViolationEvent) {
            // Only URLs with the event prefix can report a violation. Other bridge URLs may
            // dispatch messages but never violations.
            val violationType = event.violationType

            if (violationType != EventOutcome.SAMPLED) {
                // Every EventOutcome except SAMPLED must have a same-named ActionType, or valueOf
                // throws.
                val violation = ViolationDetails(ActionType.valueOf(violationType.name))

                // Stop reporting once a block violation has been reported
                blockReported = (violation.actionType == ActionType.BLOCK)
                // The flag is set before the callback. After a BLOCK, this handler reports no
                // further violations; other actions keep reporting.
                callback.onViolation(webView, violation)
            }
        }

        // Any bridge URL that parses returns true, even if it produced no callback, so the WebView
        // doesn't load it.
        return true
    }
}
