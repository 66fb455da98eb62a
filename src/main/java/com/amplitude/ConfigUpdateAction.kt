/*
 * Pushes a new WebView privacy config to the store and to each channel's manager, and stops at
 * once if the store already holds an equal config. Only managers whose config changed, and whose
 * message channel has both ports, post a fresh handshake.
 */
package com.amplitude

internal class ConfigUpdateAction(
    private val store: WebViewManager,
    private val config: WebViewPrivacyConfig,
) {
    fun run() {
        if (store.privacyConfig == this.config) return
        store.privacyConfig = this.config

        for ((_, manager) in store.channels) {
            if (manager.privacyConfig != this.config) {
                manager.privacyConfig = this.config
                val channel = manager.webMessageManager
                if (channel.port1 != null && channel.port2 != null) {
                    manager.postHandshake()
                }
            }
        }
    }
}
