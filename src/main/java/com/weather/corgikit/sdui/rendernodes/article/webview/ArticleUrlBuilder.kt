package com.weather.corgikit.sdui.rendernodes.article.webview

import android.net.Uri
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

private const val TAG = "ArticleUrlBuilder"

/**
 * Builds URLs for article WebView loading.
 */
object ArticleUrlBuilder {
    /**
     * Base URL for web content.
     */
    private const val BASE_URL = "https://content.example"

    /**
     * Parameter that tells the web frontend to render in chromeless mode.
     */
    private const val RENDER_PARAM = "chromeless"

    /**
     * Source identifier sent with the request.
     */
    private const val SOURCE_PARAM = "client-flagship-android"

    /**
     * Builds the full URL for loading in WebView.
     *
     * @param articleUrl The article URL from SDUI
     * @param isDarkTheme Whether dark theme is active (for theme parameter)
     * @param logger Logger used for debug output
     * @param baseUrl Base URL the article path is appended to (defaults to BASE_URL)
     * @return Full URL to load in WebView
     */
    fun buildArticleWebViewUrl(
        articleUrl: String,
        isDarkTheme: Boolean,
        logger: Logger,
        baseUrl: String = BASE_URL,
    ): String {
        val tags = LoggingMetaTags.articleWebView
        // The message is built only when some adapter accepts debug output, and it goes only to
        // adapters whose filter passes.
        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
            val message = "buildArticleWebViewUrl called: articleUrl=$articleUrl, isDarkTheme=$isDarkTheme"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, tags)) {
                    adapter.d(TAG, tags.distinct(), message)
                }
            }
        }

        // The theme parameter is only ever "dark" or "light".
        val theme = if (isDarkTheme) "dark" else "light"

        val urlBuilder =
            Uri.parse(baseUrl).buildUpon()
                .appendEncodedPath(articleUrl.trimStart('/'))
                .appendQueryParameter("render", RENDER_PARAM)
                .appendQueryParameter("twc-source", SOURCE_PARAM)
                .appendQueryParameter("theme", theme)

        val url = urlBuilder.build().toString()

        val builtTags = LoggingMetaTags.articleWebView
        if (logger.adapters.any { it.filter.d(TAG, builtTags) }) {
            val message = "Built article WebView URL: $url"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, builtTags)) {
                    adapter.d(TAG, builtTags.distinct(), message)
                }
            }
        }
        return url
    }
}
