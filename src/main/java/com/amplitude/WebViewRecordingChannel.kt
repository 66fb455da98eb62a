/*
 * Links a WebView's page to native code through a web message channel so that an injected
 * recording script can send replay events back. establishChannel runs the steps in order. It
 * checks platform support, confirms the page URL via JavaScript, and injects the script once per
 * URL. It then creates a port pair and hands the peer port to the page's origin with an activation
 * message. Last, it sends the privacy config over the native port. lastUrl, channelVerified and
 * the ports held in webMessageManager carry progress between calls. resetChannel clears all three,
 * so the next call starts over.
 */
package com.amplitude

import android.net.Uri
import android.webkit.WebView
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * A class responsible for managing the session replay recording channel for embedded web views.
 *
 * @param priority The priority of the event dispatcher.
 * @property injectScript The JavaScript code to inject into the web view for recording.
 * @param sessionToken The session token for the replay recording channel.
 * @param eventHandler The function to handle replay events.
 * @param logger The logger for debug and other logs.
 * @property privacyConfig The privacy configuration for the web view.
 * @property webMessageManager The web message channel manager for communication between native and web content.
 * @param mainDispatcher The main coroutine dispatcher.
 * @param workerDispatcher The worker coroutine dispatcher for background processing.
 */
class WebViewRecordingChannel(
    priority: Int,
    private val injectScript: String,
    sessionToken: String,
    eventHandler: EventStoreFunction?,
    logger: DelegatingLogger?,
    private var privacyConfig: WebViewPrivacyConfig,
    private val webMessageManager: WebViewChannel,
    mainDispatcher: MainCoroutineDispatcher,
    workerDispatcher: CoroutineDispatcher,
) : EventDispatcherBase(
    priority,
    eventHandler,
    logger,
    mainDispatcher,
    workerDispatcher,
) {
    // URL of the page last confirmed via window.location.href.
    private var lastUrl: String? = null
    /**
     * Set from injecting the script for the current lastUrl, and cleared by resetChannel, so each
     * newly confirmed URL gets the script injected again.
     */
    private var channelVerified = false
    /**
     * Posted to the page together with the peer port; the session token ties the activation to
     * this recording session.
     */
    private val activationMessage = "activate_recording_channel:$sessionToken"

    private val channelMutex = Mutex()

    override val name: String
        get() = "Webview"

    /**
     * False until both ports exist; resetChannel, including the one after a failed handshake,
     * turns the channel off again.
     */
    override val enabled: Boolean
        get() = webMessageManager.port != null && webMessageManager.peerPort != null

    /**
     * Reopens the dispatcher and cancels running child jobs, then clears snapshot state and
     * session state. It leaves the ports and lastUrl as they are.
     */
    override fun reset() {
        closed = false
        context.cancelChildren()
        SnapshotMapper.resetState(eventProcessor)
        logger?.logDebug(WebViewClearLogMessage(this))
        launch {
            clearSessionStateJob()
        }
    }

    /**
     * Only the native port is closed here; the peer port belongs to the page once transferred.
     * Dropping every reference makes enabled false and forces a new pair on the next
     * establishChannel.
     */
    internal fun resetChannel() {
        channelVerified = false
        webMessageManager.port?.close()
        webMessageManager.port = null
        webMessageManager.peerPort = null
        webMessageManager.messageCallback = null
    }

    /**
     * Sends the privacy config as JSON over the native port. If there is no port or posting
     * throws, the channel is torn down so a later establishChannel rebuilds it.
     */
    private fun postHandshake() {
        val message = privacyConfig.toJson()
        val port = webMessageManager.port
        if (port != null) {
            try {
                port.postMessage(WebMessageCompat(message))
                return
            } catch (_: Exception) {
            }
        }
        resetChannel()
    }

    /**
     * Establishes a connection to a WebView for session replay purposes.
     *
     * @param webView The WebView to establish the channel with.
     */
    internal suspend fun establishChannel(webView: WebView) {
        // Without both WebView features nothing is changed, including the closed flag and the
        // existing ports.
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.CREATE_WEB_MESSAGE_CHANNEL) ||
            !WebViewFeature.isFeatureSupported(WebViewFeature.POST_WEB_MESSAGE)
        ) {
            return
        }
        // A closed dispatcher is reopened with a fresh channel rather than reusing old ports.
        if (closed) {
            closed = false
            resetChannel()
        }

        // Both the URL check and script injection evaluate JavaScript, so it is switched on if
        // off.
        if (!webView.settings.javaScriptEnabled) {
            webView.settings.javaScriptEnabled = true
        }
        val url = webView.url
        // Blank or missing pages return early without touching lastUrl, so a later call retries
        // once content loads.
        if (url == null || url.isBlank() || url == "about:blank") return
        // The JavaScript evaluations suspend; these checks stop a cancelled attempt before it
        // changes more state.
        currentCoroutineContext().ensureActive()
        if (url != lastUrl) {
            resetChannel()
            // url can be in its "new" state, confirm the window location via js before using it
            val jsUrl = ScriptEvaluator.evaluateJs(webView, "window.location.href") ?: return
            // A null evaluation result has already returned above; here only empty or about:blank
            // results map to null.
            val updatedUrl = if (jsUrl.isEmpty() || jsUrl.equals("about:blank", ignoreCase = true)) {
                null
            } else {
                jsUrl.trim()
            }
            if (updatedUrl != url) return
            lastUrl = updatedUrl
        }
        currentCoroutineContext().ensureActive()

        // The injected script must return the exact string "true" for the channel to count as
        // verified.
        if (lastUrl == url && !channelVerified) {
            channelVerified = ScriptEvaluator.evaluateJs(webView, injectScript) == "true"
        }
        currentCoroutineContext().ensureActive()
        if (lastUrl == url && channelVerified) {
            // Once both ports exist, further calls for the same URL do nothing.
            if (webMessageManager.port == null || webMessageManager.peerPort == null) {
                if (WebViewFeature.isFeatureSupported(WebViewFeature.CREATE_WEB_MESSAGE_CHANNEL) &&
                    WebViewFeature.isFeatureSupported(WebViewFeature.POST_WEB_MESSAGE) &&
                    (webMessageManager.port == null || webMessageManager.peerPort == null)
                ) {
                    // Creation failures are swallowed; the ports then stay null and the early
                    // returns below stop the attempt.
                    try {
                        val ports = WebViewCompat.createWebMessageChannel(webView)
                        webMessageManager.port = ports[0]
                        webMessageManager.peerPort = ports[1]
                    } catch (_: Exception) {
                    }
                }
                // The callback and snapshot reset happen before the port checks, so they apply
                // even when the next lines return.
                webMessageManager.messageCallback = EmbeddedViewEventFunction(this)
                SnapshotMapper.resetState(eventProcessor)
                val messagePort = webMessageManager.port ?: return
                val peerPort = webMessageManager.peerPort ?: return
                messagePort.setWebMessageCallback(WebMessageListener(webMessageManager))
                val webMessage = WebMessageCompat(activationMessage, arrayOf(peerPort))

                val uri = try {
                    Uri.parse(url).let {
                        Uri.Builder()
                            .scheme(it.scheme ?: "https")
                            .authority(it.authority ?: "")
                            .build()
                    }
                } catch (_: Exception) {
                    Uri.parse("*")
                }

                WebViewCompat.postWebMessage(
                    webView,
                    webMessage,
                    uri,
                )
                // The config goes out only after the page has received the peer port.
                postHandshake()
            }
        }
    }
}
