package com.weather.Weather.daybreak.navigation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.weather.Weather.app.TWCBaseActivity

/**
 * The older app's web page screen: a WebView of the given URL (posted with the given body, or
 * loaded with the given headers), titled with the given title.
 */
class WebviewActivity : TWCBaseActivity() {

    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        val url = intent.getStringExtra(EXTRA_URL)
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        val view = WebView(this)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.webViewClient = WebViewClient()
        setContentView(view)
        webView = view
        val postData = intent.getStringExtra(EXTRA_POST_DATA)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val headers = intent.getSerializableExtra(EXTRA_HEADERS) as? HashMap<String, String>
        when {
            postData != null -> view.postUrl(url, postData.toByteArray())
            headers != null -> view.loadUrl(url, headers)
            else -> view.loadUrl(url)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val view = webView
        if (view != null && view.canGoBack() && !intent.getBooleanExtra(EXTRA_FORCE_ON_BACK_PRESSED, false)) {
            view.goBack()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    override fun onDestroySafe() {
        webView?.destroy()
        webView = null
        super.onDestroySafe()
    }

    companion object {
        private const val EXTRA_URL = "com.weather.Weather.daybreak.navigation.url"
        private const val EXTRA_TITLE = "com.weather.Weather.daybreak.navigation.title"
        private const val EXTRA_HEADERS = "com.weather.Weather.daybreak.navigation.headers"
        private const val EXTRA_POST_DATA = "com.weather.Weather.daybreak.navigation.postData"
        private const val EXTRA_FORCE_ON_BACK_PRESSED = "com.weather.util.intent.FORCE_ON_BACK_PRESSED_EXTRA"

        @JvmStatic
        @JvmOverloads
        fun createIntentFromUrl(
            context: Context,
            url: String,
            title: String?,
            headers: Map<String, String>? = null,
            postData: String? = null
        ): Intent = Intent(context, WebviewActivity::class.java).apply {
            putExtra(EXTRA_URL, url)
            putExtra(EXTRA_TITLE, title)
            headers?.let { putExtra(EXTRA_HEADERS, HashMap(it)) }
            postData?.let { putExtra(EXTRA_POST_DATA, it) }
        }
    }
}
