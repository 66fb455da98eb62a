/*
 * Runs native-scan payloads through a WebView that hosts the configured script template, one scan
 * at a time. ensureWebView builds the WebView, registers a JavaScript bridge and injects the init
 * script. The bridge's init and completion callbacks clear the busy flag and call scanNextQueued,
 * which takes the next payload and evaluates it on the main thread. Results go back to the
 * ScanServerCallback stored in pendingScans under the same requestId. An idle task releases the
 * WebView, answering each pending callback with null, once nothing is busy or queued.
 */
package com.mediatrust.mediafilter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

class JsExecutorForNativeScanning
internal constructor(
    private val mainHandler: Handler = Handler(Looper.getMainLooper()),
    private val webViewFactory: (Context) -> WebView = { context -> WebView(context) }
) {

    private var webView: WebView? = null

    @Volatile var scanning = false
    private val payloadQueue = ConcurrentLinkedQueue<QueuedScan>()
    // Maps each requestId to the callback waiting for that scan's result. Entries leave on
    // completion or on release.
    private val pendingScans = ConcurrentHashMap<String, ScanServerCallback>()
    // True while a script init or a scan is in flight, so that only one runs in the WebView at a
    // time.
    private val busy = AtomicBoolean(false)

    // Releases the WebView once nothing is running or queued, otherwise checks again later
    private val idleTimeoutTask = Runnable {
        try {
            val nothingHappening = !busy.get() && payloadQueue.isEmpty()
            if (nothingHappening) {
                releaseWebView()
            } else {
                // Removing before reposting keeps at most one idle check queued, and the check
                // repeats every 70 seconds while work remains.
                mainHandler.removeCallbacks(idleTimeoutTask)
                mainHandler.postDelayed(idleTimeoutTask, 70_000L)
            }
        } catch (e: Exception) {
            logError("JsExecutorForNativeScanning idle timeout", e)
        }
    }

    internal fun scanNextQueued() {
        // The compare-and-set lets only one caller start a scan. The others return, and the
        // running scan's completion picks up the queue.
        if (!busy.compareAndSet(false, true)) return
        val next = payloadQueue.poll()
        val localWebView = webView
        // With no payload or no WebView, busy is reset so that a later call can start a scan.
        if (next == null || localWebView == null) {
            busy.set(false)
            return
        }

        logDebug("MediaFilterSdk", "NativeScanner: Scanning queued payload [${next.requestId}]")
        // WebView methods must be called on the main thread, so the scan is posted to the main
        // handler.
        mainHandler.post {
            runNativeScan(localWebView, next)
        }
    }

    private fun releaseWebView() {
        logInfo("MediaFilterSdk", "NativeScanner: Idle timeout reached, destroying WebView")
        // Each waiting caller gets a null response instead of never hearing back.
        pendingScans.values.forEach { it.onServerResponse(null) }
        pendingScans.clear()
        payloadQueue.clear()
        busy.set(false)
        scanning = false
        webView?.destroy()
        webView = null
    }

    private fun logInjectionStart(result: String) =
        logDebug("MediaFilterSdk", "NativeScanner: Started injecting MediaFilter JS into WebView")

    internal fun ensureWebView(context: Context, sessionId: String) {
        // An existing WebView is reused, so a new one is created only on first use or after a
        // release.
        if (webView != null) return
        logDebug("MediaFilterSdk", "NativeScanner: Creating WebView for native scanning")
        val localwebView = webViewFactory.invoke(context)
        // The injected script needs JavaScript, and DOM storage is enabled for it as well.
        localwebView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        // The bridge name matches the NativeScanBridge object that the injected JavaScript calls.
        localwebView.addJavascriptInterface(
            NativeScanBridge(
                ScriptInitCallback { isSuccess ->
                    logDebug("MediaFilterSdk", "NativeScanner: Init callback result: $isSuccess")
                    // Both success and failure of initialization clear busy and start the queue.
                    // isSuccess is only logged.
                    busy.set(false)
                    scanNextQueued()
                },
                ScanCompletedCallback { requestId, resultJson ->
                    val remainingInQueue = payloadQueue.size
                    logDebug(
                        "MediaFilterSdk",
                        "NativeScanner: Native scan completed [$requestId], remainingInQueue=$remainingInQueue"
                    )
                    // An unknown or already released requestId finds no callback and is ignored,
                    // but the queue still advances.
                    val serverCallback = pendingScans.remove(requestId)
                    serverCallback?.onServerResponse(resultJson)
                    busy.set(false)
                    scanNextQueued()
                }
            ),
            "NativeScanBridge"
        )
        webView = localwebView
        localwebView.loadUrl("about:blank")
        webView?.run {
            injectInitScript(sessionId)
        }
    }

    private fun WebView.injectInitScript(sessionId: String) {
        // The configuration must be an AdResponseImpl, otherwise this cast throws
        // ClassCastException.
        val config = mediaFilterSdk.configuration.adResponseLazy.value as AdResponseImpl
        val template = config.config.scriptTemplate.value
        // String.replace substitutes the session id for every [[SESSION_ID]] placeholder in the
        // template.
        val script = template.replace("[[SESSION_ID]]", sessionId)
        // The script sets the enableNativeScan flag, runs the template, and then hooks
        // msdk.injectionListener so that the initialization status reaches ScriptInitCallback
        // through the bridge.
        val initScript = """
            function enableNativeScan() {
                window.mediafilterConfiguration = {
                    setup: {
                        enableNativeScan: true
                    }
                }
            }
            function initSDK() {
                $script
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
        evaluateJavascript(initScript) { logInjectionStart(it) }
    }

    private fun runNativeScan(webView: WebView, payload: QueuedScan) {
        val requestId = payload.requestId
        val resultJson = payload.payload
        val requestIdEscaped = requestId
        // Backslashes are doubled first, so the backslashes added later for quotes and line breaks
        // are not doubled again. This lets the dump sit inside a double-quoted JavaScript string.
        // For example, a quote becomes backslash-quote and a newline becomes backslash-n.
        val dumpEscaped = resultJson.replace("\\", "\\\\").replace("\"", "\\\"")
            .replace("\n", "\\n").replace("\r", "\\r")
        // language=JavaScript
        val js =
            """
            function runNativeScan() {
                const requestId = "${requestIdEscaped}";
                const dump = "${dumpEscaped}";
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
        // The evaluation result is ignored. The outcome arrives through onScanCompleted, which
        // reaches ScanCompletedCallback.
        webView.evaluateJavascript(js) {}
    }
}
