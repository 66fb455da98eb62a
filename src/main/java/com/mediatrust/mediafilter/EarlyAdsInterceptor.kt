/*
 * Hooks creation of the app's WebView providers so that each chromium provider can be wrapped in a
 * dynamic proxy whose handler edits the arguments carrying a page's URL and HTML. install takes
 * the class loader from the weakly held context and gives utils a factory that calls wrapProvider.
 * wrapProvider has utils.wrapByProxy2 call handleProviderInjection with the chromium object and a
 * weak WebView reference. That method builds a WebViewProvider proxy whose handler calls
 * injectIntoHtml. Failures are reported through listener.errorReporter or logged, not thrown.
 */
package com.mediatrust.mediafilter

import android.content.Context
import android.webkit.WebView
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

internal class EarlyAdsInterceptor(
    context: Context,
    webViewInterceptionUtils: WebViewInterceptionUtils = WebViewInterceptionUtils()
) {
    /**
     * Shared with the static helpers through the interceptor's install call, which passes it on to
     * wrapProvider.
     */
    private val utils = webViewInterceptionUtils

    /**
     * Held weakly so the interceptor does not keep the Context alive; if it has been collected,
     * install fails and returns false.
     */
    private val context = WeakReference(context)

    /**
     * Log tag for the verbose, info and warning lines below.
     */
    private val tag = "k2"

    /**
     * Install ads detector for WebViews of current application
     * @param listener listener to notify in case of any filtered content
     */
    fun install(listener: AdDetectionListener): Boolean {
        return try {
            Logger2.logInfo("MediaFilterSdk", "Install Ads interceptor")
            Logger2.logVerbose(tag, "Install Ads interceptor")

            // The exception thrown here is caught below, so a cleared context makes install return
            // false.
            val adapterClassLoader = context.get()?.classLoader ?: throw Exception("Context is null")

            // The factory receives the provider object and its class and must return the object to
            // use in their place, wrapped or not.
            utils.installInterceptor(adapterClassLoader) { provider, clazz ->
                wrapProvider(utils, adapterClassLoader, this, listener, provider, clazz)
            }

            Logger2.logInfo(tag, "Ads interceptor installed successfully")

            true
        } catch (e: Exception) {
            Logger2.logWarning("Early Ads detection interceptor isn't supported")
            Logger2.logWarningException(tag, "Can't intercept WebViews", e)

            false
        }
    }

    companion object {
        /**
         * Proxy chromium object instance
         */
        internal fun wrapProvider(
            utils: WebViewInterceptionUtils,
            classLoader: ClassLoader,
            interceptor: EarlyAdsInterceptor,
            listener: AdDetectionCallback,
            provider: Any?,
            clazz: Class<*>
        ): Any? {
            // utils decides when to call back; the callback's result is what stands in for the
            // chromium WebView.
            return utils.wrapByProxy2(classLoader, provider, clazz) { chromiumWebView, webViewRef ->
                handleProviderInjection(utils, classLoader, interceptor, listener, chromiumWebView, webViewRef)
            }
        }

        /**
         * Intercept whole result of WebViewProvider method invocation
         */
        private fun handleProviderInjection(
            utils: WebViewInterceptionUtils,
            classLoader: ClassLoader,
            interceptor: EarlyAdsInterceptor,
            listener: AdDetectionCallback,
            chromiumWebView: Any,
            webViewRef: WeakReference<WebView>
        ): Any {
            // A proxy is built only when isExcludedWebView returns true for the WebView, including
            // when the weak reference has already been cleared.
            val wrappedWebView = if (WebViewFilter.isExcludedWebView(webViewRef.get()))
                try {
                    // Loading the interface by name means a missing class lands in the catch and
                    // falls back to the unwrapped object.
                    classLoader.loadClass(
                        "android.webkit.WebViewProvider"
                    ).let {
                        val invocationHandler: InvocationHandler = WebViewInvocationHandler(
                            chromiumWebView,
                            utils
                        ) { chromiumArgs ->
                            injectIntoHtml(webViewRef, utils, interceptor, listener, chromiumArgs)
                        }
                        // The proxy implements only WebViewProvider, so only that interface's
                        // calls pass through the handler.
                        Proxy.newProxyInstance(classLoader, arrayOf(it), invocationHandler)
                    }
                } catch (e: Exception) {
                    Logger2.logDebugException(e)
                    // Returning the original object keeps the WebView working without injection.
                    chromiumWebView
                }
            else {
                webViewRef.get()?.let {
                    Logger2.logDebug("MediaFilterSdk", "Early injection isn't allowed [$it]")
                    listener.errorReporter.report(it, InjectionErrorType.NOT_SUPPORTED)
                }
                // When the WebView is not accepted, it also fails the Proxy check below, so it
                // gets both a NOT_SUPPORTED and an ERROR report.
                chromiumWebView
            }

            // Report, if unsuccessful
            if (wrappedWebView !is Proxy)
                webViewRef.get()?.let {
                    Logger2.logDebug(
                        "MediaFilterSdk",
                        "Early injection isn't intercepted [$it]"
                    )
                    listener.errorReporter.report(it, InjectionErrorType.ERROR)
                }

            return wrappedWebView
        }

        /**
         * Pass WebView HTML to be modified to include necessary code to detect ads
         */
        private fun injectIntoHtml(
            reference: WeakReference<WebView>?,
            utils: WebViewInterceptionUtils,
            interceptor: EarlyAdsInterceptor,
            listener: AdDetectionCallback,
            chromiumArgs: Array<Any?>,
        ): Array<Any?> {
            // If the WebView has been collected, nothing is read or reported and the arguments
            // come back untouched.
            reference?.get()?.let {
                Logger2.logDebug("MediaFilterSdk", "Intercepted WebView's content [$it]")
                // Select content to modify
                var content =
                    if (chromiumArgs.size > 1) chromiumArgs[1] as String
                    else ""

                // Filter for empty pages or error one
                if (content.contains("</body>")) {
                    // Index 0 is read as the URL; a null URL becomes an empty string.
                    val url = (chromiumArgs[0] as String?).orEmpty()
                    content = chromiumArgs[1] as String

                    reference.get()?.let { webView ->
                        Logger2.logVerbose(
                            "MediaFilterSdk",
                            "Intercepted WebView: $webView\n url: $url\n html: $content\n"
                        )

                        // Only a SUCCESS status replaces the HTML; a null html becomes an empty
                        // page. Any other status leaves the original content.
                        listener.installAdScript(webView, url, content).run {
                            if (status == InjectionStatus.SUCCESS) {
                                chromiumArgs[1] = html ?: ""
                            }
                        }
                    }
                } else {
                    Logger2.logDebug("MediaFilterSdk", "Skip injection. Empty page [$it]")

                    listener.errorReporter.report(it, InjectionErrorType.EMPTY_HTML)
                }
            }

            // The same array is returned, changed in place when injection succeeded.
            return chromiumArgs
        }
    }
}
