package com.weather.helios.web

import android.content.Context
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import org.koin.core.context.GlobalContext

/**
 * Decides once, using [check], whether ads may render in a WebView. A throwing check is logged and
 * reported, and ads then render natively.
 */
internal class WebViewSupport(
    private val logger: Logger,
    private val reportNonFatal: (Throwable) -> Unit = {},
    check: () -> Boolean,
) {
    val isSupported: Boolean by lazy { isSupportedSafely(check, this) }

    companion object {
        private const val TAG = "WebViewSupport"
        private fun isSupportedSafely(function: () -> Boolean, support: WebViewSupport): Boolean = try {
            function()
        } catch (e: Throwable) {
            // A failing probe degrades web ads to native rendering instead of crashing.
            support.logger.e(TAG, LoggingMetaTags.ads, e) { "WebView unavailable, rendering ads natively" }
            support.reportNonFatal(e)
            false
        }

        private fun reportNoWebView(error: Throwable) {
            // Looked up at report time; any failure here is ignored.
            runCatching {
                GlobalContext.get().scopeRegistry.rootScope
                    .get<NonFatalLogger>()
                    .logNonFatal(throwable = error, message = "WebView unavailable, web ads disabled")
            }
        }

        /**
         * Whether a WebView provider is installed and supports the document-start script and web
         * message listener APIs; throws when no provider is installed.
         */
        private fun isWebViewAvailable(context: Context): Boolean {
            WebViewCompat.getCurrentWebViewPackage(context.applicationContext)
                ?: error("No WebView provider installed")
            return WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT) &&
                WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)
        }

        // Process-wide instance, created once.
        @Volatile
        private var shared: WebViewSupport? = null

        /** The process-wide verdict. */
        fun shared(context: Context, logger: Logger): WebViewSupport = shared ?: synchronized(this) {
            shared ?: WebViewSupport(
                logger = logger,
                reportNonFatal = ::reportNoWebView,
                check = { isWebViewAvailable(context) },
            ).also { shared = it }
        }
    }
}
