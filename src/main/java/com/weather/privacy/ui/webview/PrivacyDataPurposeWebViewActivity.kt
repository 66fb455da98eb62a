/*
 * Shows a privacy data purpose page in a WebView once the privacy manager has reloaded its
 * snapshot. When the reload completes on the main thread, the activity builds a JSContext and
 * launches the page. The launch POSTs JSON settings to a configured URL on an IO thread, loads the
 * returned HTML, and attaches a JS bridge. Activity results that arrive before the JSContext
 * exists are held, kept across recreation through the saved state, and replayed after launch. On
 * destroy, the bridge is torn down and all subscriptions are disposed.
 */
package com.weather.privacy.ui.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import com.weather.privacy.PrivacyKitAppInitEnforcerBaseActivity
import com.weather.privacy.PrivacyKitConfig
import com.weather.privacy.PrivacyKitDaggerBridge
import com.weather.privacy.R
import com.weather.privacy.jsbridge.io.DefaultJSBridge
import com.weather.privacy.jsbridge.io.JSBridge
import com.weather.privacy.logging.getLogger
import com.weather.privacy.manager.PrivacyManager
import com.weather.privacy.network.PrivacyOkHttpClient
import com.weather.privacy.util.getAllowedWebViewDomains
import com.weather.privacy.util.getLocaleStringWithDash
import com.weather.privacy.util.isWebviewSafeUrl
import com.weather.util.TwcPreconditions
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody

class PrivacyDataPurposeWebViewActivity : PrivacyKitAppInitEnforcerBaseActivity() {

    /**
     * Taken from the application in onCreateSafe; the application must implement
     * PrivacyKitDaggerBridge or the cast throws a ClassCastException.
     */
    private lateinit var daggerBridge: PrivacyKitDaggerBridge
    /**
     * Set together with deferredResultCode while jsContext is still null, and cleared together
     * once replayed.
     */
    private var deferredRequestCode: Int? = null
    private var deferredResultCode: Int? = null
    /**
     * Stays null until the snapshot reload completes, which is how onActivityResult tells whether
     * to defer.
     */
    private var jsContext: JSContext? = null
    /**
     * Starts as the NULL bridge, so destroyWebView can call destroy() even if the page never
     * loaded.
     */
    private var jsBridge = JSBridge.NULL
    private val disposables = CompositeDisposable()

    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        if (savedInstanceState != null) {
            // Each code is checked with containsKey first, because getInt returns 0 for a missing
            // key and 0 could not be told apart from a real code.
            deferredRequestCode = if (savedInstanceState.containsKey(KEY_DEFERRED_REQUEST_CODE)) {
                savedInstanceState.getInt(KEY_DEFERRED_REQUEST_CODE)
            } else {
                null
            }
            deferredResultCode = if (savedInstanceState.containsKey(KEY_DEFERRED_RESULT_CODE)) {
                savedInstanceState.getInt(KEY_DEFERRED_RESULT_CODE)
            } else {
                null
            }
        }

        val kitDaggerBridge = application as PrivacyKitDaggerBridge
        daggerBridge = kitDaggerBridge

