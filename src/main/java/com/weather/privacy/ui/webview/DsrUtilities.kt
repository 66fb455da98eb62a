package com.weather.privacy.ui.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.weather.privacy.PrivacyKitDaggerBridge
import com.weather.privacy.ui.dsr.PrivacyDsrWebViewActivity
import java.util.Locale

/**
 * Set of Privacy Kit utilities for building the DSR web page URL as well as creating the DSR
 * [Intent].
 */
class DsrUtilities {
    companion object {
        val gson: Gson by lazy { GsonBuilder().create() }

        /**
         * Returns an intent to launch the DSR WebView.
         *
         * @param context App context.
         * @param request Request data packaged into a [DsrControlsData] object.
         * @param dsxCookie DSX cookie sent as a request header.
         * @param activity Class to use for the intent. Defaults to [WebViewActivity]. Must be
         * a valid subclass of [WebViewActivity].
         * @param weatherServer (Optional) Weather Test Env/Stage to be used.
         * @param ccpaDsrActivity Class to use for the CCPA DSR activity. Defaults to
         * [PrivacyDsrWebViewActivity].
         * @return Intent for the DSR WebView.
         */
        @JvmOverloads
        @JvmStatic
        fun getDsrRequestIntent(
            context: Context,
            request: DsrControlsData,
            dsxCookie: String?,
            activity: Class<out WebViewActivity> = WebViewActivity::class.java,
            weatherServer: String = "",
            ccpaDsrActivity: Class<out PrivacyDsrWebViewActivity> =
                PrivacyDsrWebViewActivity::class.java
        ): Intent {
            // This cast requires the Application to implement PrivacyKitDaggerBridge; otherwise it
            // throws ClassCastException.
            val ccpaActivityConfiguration =
                (context.applicationContext as PrivacyKitDaggerBridge).ccpaActivityConfiguration

            if (ccpaActivityConfiguration.useLegacyDsr) {
                val headers =
                    Bundle().apply {
                        putString("TWC-Privacy", "gdpr")
                        putString("TWC-Experience", "webview")
                        // A null dsxCookie is stored as a null header value.
                        putString("TWC-DSX", dsxCookie)
                    }
                val url: String = getDsrUrl(request, weatherServer)
                return WebViewActivity.createIntent(context, url, false, activity).apply {
                    putExtra("HEADERS", headers)
                }
            } else {
                // The non-legacy path ignores request, dsxCookie, weatherServer and activity.
                return Intent(context, ccpaDsrActivity)
            }
        }

        /**
         * Returns a URL for the DSR web page.
         *
         * @param request Request data packaged into a [DsrControlsData] object.
         * @param weatherServer (Optional) Weather Test Env/Stage to be used.
         * @return URL for the DSR web page.
         */
        @JvmOverloads
        @JvmStatic
        fun getDsrUrl(request: DsrControlsData, weatherServer: String = ""): String {
            // Flag 2 is Base64.NO_WRAP. Without it, the encoder inserts line breaks that would end
            // up inside the query string.
            val encodedData: String =
                gson.toJson(request).toByteArray().let { Base64.encodeToString(it, 2) }
            // toLanguageTag needs API 21. Older devices build "language-country" by hand, which
            // gives "en-" when the country is empty.
            val lang =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    Locale.getDefault().toLanguageTag()
                else "${Locale.getDefault().language}-${Locale.getDefault().country}"
            val weatherDomain = if (weatherServer.isNotEmpty()) "$weatherServer." else ""
            return "https://${weatherDomain}weather.com/$lang/dsr?data=${Uri.encode(encodedData)}"
        }
    }
}
