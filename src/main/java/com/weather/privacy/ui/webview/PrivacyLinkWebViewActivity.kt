package com.weather.privacy.ui.webview

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.weather.Weather.ui.PrivacyPolicyHelper
import com.weather.privacy.logging.logger

/**
 * The privacy kit's privacy policy page, in a web view. PrivacyTextLinkHandler starts it with the
 * policy's anchored URL as the "PrivacyPolicyAnchor" extra (the section link), or without an extra
 * for the policy itself, which opens the policy URL of the kit's default configuration for the
 * device's language and country.
 */
class PrivacyLinkWebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        // Links within the policy open in this view, not in a browser.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        val url = intent.getStringExtra(EXTRA_ANCHOR_URL)
            ?: PrivacyPolicyHelper().getPrivacyPolicyUrl(PRIVACY_POLICY_URL)
        logger.d(TAG, "Loading privacy link: $url")
        webView.loadUrl(url)
    }

    companion object {
        private const val TAG = "PrivacyLinkWebViewActivity"
        private const val EXTRA_ANCHOR_URL = "PrivacyPolicyAnchor"

        // The policy URL of the kit's default configuration (Weather/privacy/Privacy.kt).
        private const val PRIVACY_POLICY_URL = "https://skycast.example/{LANG}-{COUNTRY}/sc/privacy-policy"
    }
}
