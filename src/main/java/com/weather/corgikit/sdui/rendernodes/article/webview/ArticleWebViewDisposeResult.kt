/*
 * Serves as the value a Compose DisposableEffect returns for the article WebView. When the effect
 * leaves composition, dispose detaches the lifecycle observer from its owner and logs how long the
 * session lasted. The start time is read from the shared MutableLongState only at dispose time, so
 * the caller's last write there sets the reported duration.
 */
package com.weather.corgikit.sdui.rendernodes.article.webview

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableLongState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger

/**
 * Removes the article WebView's lifecycle observer on dispose and logs how long the article session lasted.
 */
class ArticleWebViewDisposeResult(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val logger: Logger,
    private val articleSessionStartTimeDelegate: MutableLongState
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)

        // Example: a stored start of 10,000 and a current time of 12,500 give durationMs = 2,500.
        val durationMs = System.currentTimeMillis() - articleSessionStartTimeDelegate.longValue
        val tags = LoggingMetaTags.articleWebView
        logger.d("ArticleWebView", tags) { "DisposableEffect onDispose - article WebView disposed, total duration=${durationMs}ms" }
    }
}
