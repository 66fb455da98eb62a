package com.weather.helios.mobile.webview

/**
 * Shared identifiers for the JS-to-native bridges used by the web-hosted ad
 * system.
 */
object WebAdBridges {
    /** Name of the bridge that receives ad events from the page. */
    const val AD_EVENT_BRIDGE_NAME: String = "adEventBridge"

    /** Name of the bridge that handles web requests from the page. */
    const val WEB_REQUEST_BRIDGE_NAME: String = "webRequestBridge"

    /** WebView console handler names, one per console level. */
    val CONSOLE_HANDLER_NAMES: List<String> = listOf(
        "consoleLog",
        "consoleError",
        "consoleWarn",
        "consoleInfo"
    )
}
