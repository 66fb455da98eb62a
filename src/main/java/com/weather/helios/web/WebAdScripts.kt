/*
 * Builds the JavaScript strings that set up the ad WebView. documentStart assigns the ad config
 * and the tracker config to window globals. documentEnd wraps the centering style, the page script
 * and the container setup in a function that runs once the DOM is ready. The companion helpers
 * wrap scripts for the top frame only and add custParams to the existing window.slotConfig.
 */
package com.weather.helios.web

import com.weather.helios.mobile.webview.WebAdSlotConfig
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Builds the JavaScript injected into the ad WebView: the ad-config model and
 * event tracker config, and the page bootstrap that initializes the ad container.
 */
class WebAdScripts(private val pageJs: String) {

    /** Script for document start: the ad-config model from [adConfigJson] and this slot's event tracker config. */
    fun documentStart(
        adConfigJson: String,
        slotName: String,
        divId: String
    ): String =
        buildString {
            // adConfigJson is inserted verbatim, so it must already be a valid JavaScript
            // expression.
            appendLine("window.adConfigModel = $adConfigJson;")
            append("window.adEventTrackerConfig = ${trackerConfig(slotName, divId)};")
            appendLine()
        }

    /** Runs once the document is ready: the centering style, the page's scripts and the initializeAdContainer call. */
    fun documentEnd(slotConfig: WebAdSlotConfig): String = buildString {
        appendLine("(function () {")
        appendLine("var run = function () {")
        appendLine(CENTER_CREATIVE_STYLE)
        // pageJs is appended before the initializeAdContainer call, so anything it defines on
        // window exists when that call runs.
        appendLine(pageJs)
        appendLine("window.slotConfig = ${slotConfig.toJson()};")
        appendLine("window.initializeAdContainer(window.slotConfig);")
        appendLine("};")
        // If the DOM is still loading, run waits for DOMContentLoaded; otherwise it runs
        // immediately, so it executes exactly once in either case.
        appendLine("if (document.readyState === 'loading') { document.addEventListener('DOMContentLoaded', run); } else { run(); }")
        appendLine("})();")
    }

    /**
     * JSON-encoding the map escapes quotes in slotName and divId and yields an object literal that
     * JavaScript can read.
     */
    private fun trackerConfig(slotName: String, divId: String): String =
        Json.encodeToString(mapOf("slotName" to slotName, "divId" to divId))

    companion object {
        private const val CENTER_CREATIVE_STYLE = """var style = document.createElement('style');style.textContent = 'html, body { background: transparent !important; } .twc-ad-container { width: 100% !important; height: auto !important; min-height: 100vh; display: flex !important; justify-content: center !important; align-items: center !important; }';document.head.appendChild(style);"""

        /** Wraps [script] so it runs only in the top frame, skipping ad iframes. */
        fun mainFrameOnly(script: String): String =
            "if (window.top === window) {\n$script}\n"

        /** Script setting the page's `custParams` map. */
        fun custParamsScript(custParams: Map<String, String>): String =
            "window.slotConfig.custParams = ${Json.encodeToString(custParams)};"
    }
}