        val manager = kitDaggerBridge.privacyManager
        // The page is launched only from the success callback below, so nothing is shown until
        // observeOnReload signals completion.
        manager.reloadSnapshot()
        disposables.add(manager.observeOnReload()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action {
                jsContext = JSContext(
                    this,
                    kitDaggerBridge.consentProvider,
                    kitDaggerBridge.privacyManager,
                    kitDaggerBridge.deleteDataCallback,
                    kitDaggerBridge.exceptionRecorder
                )

                // The context is assigned before the replay below, because
                // onDeferredActivityResult dereferences jsContext with !!.
                launchWebView(jsContext!!)
                onDeferredActivityResult()
            }, Consumer<Throwable> {
                // On failure the webview is never launched and no layout is set.
                kitDaggerBridge.exceptionRecorder.recordException(
                    RuntimeException(
                        "Error reloading snapshot. Not launching webview",
                        it
                    )
                )
                logger?.e(TAG, "Error reloading snapshot. Not launching webview", it)
            }))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val requestCode = deferredRequestCode
        // Codes are written only when both are present, which matches the restore logic in
        // onCreateSafe.
        if (requestCode != null) {
            val resultCode = deferredResultCode
            if (resultCode != null) {
                outState.putInt(KEY_DEFERRED_REQUEST_CODE, requestCode)
                outState.putInt(KEY_DEFERRED_RESULT_CODE, resultCode)
            }
        }
    }

    override fun onDestroySafe() {
        super.onDestroySafe()
        destroyWebView()
    }

    private fun destroyWebView() {
        jsBridge.destroy()
        jsBridge = JSBridge.NULL
        // clear disposes the reload subscription and any in-flight page request, so their
        // callbacks cannot touch a destroyed activity.
        disposables.clear()
    }

    /*
     * Builds the request headers, adding each DSR cookie as a Cookie header.
     */
    private fun getHeaders(): Headers {

        val headerBuilder = Headers.Builder()
        headerBuilder.add("User-Agent", "mobile")
        headerBuilder.add("x-api-key", "abc123")
        // Each DSR cookie becomes its own Cookie header; an empty collection adds none.
        for (cookie in daggerBridge.dsrCookies) {
            headerBuilder.add("Cookie", cookie)
        }

        return headerBuilder.build()
    }

    private fun getUrl(privacyKitConfig: PrivacyKitConfig, privacyManager: PrivacyManager): String {
        var baseUrl = privacyKitConfig.privacyDataPurposeUrl
        val locale = Locale.getDefault()
        // For example, a configured URL ending in /purposes produces
        // /purposes?locale=<tag>&experience=android&regime=<id>, using the regime's id.
        baseUrl +=
            "?locale=" + getLocaleStringWithDash(locale) +
                    "&experience=android" +
                    "&regime=${privacyManager.privacyRegime.id}"

        val anchorText: String? = intent.getStringExtra("PrivacySettingAnchor")
        if (anchorText != null) {
            // The anchor is appended unchanged after the query string, e.g. a value "#ads" gives
            // ...&regime=<id>#ads.
            baseUrl += anchorText
        }

        logger?.d(TAG,  "Returning URL: $baseUrl" )
        return baseUrl
    }

    @SuppressLint("SetJavaScriptEnabled", "SetTextI18n")
    private fun launchWebView(jsContext: JSContext) {
        // The layout is set before the URL check, so a rejected URL leaves an empty layout on
        // screen.
        setContentView(R.layout.privacy_settings_webview)

        val privacyKitConfig = daggerBridge.privacyKitConfig
        val url = getUrl(privacyKitConfig, daggerBridge.privacyManager)
        if(!url.isWebviewSafeUrl(getAllowedWebViewDomains())) {
            val msg = "Disallowed webview URL - $url, aborting"
            daggerBridge.exceptionRecorder.recordException(RuntimeException(msg))
            logger?.e(TAG, msg)
            return
        }

        val headers = getHeaders()
        // The post body depends on jsContext.locationDisplayKey, which is why launching needs a
        // JSContext.
        val postData = PrivacySettingsPostDataBuilder(
            daggerBridge.privacyManager,
            daggerBridge.purposeIdProvider,
            daggerBridge.privacyKitConfig,
            jsContext.locationDisplayKey
        ).buildPostData()

        logger?.d(TAG, "postData: $postData")
        val mediaType = MediaType.parse("application/json")

        // observeOn(Schedulers.io()) moves the map step onto the IO scheduler, so the blocking
        // execute() call runs off the main thread. A null body throws inside map and is routed to
        // the error callback.
        disposables.add(Single.just(PrivacyOkHttpClient.getInstance())
            .observeOn(Schedulers.io())
            .map{
                it.newCall(
                    Request.Builder()
                        .url(url)
                        .post(RequestBody.create(mediaType, postData))
                        .headers(headers)
                        .build()
                )
                            .execute()
                            .body()!!
                            .string()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                findViewById<WebView>(R.id.web_view).isVerticalScrollBarEnabled = false
                // The request URL is used as the base, so relative links and scripts in the page
                // resolve against it. JavaScript is enabled and the bridge attached only after the
                // HTML is handed over.
                findViewById<WebView>(R.id.web_view).loadDataWithBaseURL(url, it, "text/html", "UTF-8", null)
                findViewById<WebView>(R.id.web_view).settings.javaScriptEnabled = true
                jsBridge = DefaultJSBridge.attachJsBridge(findViewById(R.id.web_view), jsContext)
            }, {
                // If the request fails, the localized offline message is shown as plain text, and
                // no bridge is attached.
                findViewById<WebView>(R.id.web_view).loadData(getString(R.string.privacy_screen_offline), "text/plain", "UTF-8")
                daggerBridge.exceptionRecorder.recordException(RuntimeException("Failed to make network request", it))
                logger?.e(TAG, "Failed to make network request", it)
            }))
    }

    private fun onDeferredActivityResult() {
        // Runs on the main thread because it is only called from the main-thread reload callback.
        TwcPreconditions.checkOnMainThread()
        val requestCode = deferredRequestCode
        if (requestCode != null) {
            val resultCode = deferredResultCode
            if (resultCode != null) {
                jsContext!!.onActivityResult(requestCode, resultCode)
                deferredRequestCode = null
                deferredResultCode = null
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (jsContext != null) {
            jsContext!!.onActivityResult(requestCode, resultCode)
        } else {
            // A later result overwrites an earlier one, so only the latest pending result is
            // replayed.
            deferredRequestCode = requestCode
            deferredResultCode = resultCode
        }
    }

    companion object {
        private const val TAG = "PrivacyDataPurposeWebViewActivity"
        private const val KEY_DEFERRED_REQUEST_CODE = "com.weather.privacy.data.purpose." + "deferredRequestCode"
        private const val KEY_DEFERRED_RESULT_CODE = "com.weather.privacy.data.purpose." + "deferredResultCode"
    }
}
