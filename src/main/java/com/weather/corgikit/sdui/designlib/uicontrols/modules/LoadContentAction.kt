package com.weather.corgikit.sdui.designlib.uicontrols.modules

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.weather.util.net.NetworkRetrier
import kotlinx.collections.immutable.ImmutableMap
import okhttp3.MediaType
import okhttp3.OkHttpClient

/**
 * Loads the content from the given URL into the WebView held by [webView] via [loadContent].
 *
 * @property method The HTTP method to use for the request.
 * @property body The body of the request, if applicable.
 * @property url The URL to load the content from.
 * @property mediaType The media type (MIME type) of the content to load.
 * @property headers The headers to include in the request.
 * @property okHttpClient The HTTP client to use for making requests.
 * @property retrier The network retrier for handling retries.
 * @property webView A mutable state that holds the WebView instance to load content into.
 */
internal class LoadContentAction(
    private val method: String,
    private val body: String,
    private val url: String,
    private val mediaType: MediaType,
    private val headers: ImmutableMap<String, String>,
    private val okHttpClient: OkHttpClient,
    private val retrier: NetworkRetrier,
    private val webView: MutableState<WebView?>
) {
    /**
     * The WebView is read when invoked, not when the action is built, so one set later is still
     * used; a null value goes on to loadContent unchanged.
     */
    suspend operator fun invoke() {
        val webViewValue = webView.value
        loadContent(
            method,
            body,
            webViewValue,
            url,
            mediaType,
            headers,
            okHttpClient,
            retrier
        )
    }
}
