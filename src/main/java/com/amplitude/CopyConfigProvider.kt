/*
 * Returns a new ReplayConfig on each call, made from the processor's logger, view cache, WebView
 * and Flutter managers, and enabled flag.
 */
package com.amplitude

internal class CopyConfigProvider(private val config: ViewHierarchyProcessor) : () -> ReplayConfig {
    override fun invoke(): ReplayConfig {
        return ReplayConfig(
            config.logger,
            config.viewCache,
            config.webViewManager,
            config.flutterViewManager,
            config.enabled,
        )
    }
}
