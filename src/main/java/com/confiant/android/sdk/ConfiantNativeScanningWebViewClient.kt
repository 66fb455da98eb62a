package com.confiant.android.sdk

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import java.lang.ref.WeakReference

internal class ConfiantNativeScanningWebViewClient : WebViewClient {
    /**
     * Weak, so this client does not keep Confiant alive.
     */
    private val confiantRef: WeakReference<Confiant>

    constructor(weak_confiant: WeakReference<Confiant>) {
        this.confiantRef = weak_confiant
    }

    // Always returns true: the render process loss is treated as handled, so the app is not killed.
    @ConfiantAPIRuntime
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean = kotlin.run {
        // If Confiant is gone or reading the reference fails, the loss is still reported as
        // handled.
        val confiant = Confiant.exceptionWrapper { confiantRef.get() }
            .getOrError { return@run true }
            ?: return@run true
        val outcome = Confiant.exceptionWrapper {
            confiant.onRenderProcessGone(
                view = view,
                didCrash = detail.didCrash(),
                rendererPriorityAtExit = detail.rendererPriorityAtExit()
            )
        }
        // Failures in Confiant's handler are reported through Confiant instead of being thrown
        // into the WebView.
        if (outcome is Result.Failure) {
            confiant.reportError(outcome.error)
        }
        true
    }
}
