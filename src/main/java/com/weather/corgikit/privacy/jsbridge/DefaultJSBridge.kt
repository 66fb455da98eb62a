/*
 * Lets a WebView's page script send JSON messages to the app and sends each reply back into the
 * page. attachTo stores the WebView, modal and action dependencies and registers this object with
 * the page, so it must run before any message arrives. Each message is handled in a coroutine on
 * the given scope. A fresh ActionProcessor handles it on the main thread, and any
 * OutboundFunctionCall it returns has its URL loaded into the stored WebView by onSuccess. destroy
 * unregisters the object from the page.
 */
package com.weather.corgikit.privacy.jsbridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.context.AnalyticsContextRepository
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.privacy.jsbridge.messages.OutboundFunctionCall
import com.weather.corgikit.privacy.jsbridge.moshi.JSMessageAdapters
import com.weather.corgikit.sdui.actions.LocalActionDependencyProvider
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.view.SafeActivityProvider
import com.weather.upsx.UpsxLib
import com.weather.util.locale.LocaleProvider
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DefaultJSBridge(
    private val safeActivityProvider: SafeActivityProvider,
    private val jsContext: JSContext,
    private val appStateRepository: AppStateRepository,
    private val staticAssetsActionsRepo: StaticAssetsActionsRepo,
    private val localeProvider: LocaleProvider,
    private val upsxLib: UpsxLib,
    private val analyticsRepository: AnalyticsRepository,
    private val contextRepository: AnalyticsContextRepository,
    private val logger: Logger,
    private val scope: CoroutineScope,
    private val jsMessageAdapters: JSMessageAdapters,
) : JSBridge {

    /**
     * These three fields stay null until attachTo runs. postMessage throws on a null modal or
     * dependency provider, while onSuccess and destroy just skip the WebView call when it is null.
     */
    private var modal: Modal? = null
    private var webView: WebView? = null
    private var localActionsDependencies: LocalActionDependencyProvider? = null

    override fun attachTo(webView: WebView, modal: Modal, localActionsDependencies: LocalActionDependencyProvider) {
        this.modal = modal
        this.webView = webView
        this.localActionsDependencies = localActionsDependencies
        // The page reaches this object under JS_INTERFACE, and only methods annotated with
        // JavascriptInterface are callable from script.
        webView.addJavascriptInterface(this, JS_INTERFACE)
    }

    override fun destroy() {
        // Does nothing if attachTo never ran.
        webView?.removeJavascriptInterface(JS_INTERFACE)
    }

    /**
     * WebView invokes this on its own background thread, which is why the work is launched on
     * scope. The checks throw IllegalStateException on that thread when attachTo has not run.
     */
    @JavascriptInterface
    override fun postMessage(jsonMessage: String) {
        val modal = checkNotNull(modal)
        val actionDependencies = checkNotNull(localActionsDependencies)
        scope.launch {
            // the message is only built when some adapter accepts the jsBridge tags
            val tags = LoggingMetaTags.jsBridge
            if (logger.adapters.any { it.filter.d(TAG, tags) }) {
                val message = "received action: $jsonMessage"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, tags)) {
                        // Each accepting adapter receives the tags with duplicates removed.
                        adapter.d(TAG, tags.distinct(), message)
                    }
                }
            }
            // When no activity is available, the message is dropped with no reply to the page. A
            // new processor is built for every message, so no processor state carries from one
            // message to the next.
            safeActivityProvider.activity?.let { activity ->
                val processor = ActionProcessor(
                    activity,
                    modal,
                    appStateRepository,
                    staticAssetsActionsRepo,
                    localeProvider,
                    upsxLib,
                    analyticsRepository,
                    contextRepository,
                    jsContext,
                    scope,
                    logger,
                    jsMessageAdapters,
                    actionDependencies,
                )
                // processAction and onSuccess run on the main thread because WebView calls such as
                // loadUrl must happen there. An action that answers nothing (null) sends no reply.
                withContext(Dispatchers.Main) {
                    processor.processAction(jsonMessage)
                        ?.also { functionCall ->
                            onSuccess(functionCall)
                        }
                }
            }
        }
    }

    /**
     * Logs the reply URL at debug level with the same filter check as postMessage, then loads it
     * into the attached WebView.
     */
    private fun onSuccess(outboundFunctionCall: OutboundFunctionCall) {
        val tags = LoggingMetaTags.jsBridge
        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
            val message = "Successfully processed request. Sending function call: ${outboundFunctionCall.url}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, tags)) {
                    adapter.d(TAG, tags.distinct(), message)
                }
            }
        }
        webView?.loadUrl(outboundFunctionCall.url)
    }

    companion object {
        private const val TAG = "DefaultJSBridge"
        /**
         * Page scripts must call the bridge by exactly this name, or their messages never reach
         * postMessage.
         */
        private const val JS_INTERFACE: String = "webToAppBridge"
    }
}
