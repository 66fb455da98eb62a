package com.weather.helios.web

import android.content.Context
import android.content.MutableContextWrapper
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.weather.helios.ui.clearFocusIfHeld
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Keeps a [WebView] alive across compositions, moving it between host containers. */
internal class WebAdViewHost(
    private val appContext: Context,
    private val scope: CoroutineScope,
    createWebView: (Context) -> WebView,
) {
    private val contextWrapper = MutableContextWrapper(appContext)
    val webView: WebView = createWebView(contextWrapper)
    var host by mutableStateOf<android.view.ViewGroup?>(null)
        private set

    private fun removeFromParent() {
        val parent = webView.parent as? ViewGroup ?: return
        clearFocusIfHeld(hasFocus = { webView.hasFocus() }, clearFocus = { webView.clearFocus() })
        parent.removeView(webView)
    }

    /** Moves the [WebView] into [container] for composition, keeping its context current. */
    fun attach(container: ViewGroup) {
        removeFromParent()
        contextWrapper.baseContext = container.context
        container.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        host = container
        webView.onResume()
    }

    /** Detaches the [WebView] from its container and rebinds it to the application context. */
    fun detach() {
        host = null
        flushCookies()
        removeFromParent()
        contextWrapper.baseContext = appContext
        webView.onPause()
    }

    fun flushCookies() {
        // Persists the cookie store off the main thread.
        scope.launch(Dispatchers.IO) { CookieManager.getInstance().flush() }
    }
}
