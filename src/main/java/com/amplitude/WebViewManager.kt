/*
 * Holds the current WebView privacy config and a random per-instance id, and hands work to
 * ModelPairCallback on the main dispatcher. The script loader behind webView is created only on
 * first access.
 */
package com.amplitude

import android.content.Context
import androidx.webkit.WebViewFeature
import com.amplitude.android.sessionreplay.SessionReplayInternal
import java.util.UUID
import kotlinx.coroutines.Dispatchers

internal class WebViewManager(
    storeEvents: StoreEventsFunction,
    scope: SessionReplayInternal,
    context: Context,
    private val logger: DelegatingLogger,
    initialPrivacyConfig: WebViewPrivacyConfig,
) : ModelPairCallback(storeEvents, scope, Dispatchers.Main) {
    var privacyConfig = initialPrivacyConfig

    private val webViewId = UUID.randomUUID().toString()

    val webView by lazy {
        RrwebScriptLoader(context, this@WebViewManager)
    }

    init {
        // If either WebMessagePort feature is missing, only a warning goes to the logger's
        // delegate, and construction still completes.
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.CREATE_WEB_MESSAGE_CHANNEL) ||
            !WebViewFeature.isFeatureSupported(WebViewFeature.POST_WEB_MESSAGE)
        ) {
            logger.delegate?.warn("WebViewManager: WebMessagePort features are not supported on this device.")
        }
    }
}
