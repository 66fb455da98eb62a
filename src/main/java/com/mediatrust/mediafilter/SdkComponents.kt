/*
 * Gathers the SDK's shared helpers and answers lookups about ad objects and WebViews. The lazy
 * fields defer setup until first read, and reading lazyInfoBuilder also forces lazySessionId,
 * which blocks the calling thread. getAdInfo and getNativeAdInfo both take the first registered
 * provider whose matches accepts the object, so registration order decides which provider wins.
 */
package com.mediatrust.mediafilter

import android.content.Context
import android.webkit.WebView
import kotlinx.coroutines.runBlocking
import java.lang.ref.WeakReference

class SdkComponents(
    val contextRef: WeakReference<Context>,
    val configuration: SdkConfiguration,
    val registry: WebViewRegistry
) {
    val lazyIdFactory = lazy { createIdFactory() }
    val lazyInfoBuilder = lazy { buildCommonReportInfo(this) }
    val adInfoRegistry = AdInfoRegistry()
    val nativeAdRegistry = NativeAdRegistry()
    /**
     * Resolved once, on first read, to the registry's last session id or else the configured
     * default; later registry changes are not seen through this field.
     */
    val lazySessionId = lazy { fetchSessionId(this) }
    val lazyContextInfo = lazy { buildContextInfo(this) }

    /**
     * Returns an empty AdInfo with 8 when the object is null, no provider matches, or the provider
     * throws, including a failed cast inside getDetails; 1 marks a filled result. A null ad id
     * becomes an empty string.
     */
    fun getAdInfo(adObject: Any?): AdInfo {
        if (adObject == null) {
            return AdInfo("", "", null, 8)
        }
        val provider = adInfoRegistry.providers.firstOrNull { it.matches(adObject) }
            ?: return AdInfo("", "", null, 8)
        return try {
            AdInfo(provider.getAdId(adObject) ?: "", provider.key, provider.getDetails(adObject), 1)
        } catch (e: Exception) {
            Logger.log(TAG, "Can't fetch AdInfo: ${e.message}")
            AdInfo("", "", null, 8)
        }
    }

    fun getNativeAdInfo(nativeAd: Any, metadata: String): NativeAdInfo? {
        val provider = nativeAdRegistry.providers.firstOrNull { it.matches(nativeAd) }
        if (provider != null) {
            return NativeAdInfo(provider.key, provider.parseMetadata(metadata))
        }
        return null
    }

    /**
     * link is the identity hash in hex, which ignores any hashCode override on the view, while
     * hash is the overridable hashCode.
     */
    fun getWebViewInfo(webView: WebView): WebViewInfo {
        val endpoint = webView::class.java.name
        val hash = webView.hashCode()
        val link = Integer.toHexString(System.identityHashCode(webView))
        val sessionId = registry.getSessionId(webView)
        return WebViewInfo(link, sessionId, endpoint, hash)
    }

    companion object {
        private const val TAG = "MediaFilterSdk"

        fun createIdFactory() = IdFactory()

        fun buildCommonReportInfo(m: SdkComponents): CommonReportInfo {
            val languageCode = m.configuration.languageCode
            val sessionId = m.lazySessionId.value
            val applicationName = m.configuration.applicationName
            return CommonReportInfo(languageCode, applicationName, sessionId)
        }

        fun buildContextInfo(m: SdkComponents): ContextInfo = ContextInfoReader(m.contextRef).read()

        /**
         * runBlocking holds the caller until the registry lookup returns, so the first read blocks
         * whichever thread triggers it.
         */
        fun fetchSessionId(m: SdkComponents): String = runBlocking {
            m.registry.lastSessionId() ?: m.configuration.defaultSessionId.value
        }
    }
}
