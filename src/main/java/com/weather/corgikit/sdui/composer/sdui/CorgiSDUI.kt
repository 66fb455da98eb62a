/*
 * Pairs a page name with its UI tree and page context parameters.
 */
package com.weather.corgikit.sdui.composer.sdui

data class CorgiSDUI(
    val pageName: String,
    val ui: UI,
    val contextParams: PageContextParams,
)
