/*
 * Creates a short-lived WebView on the main dispatcher, as Android WebViews require, to read the
 * default user agent string. It returns an empty string when the context reference has been
 * cleared or the agent is null.
 */
package com.mediatrust.mediafilter

import android.content.Context
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class UserAgentFetcher(private val contextProvider: InfoFetcher) {

    suspend fun awaitUserAgent(): String {
        val job = CoroutineScope(Dispatchers.Main).async {
            val ctx = contextProvider.contextRef.get()
            ctx?.let { resolveUserAgent(it) }.orEmpty()
        }
        return job.await()
    }

    private fun resolveUserAgent(ctx: Context): String {
        val webView = WebView(ctx)
        // The WebView is destroyed right after its user agent string is read.
        return webView.settings.userAgentString.orEmpty().also { webView.destroy() }
    }
}
