/*
 * Rewrites the shared web view URL state to its premium variant when the user is premium.
 */
package com.weather.corgikit.sdui.actions

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class PremiumWebViewUrlUpdate(
    private val webView: InAppWebView,
    private val readyUrl: String,
    private val isPremiumState: State<Boolean>,
    private val webViewUrlState: MutableState<String>
) {

    /**
     * The flag is read at call time; when false, the URL state keeps its earlier value.
     */
    fun update() {
        if (isPremiumState.value) {
            webViewUrlState.value = webView.getUpdatedUrlForPremium(readyUrl)
        }
    }
}
