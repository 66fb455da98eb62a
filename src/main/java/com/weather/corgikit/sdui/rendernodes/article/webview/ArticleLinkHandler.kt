/*
 * ArticleLinkHandler decides where a URL tapped in an article WebView goes, using three checks in
 * order. It first tests the lowercased scheme against the app's deep-link schemes and hands those
 * to the navigation system through the deep-link converter. Next it tests the host against the
 * weather.com hosts and opens the Article Page with just the URL path. Anything else is sent to
 * the current activity as a view intent. The private log helpers check the logger's adapters
 * before they build any message, so URL strings are only formatted when some adapter will write
 * them.
 */
package com.weather.corgikit.sdui.rendernodes.article.webview

import android.content.Intent
import android.net.Uri
import com.weather.corgikit.context.DynamicContextParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.navigation.DeepLinkConverter
import com.weather.corgikit.navigation.MainNavigation
import com.weather.corgikit.navigation.PageKey
import com.weather.corgikit.view.SafeActivityProvider
import com.weather.util.logging.Logger

/**
 * Utility class to handle link clicks in article WebView pages.
 * Routes links to appropriate handlers based on URL pattern:
 * - App deep links (twcweather://, twcthor://, etc.) -> Route through navigation system
 * - weather.com links -> Navigate to Article Page with the URL path
 * - Other links -> Open in external browser
 */
class ArticleLinkHandler(
    private val deepLinkConverter: DeepLinkConverter,
    private val navigation: MainNavigation,
    private val logger: Logger,
    private val safeActivityProvider: SafeActivityProvider
) {
    companion object {
        private const val TAG = "ArticleLinkHandler"
    }

    /**
     * Entries must stay lowercase, because the scheme is lowercased before it is compared with
     * this set.
     */
    private val deepLinkSchemes = setOf("twcweather", "twcthor", "weatherpagedeeplink", "weather")
    private val newsPattern = "/news/".toRegex()
    private val videoPattern = "/video/".toRegex()
    /**
     * The host is compared as-is with these two strings, so other subdomains such as m.weather.com
     * fall through to the browser branch.
     */
    private val weatherComHosts = setOf("weather.com", "www.weather.com")

    init {
        logDebug { "ArticleLinkHandler initialized with deepLinkSchemes=$deepLinkSchemes" }
    }

    suspend fun handleLink(url: String, moduleId: String, providerName: String) {
        logDebug { "handleLink called: url=$url, moduleId=$moduleId, providerName=$providerName" }

        // If parsing throws, the error is logged and the method returns without navigating or
        // opening anything.
        val uri = try {
            Uri.parse(url)
        } catch (e: Exception) {
            logError(e) { "Failed to parse URL: $url" }
            return
        }
        val scheme = uri.scheme?.lowercase()
        val host = uri.host
        val path = uri.path

        logDebug { "URL parsed: scheme=$scheme, host=$host, path=$path" }

        val linkType = when {
            videoPattern.containsMatchIn(url) -> "video"
            newsPattern.containsMatchIn(url) -> "news"
            else -> "unknown"
        }

        logDebug { "Link type determined: linkType=$linkType" }

        val isWeatherComUrl = weatherComHosts.contains(host)

        when {
            scheme in deepLinkSchemes -> {
                logDebug { "Routing as deep link: scheme=$scheme is in deepLinkSchemes" }

                val intent = Intent(Intent.ACTION_VIEW, uri)

                logDebug { "Created Intent for deep link parsing" }

                val navigationData = deepLinkConverter.parse(intent, true, false)

                // A null result only logs a warning. The link is not retried as an article or a
                // browser link.
                if (navigationData != null) {
                    logDebug { "Deep link parsed successfully: pageKey=${navigationData.pageKey}, params=${navigationData.navigationParam}" }

                    navigation.navigateTo(PageKey(navigationData.pageKey), navigationData.navigationParam)

                    logDebug { "Navigation triggered for deep link" }
                } else {
                    logWarn { "Deep link parsing returned null - no navigation performed" }
                }
            }

            isWeatherComUrl -> {
                val articleUrl = extractPath(url)

                logDebug { "Routing weather.com link to article page: path=$articleUrl" }

                navigation.navigateTo(PageKey("Article Page"), mapOf(
                    DynamicContextParam.ArticleUrl to articleUrl,
                ))

                logDebug { "Navigation triggered to article page with articleUrl=$articleUrl" }
            }

            else -> {
                logDebug { "Routing as external link - opening in system browser" }

                // The try covers failures to start the activity, such as when no installed app can
                // handle the URI. These are logged instead of propagating to the caller.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    safeActivityProvider.activity?.startActivity(intent)

                    logDebug { "External browser launched for url=$url" }
                } catch (e: Exception) {
                    logError(e) { "Failed to open external browser for url=$url" }
                }
            }
        }

        logDebug { "handleLink completed for url=$url" }
    }

    private fun extractPath(url: String): String {
        logDebug { "extractPath called: url=$url" }

        return try {
            val uri = Uri.parse(url)
            // When the URI has no path, the whole original URL is returned instead.
            val path = uri.path ?: url

            logDebug { "Path extracted successfully: $path" }

            path
        } catch (e: Exception) {
            logError(e) { "Failed to extract path from URL, returning original: $url" }

            url
        }
    }

    /**
     * This first pass returns early when no adapter accepts debug output for this tag and tag set,
     * so the message lambda never runs. Inlining also avoids allocating the lambda. The second
     * pass writes only to the adapters that accept it, with duplicate tags removed.
     */
    private inline fun logDebug(message: () -> String) {
        val tags = LoggingMetaTags.articleWebView
        if (logger.adapters.none { it.filter.d(TAG, tags) }) return
        val text = message()
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, tags)) {
                adapter.d(TAG, tags.distinct(), text)
            }
        }
    }

    /**
     * Same two-pass scheme as logDebug at error level, with the throwable passed to each accepting
     * adapter.
     */
    private inline fun logError(throwable: Throwable, message: () -> String) {
        val tags = LoggingMetaTags.articleWebView
        if (logger.adapters.none { it.filter.e(TAG, tags) }) return
        val text = message()
        for (adapter in logger.adapters) {
            if (adapter.filter.e(TAG, tags)) {
                adapter.e(TAG, tags.distinct(), throwable, text)
            }
        }
    }

    /**
     * Same two-pass scheme as logDebug at warning level.
     */
    private inline fun logWarn(message: () -> String) {
        val tags = LoggingMetaTags.articleWebView
        if (logger.adapters.none { it.filter.w(TAG, tags) }) return
        val text = message()
        // Each adapter is checked against its warning-level filter
        for (adapter in logger.adapters) {
            if (adapter.filter.w(TAG, tags)) {
                adapter.w(TAG, tags.distinct(), text)
            }
        }
    }
}
