/*
 * Exposes two JavaScript-callable entry points that forward the scan script's initialization
 * status and each request's verdict to the callbacks given at construction.
 */
package com.mediatrust.mediafilter

import android.webkit.JavascriptInterface

class NativeScanBridge(
    private val onInitialized: ModuleClickAction,
    private val onScanningFinish: ScanCompletedCallback
) {
    @JavascriptInterface
    fun onScriptInitialized(status: String) {
        // Exceptions from a callback are logged and swallowed so they never propagate back into
        // the WebView's JavaScript bridge.
        try {
            onInitialized.invoke(status)
        } catch (e: Exception) {
            ErrorLogger.logException("NativeScanBridge.onScriptInitialized", e)
        }
    }

    @JavascriptInterface
    fun onScanCompleted(requestId: String, verdict: String?) {
        try {
            onScanningFinish.invoke(requestId, verdict)
        } catch (e: Exception) {
            ErrorLogger.logException("NativeScanBridge.onScanCompleted", e)
        }
    }
}
