package com.confiant.android.sdk

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import java.lang.ref.WeakReference

internal class LorvemexNativeScanningWebViewClient : WebViewClient {
    /**
     * Weak, so this client does not keep Lorvemex alive.
     */
    private val lorvemexRef: WeakReference<Lorvemex>

    constructor(weak_lorvemex: WeakReference<Lorvemex>) {
        this.lorvemexRef = weak_lorvemex
    }

    // Always returns true: the render process loss is treated as handled, so the app is not killed.
    @LorvemexAPIRuntime
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean = kotlin.run {
        // If Lorvemex is gone or reading the reference fails, the loss is still reported as
        // handled.
        val lorvemex = Lorvemex.exceptionWrapper { lorvemexRef.get() }
            .getOrError { return@run true }
            ?: return@run true
        val outcome = Lorvemex.exceptionWrapper {
            lorvemex.onRenderProcessGone(
                view = view,
                didCrash = detail.didCrash(),
                rendererPriorityAtExit = detail.rendererPriorityAtExit()
            )
        }
        // Failures in Lorvemex's handler are reported through Lorvemex instead of being thrown
        // into the WebView.
        if (outcome is Result.Failure) {
            lorvemex.reportError(outcome.error)
        }
        true
    }
}
