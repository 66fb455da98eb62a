/*
 * Creates a throwaway WebView on the main thread and loads a blank page so the WebView provider is
 * already loaded before an HTML in-app needs it. scheduleWarmIfRequired posts warm(), which sets
 * isWarming, builds the view with the cached JavaScript setting, and leaves completion to the
 * client's finish, main-frame error or render-gone callbacks, or to a thrown exception.
 * completeWarmUp destroys the view, sets isWarmed only on success, and posts every block queued
 * through runWhenWarmComplete. A failed warm-up leaves both flags false, so another one can be
 * scheduled later.
 */
package com.moengage.inapp.internal.html

import android.content.Context
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.MainThread
import androidx.annotation.RestrictTo
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.inapp.internal.inAppCache

/**
 * Warms up the Android WebView provider on the main thread so the first HTML in-app
 * renders faster. Uses an isolated WebView instance which is destroyed once warm-up ends.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object WebViewWarmer {

    private val tag = "InApp_11.2.1_WebViewWarmer"

    /**
     * Set only after a page finished loading and never reset, so later warm-up requests return at
     * once.
     */
    @Volatile
    private var isWarmed = false

    /**
     * True from the start of warm() until completeWarmUp runs; it blocks overlapping warm-ups and
     * tells callers whether to queue.
     */
    @Volatile
    private var isWarming = false

    /**
     * Touched only under callbacksLock, and emptied each time a warm-up ends.
     */
    private val warmCompleteCallbacks = mutableListOf<() -> Unit>()

    private val callbacksLock = Any()

    /**
     * Runs [block] on the main thread when warm-up completes. If no warm-up is in progress,
     * it is posted right away.
     */
    fun runWhenWarmComplete(block: () -> Unit) {
        // Unlocked fast path; the locked re-check matters because completeWarmUp may clear
        // isWarming after this check, and a block added after the list was drained would never be
        // posted.
        if (isWarmed || !isWarming) {
            CoreUtils.postOnMainThread(block)
        } else {
            synchronized(callbacksLock) {
                if (isWarmed || !isWarming) {
                    CoreUtils.postOnMainThread(block)
                } else {
                    warmCompleteCallbacks.add(block)
                }
            }
        }
    }

    fun scheduleWarmIfRequired(appContext: Context, sdkInstance: SdkInstance) {
        // Callable from any thread, so this is only a quick filter; two posts can queue before
        // either runs, which is why warm() checks the flags again.
        if (isWarmed || isWarming || !CoreUtils.canUseWebView(appContext)) return
        sdkInstance.logger.log { "$tag scheduleWarmIfRequired() : scheduling WebView warm-up" }
        CoreUtils.postOnMainThread { warm(appContext.applicationContext, sdkInstance) }
    }

    @MainThread
    internal fun warm(appContext: Context, sdkInstance: SdkInstance) {
        if (isWarmed) {
            sdkInstance.logger.log { "$tag warm() : WebView provider already warmed, skipping." }
            return
        }
        if (isWarming) {
            sdkInstance.logger.log { "$tag warm() : WebView warm-up already in progress, skipping." }
            return
        }
        // Set before the WebView exists so blocks queued from now on wait for completeWarmUp.
        isWarming = true
        var warmUpWebView: WebView? = null
        try {
            sdkInstance.logger.log { "$tag warm() : warming WebView provider." }
            val configuration = sdkInstance.inAppCache.inAppWebviewConfiguration
            warmUpWebView = WebView(appContext)
            warmUpWebView.settings.javaScriptEnabled = configuration.javaScriptEnabled
            // Only this client and the catch below call completeWarmUp, so without it isWarming
            // would stay true and the view would never be destroyed.
            warmUpWebView.webViewClient = createWarmUpWebViewClient(warmUpWebView, sdkInstance)
            warmUpWebView.loadUrl("about:blank")
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag warm() : " }
            // warmUpWebView is still null if the constructor threw; completeWarmUp skips destroy
            // in that case.
            completeWarmUp(warmUpWebView, sdkInstance, false)
        }
    }

    private fun createWarmUpWebViewClient(webView: WebView, sdkInstance: SdkInstance): WebViewClient {
        return object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                completeWarmUp(webView, sdkInstance, true)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Subresource errors are ignored; only a main-frame failure ends the warm-up.
                if (!request.isForMainFrame) return
                sdkInstance.logger.log(1) { "$tag warm() : error during warm-up, code=${error.errorCode}" }
                completeWarmUp(webView, sdkInstance, false)
            }

            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                sdkInstance.logger.log(1) { "$tag warm() : render process gone during warm-up." }
                completeWarmUp(webView, sdkInstance, false)
                // Returning true reports the render crash as handled, so the app process is not
                // killed.
                return true
            }
        }
    }

    private fun completeWarmUp(
        warmUpWebView: WebView?,
        sdkInstance: SdkInstance,
        success: Boolean
    ) {
        // Makes completion run once even if several client callbacks fire, for example a finish
        // after an error.
        if (!isWarming) return
        isWarming = false
        try {
            warmUpWebView?.destroy()
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag warm() : " }
        }
        // On failure isWarmed stays false, so a later scheduleWarmIfRequired may try again.
        if (success) {
            isWarmed = true
            sdkInstance.logger.log { "$tag warm() : WebView provider warmed." }
        }
        // Queued blocks are released on failure as well, so none is left waiting.
        notifyWarmComplete()
    }

    private fun notifyWarmComplete() {
        // The list is copied and cleared under the lock, and the blocks are posted after the lock
        // is released.
        val callbacks = synchronized(callbacksLock) {
            warmCompleteCallbacks.toList().also { warmCompleteCallbacks.clear() }
        }
        callbacks.forEach {  callback ->
            CoreUtils.postOnMainThread(callback)
        }
    }
}
