/*
 * Builds the card's view once, on first access: it inflates a layout and loads a URL from the
 * "Homescreen.Webview" feature configuration into its WebView. If the URL passes isWebviewSafeUrl,
 * the card sizes itself from the configured height and sends taps to a detail screen. It also
 * collapses to zero height when the page ends on about:blank or the main frame fails. Otherwise
 * the root gets zero height and no WebView is kept. attach and detach resume and pause only a
 * WebView that was kept.
 */
package com.weather.Weather.daybreak.cards.web

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.weather.Weather.R
import com.weather.Weather.daybreak.cards.base.IndexableView
import com.weather.Weather.daybreak.cards.base.ItemType
import com.weather.Weather.daybreak.cards.base.isWebviewSafeUrl
import com.weather.Weather.daybreak.navigation.WebviewActivity
import com.weather.ads2.daybreak.BackgroundMediaState
import com.weather.airlock.sdk.AirlockManager
import com.weather.util.ui.UIUtil
import javax.inject.Inject
import javax.inject.Named

@SuppressLint("SetJavaScriptEnabled", "InflateParams")
class WebViewCard @Inject constructor(@Named("CardFeedContext") val context: Context) : IndexableView {

    /**
     * The configuration is read only inside this lazy block, so a later configuration change does
     * not reload or resize an already built card.
     */
    override val view: View by lazy {
        val root = LayoutInflater.from(context).inflate(R.layout.card_webview, null, false)

        val webviewView = root.findViewById<WebView>(R.id.webview)

        val url = getViewUrl()

        webviewView.settings.javaScriptEnabled = true

        webviewView.settings.domStorageEnabled = true

        if (url.isWebviewSafeUrl()) {

            webviewView.loadUrl(url)

            // The WebView is stored only on the safe branch, so attach and detach do nothing when
            // the URL was rejected.
            webView = webviewView

            // The configured height is in dp; a null configuration yields 0.0 and so 0 px.
            val dpToPx = UIUtil.convertDpToIntPixel(getSize(), context)

            val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

            val vp = UIUtil.convertDpToIntPixel(20.0f, context)

            lp.setMargins(0, vp, 0, vp)
            lp.gravity = Gravity.CENTER

            webviewView.layoutParams = lp

            val lp2 = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            // The root height covers the page, both 20 dp margins and 80 extra pixels. For
            // example, at 250 dp and density 2: 500 + 40 * 2 + 80 = 660 px.
            lp2.height = dpToPx + vp * 2 + 80

            root.layoutParams = lp2

            webviewView.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // Only the finger lift opens the detail screen, and an empty detail_url opens
                    // nothing.
                    if (event?.action == MotionEvent.ACTION_UP) {
                        getLinkUrl().takeIf { it.isNotEmpty() }?.let {
                            context.startActivity(WebviewActivity.createIntentFromUrl(context, it, getDetailTitle()))
                        }
                    }
                    // Returning true consumes every touch event, so the page itself never receives
                    // taps or scrolls.
                    return true
                }
            })
            // Collapse the card when the page is blank or fails to load
            webviewView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    if (url == "about:blank") {
                        val layoutParams = root.layoutParams
                        layoutParams.height = 0
                        root.layoutParams = layoutParams
                        root.requestLayout()
                    }
                    super.onPageFinished(view, url)
                }

                // A load error on the main page collapses the card to zero height.
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    // A null request also counts as main frame here, so it collapses the card too;
                    // failures in subresources leave it alone.
                    if (request?.isForMainFrame != false) {
                        val layoutParams = root.layoutParams
                        layoutParams.height = 0
                        root.layoutParams = layoutParams
                        root.requestLayout()
                    }

                    super.onReceivedError(view, request, error)
                }
            }
        } else {
            // An unsafe or empty URL gives a zero-height root, hiding the card.
            val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0)
            root.layoutParams = lp
        }

        // The title is hidden on both branches.
        val title = root.findViewById<TextView>(R.id.card_title)
        title?.visibility = View.GONE

        root
    }

    override fun detach(lifecycle: Lifecycle) {
        // pauseTimers acts on all WebViews in the process, not just this one.
        webView?.pauseTimers()
        webView?.onPause()
    }

    override fun attach(lifecycle: Lifecycle) {
        // The order mirrors detach: resume the view, then the shared timers.
        webView?.onResume()
        webView?.resumeTimers()
    }

    override var backgroundMediaState: BackgroundMediaState = BackgroundMediaState()

    override val name = "WebView"

    override val type: ItemType = ItemType.Webview

    private var webView: WebView? = null

    private fun getViewUrl(): String {
        // A null configuration gives an empty string, which isWebviewSafeUrl then judges.
        return AirlockManager.getInstance().getFeature("Homescreen.Webview").configuration?.optString("url") ?: ""
    }

    private fun getLinkUrl(): String {
        return AirlockManager.getInstance().getFeature("Homescreen.Webview").configuration?.optString("detail_url") ?: ""
    }

    private fun getDetailTitle(): String {
        return AirlockManager.getInstance().getFeature("Homescreen.Webview").configuration?.optString("detail_title") ?: ""
    }

    private fun getSize(): Float {
        return (AirlockManager.getInstance().getFeature("Homescreen.Webview").configuration?.optDouble("height") ?: 0.0).toFloat()
    }
}
