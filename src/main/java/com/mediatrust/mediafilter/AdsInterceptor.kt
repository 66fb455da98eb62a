/*
 * Hooks WebView creation so that ad HTML can be checked before it loads. install swaps the WebView
 * provider through WebViewInterceptionUtils, and the replacement proxy passes each new
 * WebViewChromium to interceptProvider. interceptProvider may wrap that instance in a
 * WebViewProvider proxy whose WebViewInvocationHandler routes content to injectContent.
 * injectContent asks the listener to detect ads in the HTML and, on success, substitutes the
 * returned HTML; skipped cases are reported to the listener's errorListener.
 */
package com.mediatrust.mediafilter

import android.content.Context
import android.webkit.WebView
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

class AdsInterceptor(
    context: Context,
) {

    private val webViewUtils = WebViewInterceptionUtils()
    /**
     * Held weakly, so the interceptor does not keep the context alive; install fails once the
     * context has been collected.
     */
    private val contextRef = WeakReference(context)

    /**
     * Returns true once the provider has been replaced. Any exception, including a collected
     * context, a missing class loader or a reflection failure, is logged and yields false.
     */
    fun install(listener: AdDetectionListener): Boolean {
        try {
            MediaFilterLogger.logInfo(
                "MediaFilterSdk",
                "Install Ads interceptor",
            )

            MediaFilterLogger.logVerbose(
                TAG,
                "Install Ads interceptor",
            )

            val context = contextRef.get() ?: throw Exception("Context is null")
            val classLoader = context.classLoader

            if (classLoader != null) {
                webViewUtils.installInterceptor(
                    classLoader = classLoader,
                    interceptor = { providerInstance, interfaceClazz ->
                        wrapProvider(
                            classLoader,
                            listener,
                            providerInstance,
                            interfaceClazz,
                        )
                    },
                )
            } else {
                throw Exception("Context is null")
            }
            MediaFilterLogger.logInfo(TAG, "Ads interceptor installed successfully")
        } catch (error: Exception) {
            MediaFilterLogger.logWarning("Early Ads detection interceptor isn't supported")
            MediaFilterLogger.logWarningWithException(
                tag = TAG,
                message = "Can't intercept WebViews",
                exception = error,
            )
            return false
        }
        return true
    }

    /**
     * Builds the replacement provider around the original one. Every intercepted WebViewChromium
     * is routed to interceptProvider with the same class loader and listener.
     */
    private fun wrapProvider(
        classLoader: ClassLoader,
        listener: AdDetectionListener,
        providerInstance: Any?,
        interfaceClazz: Class<*>,
    ): Any {
        return webViewUtils.wrapByProxy2(
            classLoader = classLoader,
            factoryInstance = providerInstance,
            clazz = interfaceClazz,
            chromiumCallback = { chromiumInstance, webView ->
                interceptProvider(
                    classLoader,
                    listener,
                    chromiumInstance,
                    webView,
                )
            },
        )
    }

    /**
     * Returns what the framework gets back from createWebView: a proxy around the WebViewChromium
     * when interception succeeds, otherwise the original instance.
     */
    private fun interceptProvider(
        classLoader: ClassLoader,
        listener: AdDetectionListener,
        chromiumInstance: Any,
        webView: WeakReference<WebView>,
    ): Any {
        var chromiumHandler = chromiumInstance
        // Only when WebViewExclusion.isExcludedWebView returns true is a content-intercepting
        // proxy built. In the other branch the listener is told NOT_SUPPORTED.
        if (WebViewExclusion.isExcludedWebView(webView.get())) {
            val contentInterceptor = { chromiumArgs: Array<Any?> ->
                injectContent(webView, listener, chromiumArgs)
            }

            // If loading WebViewProvider or creating the proxy throws, the error is logged and the
            // original instance is kept.
            chromiumHandler = try {
                val interfaceClass = classLoader.loadClass("android.webkit.WebViewProvider")
                val invocationHandler = WebViewInvocationHandler(
                    chromiumInstance,
                    webViewUtils,
                    contentInterceptor,
                )

                val proxy = Proxy.newProxyInstance(
                    classLoader,
                    arrayOf(interfaceClass),
                    invocationHandler,
                )

                proxy
            } catch (error: Exception) {
                MediaFilterLogger.logDebugException(error)
                chromiumHandler
            }
        } else {
            webView.get()?.let { webView ->
                MediaFilterLogger.logDebug("MediaFilterSdk", "Early injection isn\'t allowed [$webView]")
                listener.errorListener.onInjectionSkipped(
                    webView,
                    SkipReason.NOT_SUPPORTED,
                )
            }
        }
        // A successful wrap is always a Proxy, so this check catches both the failure branch and
        // the NOT_SUPPORTED branch. In the latter case the listener therefore also receives ERROR
        // for the same WebView.
        if (chromiumHandler !is Proxy) {
            webView.get()?.let { webView ->
                MediaFilterLogger.logDebug("MediaFilterSdk", "Early injection isn\'t intercepted [$webView]")
                listener.errorListener.onInjectionSkipped(
                    webView,
                    SkipReason.ERROR,
                )
            }
        }

        return chromiumHandler
    }

    companion object {

        private val TAG = "k2"

        /**
         * Called with the provider's content arguments, and returns that same array, changed in
         * place when new HTML is accepted. If the WebView has already been collected, the
         * arguments come back untouched.
         */
        @JvmStatic
        fun injectContent(
            webView: WeakReference<WebView>?,
            listener: AdDetectionListener,
            chromiumArgs: Array<Any?>,
        ): Array<Any?> {
            return webView?.get()?.let { view ->
                MediaFilterLogger.logDebug(
                    "MediaFilterSdk",
                    "Intercepted WebView\'s content [$view]",
                )

                // Index 0 is read as the URL and index 1 as the HTML. With fewer than two
                // arguments the HTML counts as empty and the injection is skipped.
                val scrapedHtml = if (chromiumArgs.size > 1) {
                    chromiumArgs[1] as String
                } else {
                    ""
                }

                // Pages without a closing body tag are treated as empty and reported as
                // EMPTY_HTML.
                if (scrapedHtml.contains("</body>")) {
                    val url = (chromiumArgs[0] as String?).orEmpty()
                    val html = chromiumArgs[1] as String

                    webView.get()?.let { view ->
                        MediaFilterLogger.logVerbose("MediaFilterSdk", "Intercepted WebView: $view\n url: $url\n html: $html\n")
                        val (newHtml, status) = listener
                            .detectAndInstall(
                                webViewProvider = view,
                                url,
                                html,
                            )
                        // Only a SUCCESS status replaces the HTML, and a null result becomes an
                        // empty string. Any other status leaves the original HTML in place.
                        if (status == ValidationStatus.SUCCESS) {
                            chromiumArgs[1] = newHtml ?: ""
                        }
                    }
                } else {
                    MediaFilterLogger.logDebug("MediaFilterSdk", "Skip injection. Empty page [$view]")
                    listener.errorListener.onInjectionSkipped(
                        view,
                        SkipReason.EMPTY_HTML,
                    )
                }

                chromiumArgs
            } ?: chromiumArgs
        }
    }
}
