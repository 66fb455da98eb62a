/*
 * Runs scans of payload dumps inside a hidden WebView, one payload at a time. initWebView builds
 * the view with JavaScript and a bridge object, loads a blank page and injects the SDK init
 * script. Callers queue payloads, and scanNextPayload takes one under the isBusy guard and posts
 * its scan script to the main thread. Results return through the bridge listeners, which hold this
 * scanner. idleTimeoutTask keeps rescheduling itself while work is busy or queued; otherwise
 * destroyWebView resolves every pending callback with null and resets all state.
 */
package com.mediatrust.mediafilter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.seconds

internal class NativeScanner2(
    private val mainHandler: Handler = Handler(Looper.getMainLooper()),
    private val webViewFactory: (Context) -> WebView = { WebView(it) },
) {
    internal var webView: WebView? = null
    // Thread-safe FIFO of payloads waiting to be scanned; scanNextPayload drains it one item per
    // call and destroyWebView empties it.
    internal val payloadQueue = ConcurrentLinkedQueue<NativeScanPayload>()
    // Callbacks keyed by String and shared with the bridge listeners; destroyWebView answers each
    // with null before clearing the map.
    internal val pendingCallbacks = ConcurrentHashMap<String, NativeScanCallback>()

    @Volatile
    internal var isWebViewScanning = false
    // Single-flight guard so at most one scan script is in flight; scanNextPayload only proceeds
    // after winning the false-to-true switch.
    internal val isBusy = AtomicBoolean(false)

    internal val idleTimeoutTask =
        Runnable {
            onIdleCheck()
        }

    private fun onIdleCheck() {
        try {
            // While a scan runs or payloads wait, the view is kept alive. Removing the old post
            // first leaves only one timeout scheduled.
            if (isBusy.get() || payloadQueue.isNotEmpty()) {
                mainHandler.removeCallbacks(idleTimeoutTask)
                mainHandler.postDelayed(idleTimeoutTask, IDLE_TIMEOUT)
            } else {
                destroyWebView()
            }
        } catch (e: Exception) {
            ErrorReporter.logUnexpectedError("JsExecutorForNativeScanning idle timeout", e)
        }
    }

    internal fun initWebView(
        context: Context,
        sessionId: String,
    ) {
        // Calling this again is a no-op, so a second call with a different sessionId keeps the
        // existing view and script.
        if (webView != null) return

        MediaFilterLogger.logDebug("MediaFilterSdk", "NativeScanner: Creating WebView for native scanning")

        val view =
            webViewFactory(context).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // The bridge is exposed to page JavaScript as the global NativeScanBridge, which
                // both injected scripts call back into.
                addJavascriptInterface(
                    NativeScanBridge(
                        ScriptInitializedListener(this@NativeScanner2),
                        ScanCompletedListener(this@NativeScanner2),
                    ),
                    "NativeScanBridge",
                )
            }
        webView = view
        // Loads a blank page so the injected scripts have a document to run in.
        view.loadUrl("about:blank")

        if (webView != null) {
            injectInitScript(webView!!, sessionId)
        }
    }

    private fun injectInitScript(
        view: WebView,
        sessionId: String,
    ) {
        // The cast throws ClassCastException if the locator holds any other InjectorRepository
        // implementation.
        val injectorRepository = ServiceLocator.getInstance().injectorRepository.value as DefaultInjectorRepository
        // Sets the configuration global before the injector script runs, then hooks
        // msdk.injectionListener so the init status reaches onScriptInitialized. The session id
        // replaces the [[SESSION_ID]] placeholder.
        val script =
            """
            function enableNativeScan() {
                window.mediafilterConfiguration = {
                    setup: {
                        enableNativeScan: true
                    }
                }
            }
            function initSDK() {
                ${injectorRepository.templates.injectorScript.value.replace("[[SESSION_ID]]", sessionId)}
            }
            function awaitScriptInitialization() {
                msdk.injectionListener = (status, error) => {
                    console.log("MediaFilter: Script initialization status: " + status);
                    NativeScanBridge.onScriptInitialized(status);
                };
            }

            enableNativeScan();
            initSDK();
            awaitScriptInitialization();
        """.trimIndent()

        view.evaluateJavascript(script) {
            MediaFilterLogger.logDebug("MediaFilterSdk", "NativeScanner: Started injecting MediaFilter JS into WebView")
        }
    }

    internal fun scanNextPayload() {
        // compareAndSet lets only one concurrent caller through; the others return at once.
        if (!isBusy.compareAndSet(false, true)) return

        val payload = payloadQueue.poll()

        val view = webView
        // With no payload or no view, isBusy is reset so a later call can start. A payload that
        // was already polled is not put back.
        if (payload == null || view == null) {
            isBusy.set(false)
            return
        }

        MediaFilterLogger.logDebug("MediaFilterSdk", "NativeScanner: Scanning queued payload [${payload.requestId}]")

        // WebView calls must run on the main thread, so the script is posted there even when this
        // method runs elsewhere.
        mainHandler.post {
            val requestId = payload.requestId
            val snapshot = payload.contextDump
            injectScanScript(view, requestId, snapshot)
        }
    }

    private fun injectScanScript(
        view: WebView,
        requestId: String,
        dump: String,
    ) {
        // JSONObject.quote turns requestId and dump into escaped JavaScript string literals.
        // onComplete sends the violation as JSON text, or null when there is none.
        val script =
            """
            function runNativeScan() {
                const requestId = ${JSONObject.quote(requestId)};
                const dump = ${JSONObject.quote(dump)};
                nativeScan(
                    dump,
                    {
                        enableChunking: true,
                        enableSampling: true,
                        enableTracking: true,
                        onComplete: function (violation) {
                            NativeScanBridge.onScanCompleted(requestId, violation ? JSON.stringify(violation) : null);
                        },
                    }
                );
            }
            
            runNativeScan();
        """.trimIndent()

        view.evaluateJavascript(script) { }
    }

    internal fun destroyWebView() {
        MediaFilterLogger.logInfo("MediaFilterSdk", "NativeScanner: Idle timeout reached, destroying WebView")
        // Answering with null means callers waiting on a scan still get a result when the view
        // goes away.
        for (cb in pendingCallbacks.values) {
            cb.onResult(null) // Resolve pending requests with null.
        }
        pendingCallbacks.clear()
        payloadQueue.clear()
        isBusy.set(false)
        isWebViewScanning = false
        webView?.destroy()
        webView = null
    }

    companion object {
        /**
         * 70 seconds, that is 70000 ms, between idle checks.
         */
        private val IDLE_TIMEOUT = 70.seconds.inWholeMilliseconds
    }
}
