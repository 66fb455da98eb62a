package com.weather.corgikit.sdui.designlib.uicontrols.modules

import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import com.weather.corgikit.extentions.sendEmailIntent
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import org.json.JSONObject

/**
 * A WebViewClient that maintains navigation state and provides webview functionality.
 *
 * This client tracks the enabled state of back and forward navigation buttons,
 * updating them whenever the page starts loading. It also handles links opening behaviors,
 * such as opening in a web browser if requested.
 *
 * @property backEnabled A mutable state that tracks whether the back navigation is enabled.
 * @property forwardEnabled A mutable state that tracks whether the forward navigation is enabled.
 * @property anchorId A mutable state that holds the ID of an anchor on the page, if any.
 * @property logger Logger instance for logging events.
 * @property openLinksOnWebBrowser, Whether links should be opened in a web browser.
 */
public class InAppWebViewClient(
    private val backEnabled: MutableState<Boolean>,
    private val forwardEnabled: MutableState<Boolean>,
    private val anchorId: MutableState<String?>,
    private val logger: Logger,
    private val openLinksOnWebBrowser: Boolean
) : WebViewClient() {
    private var hasHandledDelayedScroll: Boolean = false
    /**
     * Set once and never cleared: with openLinksOnWebBrowser, the first link request loads in the
     * WebView and every later one opens externally.
     */
    private var isSecondRequestToOpenLinksOnWebBrowser = false

    public override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        // Returning true keeps the WebView from loading the mailto link itself; the email intent
        // handles it.
        if (request.url?.toString()?.startsWith("mailto:") == true) {
            view?.context?.sendEmailIntent(intentMessage = "", uri = request.url)
            return true
        }
        // PDF links are always handed to an external viewer, and true is returned even when that
        // fails, so the WebView never tries to load them.
        if (request.url?.lastPathSegment?.endsWith(".pdf") == true) {
            try {
                view?.context?.let {
                    val intent = Intent(Intent.ACTION_VIEW, request.url).apply {
                        // NEW_TASK is needed because the WebView's context may not be an Activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    it.startActivity(intent)
                }
            } catch (e: Exception) {
                with(logger) {
                    e("InAppWebView", LoggingMetaTags.module) {
                        "Failed to open PDF: ${request.url}, error: ${e.message}"
                    }
                }
            }
            return true
        }
        return if (openLinksOnWebBrowser) {
            if (isSecondRequestToOpenLinksOnWebBrowser) {
                try {
                    view?.context?.let {
                        val intent = Intent(Intent.ACTION_VIEW, request.url).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        it.startActivity(intent)
                    }
                } catch (_: Exception) {
                    // A failure to open the link externally is ignored
                }
                true
            } else {
                isSecondRequestToOpenLinksOnWebBrowser = true
                super.shouldOverrideUrlLoading(view, request)
            }
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    public override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Cleared on each page start so every new page gets one anchor scroll.
        hasHandledDelayedScroll = false

        view?.let {
            // Back and forward states are only refreshed when a page starts, not when it finishes.
            backEnabled.value = it.canGoBack()
            forwardEnabled.value = it.canGoForward()
        }
    }

    public override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        if (anchorId.value != null && !hasHandledDelayedScroll) {
            // Set before posting so repeated onPageFinished calls for one page schedule only one
            // scroll.
            hasHandledDelayedScroll = true

            // The 2000 ms delay gives the page time to lay out the anchor before scrolling.
            view?.postDelayed({
                view.scrollToAnchor(anchorId)
            }, 2000L)
        }
    }

    public override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }

    public companion object {
        /**
         * Scrolls to the anchor with the specified ID on the page.
         *
         * @param anchorId A mutable state that holds the ID of the anchor to scroll to.
         */
        public fun WebView.scrollToAnchor(anchorId: MutableState<String?>) {
            // The delayed scroll can fire after the view has left the window; script is skipped
            // then.
            if (!this.isAttachedToWindow) return
            // Quoted as a JavaScript string literal so the ID cannot alter the script
            val quotedAnchorId = JSONObject.quote(anchorId.value)
            this.evaluateJavascript("document.getElementById($quotedAnchorId)?.scrollIntoView({behavior: 'smooth'});", null)
        }
    }
}
